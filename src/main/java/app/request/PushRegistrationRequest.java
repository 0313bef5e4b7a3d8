/*
 * Gson request body carrying only a push identifier and device name, without the fixed client
 * fields that the device registration body adds.
 */
package app.request;

public class PushRegistrationRequest {
    @com.google.gson.annotations.SerializedName("pushUID")
    private final String pushUID;
    @com.google.gson.annotations.SerializedName("deviceName")
    private final String deviceName;

    public PushRegistrationRequest(String pushUID, String deviceName) {
        this.pushUID = pushUID;
        this.deviceName = deviceName;
    }
}
