package app.request;

/**
 * Holds only the push id and device name, both stored as given without checks.
 */
public class PushRegistrationRequest {
    @x7.c_2("pushUID")
    private final String pushUID;
    @x7.c_2("deviceName")
    private final String deviceName;

    public PushRegistrationRequest(String pushUID, String deviceName) {
        this.pushUID = pushUID;
        this.deviceName = deviceName;
    }
}
