package app.request;

/**
 * Uses the same fixed platform, application and accommodation values as AcceptEulaRequest. The
 * four constructor arguments are stored as given, with no null checks.
 */
public class DeviceRegistrationRequest {
    @x7.c_2("platform")
    private final String platform = "ANDROID";
    @x7.c_2("applicationId")
    private final String applicationId = "YOUR_APPLICATION_ID";
    @x7.c_2("applicationVersion")
    private final String applicationVersion = "4.12.10";
    @x7.c_2("accommodationType")
    private final String accommodationType = "HOTEL";
    @x7.c_2("appInstanceId")
    private final String appInstanceId;
    /**
     * The annotation key is "reference", not the field name, so userEmail is held under that key.
     */
    @x7.c_2("reference")
    private final String userEmail;
    @x7.c_2("pushUID")
    private final String pushUID;
    @x7.c_2("deviceName")
    private final String deviceName;

    public DeviceRegistrationRequest(String appInstanceId, String userEmail,
                                     String pushUID, String deviceName) {
        this.appInstanceId = appInstanceId;
        this.userEmail = userEmail;
        this.pushUID = pushUID;
        this.deviceName = deviceName;
    }
}
