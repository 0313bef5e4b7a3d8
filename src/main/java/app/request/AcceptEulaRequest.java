package app.request;

/**
 * Only the two version strings differ per instance. Platform, application and accommodation values
 * are fixed constants included in every request.
 */
public class AcceptEulaRequest {
    @x7.c_2("platform")
    private final String platform = "ANDROID";
    @x7.c_2("applicationId")
    private final String applicationId = "YOUR_APPLICATION_ID";
    @x7.c_2("applicationVersion")
    private final String applicationVersion = "4.12.10";
    @x7.c_2("accommodationType")
    private final String accommodationType = "HOTEL";
    @x7.c_2("eulaVersion")
    private final String eulaVersion;
    @x7.c_2("privacyPolicyVersion")
    private final String privacyPolicyVersion;

    public AcceptEulaRequest(String eulaVersion, String privacyPolicyVersion) {
        this.eulaVersion = eulaVersion;
        this.privacyPolicyVersion = privacyPolicyVersion;
    }
}
