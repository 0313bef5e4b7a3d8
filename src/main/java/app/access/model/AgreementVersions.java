/*
 * Carries the EULA version and privacy policy version strings as a BaseResponse subtype, exposed
 * through read-only getters.
 */
package app.access.model;

import app.access.api.BaseResponse;

public class AgreementVersions extends BaseResponse {
    private String eulaVersion;
    private String privacyPolicyVersion;

    public String getEulaVersion() {
        return eulaVersion;
    }

    public String getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }
}
