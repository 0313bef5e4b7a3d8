/*
 * Gson request body for registering a device: four fixed client fields plus the instance id, user
 * reference, push identifier and device name given to the constructor.
 */
package app.request;

public class DeviceRegistrationRequest {
    @com.google.gson.annotations.SerializedName("platform")
    private final String platform = "ANDROID";
    @com.google.gson.annotations.SerializedName("applicationId")
    private final String applicationId = "YOUR_APPLICATION_ID";
    @com.google.gson.annotations.SerializedName("applicationVersion")
    private final String applicationVersion = "4.12.10";
    @com.google.gson.annotations.SerializedName("accommodationType")
    private final String accommodationType = "HOTEL";
    @com.google.gson.annotations.SerializedName("appInstanceId")
    private final String appInstanceId;
    /**
     * The user's email goes out under the JSON key reference, not email; renaming the Java field
     * leaves the wire name unchanged, while editing the annotation changes it.
     */
    @com.google.gson.annotations.SerializedName("reference")
    private final String userEmail;
    @com.google.gson.annotations.SerializedName("pushUID")
    private final String pushUID;
    @com.google.gson.annotations.SerializedName("deviceName")
    private final String deviceName;

    public DeviceRegistrationRequest(String appInstanceId, String userEmail,
                                     String pushUID, String deviceName) {
        this.appInstanceId = appInstanceId;
        this.userEmail = userEmail;
        this.pushUID = pushUID;
        this.deviceName = deviceName;
    }
}
