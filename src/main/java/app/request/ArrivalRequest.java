package app.request;

/**
 * Wraps a single arrival string, stored unchanged; null is accepted.
 */
public class ArrivalRequest {
    @x7.c_2("arrival")
    private final String arrival;

    public ArrivalRequest(String arrival) {
        this.arrival = arrival;
    }
}
