/*
 * Gson request body carrying one caller-supplied value under the JSON key arrival.
 */
package app.request;

public class ArrivalRequest {
    @com.google.gson.annotations.SerializedName("arrival")
    private final String arrival;

    public ArrivalRequest(String arrival) {
        this.arrival = arrival;
    }
}
