/*
 * Request body serialized by Gson that records acceptance of a EULA version and a privacy policy
 * version. Four fixed client fields are sent with every request alongside the two versions the
 * caller supplies.
 */
package app.request;

public class AcceptEulaRequest {
    @com.google.gson.annotations.SerializedName("platform")
    private final String platform = "ANDROID";
    @com.google.gson.annotations.SerializedName("applicationId")
    private final String applicationId = "YOUR_APPLICATION_ID";
    @com.google.gson.annotations.SerializedName("applicationVersion")
    private final String applicationVersion = "4.12.10";
    @com.google.gson.annotations.SerializedName("accommodationType")
    private final String accommodationType = "HOTEL";
    @com.google.gson.annotations.SerializedName("eulaVersion")
    private final String eulaVersion;
    @com.google.gson.annotations.SerializedName("privacyPolicyVersion")
    private final String privacyPolicyVersion;

    /**
     * Both versions are stored exactly as given; this class does not check them for null or
     * format.
     */
    public AcceptEulaRequest(String eulaVersion, String privacyPolicyVersion) {
        this.eulaVersion = eulaVersion;
        this.privacyPolicyVersion = privacyPolicyVersion;
    }
}
