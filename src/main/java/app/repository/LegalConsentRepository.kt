/*
 * Fetches and accepts legal agreement versions, the EULA and the privacy policy, and keeps
 * ConsentStore in step with the server. getLegalConsentVersion fetches the versions in force and
 * writes them into the store. updateLegalConsent sends whatever the store holds as the latest
 * versions for this user and app instance, so it expects an earlier successful fetch. It then
 * hands the returned request context to PollAtomLinkRepository, which polls for the final outcome.
 */
package app.repository

import app.access.model.AgreementVersions
import app.api.LegalConsentVersionAPI
import app.keys.async.Result
import app.request.AcceptEulaRequest
import app.request.RequestContext
import app.storage.ApplicationStorage
import app.storage.ConsentStore

class LegalConsentRepository(
    private val legalConsentVersionAPI: LegalConsentVersionAPI,
    private val pollAtomLinkRepository: PollAtomLinkRepository,
    private val applicationStorage: ApplicationStorage,
    private val legalConsentStorage: ConsentStore
) {
    /** Fetches the versions in force; [accepted] also stores them as the ones the user accepted. */
    suspend fun getLegalConsentVersion(accepted: Boolean = false): Result<AgreementVersions> {
        val result = object : ApiRequest<AgreementVersions>() {
            override suspend fun request() = legalConsentVersionAPI.getLegalConsentVersion()
        }.execute()

        // On error nothing is written, so any versions stored earlier stay as they were.
        if (result.hasError()) return Result(null, result.error)

        // The fetched values fill both the current and the latest slots; if data is null, null is
        // passed to each setter.
        legalConsentStorage.setEulaVersion(result.data?.eulaVersion)
        legalConsentStorage.setPrivacyPolicyVersion(result.data?.privacyPolicyVersion)
        legalConsentStorage.setLatestEulaVersion(result.data?.eulaVersion)
        legalConsentStorage.setLatestPrivacyPolicyVersion(result.data?.privacyPolicyVersion)
        // Only a call with accepted set overwrites the accepted slots; a plain fetch leaves the
        // user's earlier acceptance untouched.
        if (accepted) {
            legalConsentStorage.setAcceptedEulaVersion(result.data?.eulaVersion)
            legalConsentStorage.setAcceptedPrivacyPolicyVersion(result.data?.privacyPolicyVersion)
        }
        return Result(result.data, null)
    }

    suspend fun updateLegalConsent(): Result<AgreementVersions> {
        // The body sends the latest versions, the ones the user is accepting.
        val body = AcceptEulaRequest(legalConsentStorage.getLatestEulaVersion(), legalConsentStorage.getLatestPrivacyPolicyVersion())
        val responseResult = object : ApiRequest<RequestContext>() {
            override suspend fun request() =
                legalConsentVersionAPI.acceptLegalConsent(applicationStorage.getUserId(), applicationStorage.getAppInstanceId(), body)
        }.execute()

        // A successful accept call yields a request context, not the versions; the
        // AgreementVersions come from polling its location, and the !! expects a non-error result
        // to carry data.
        return if (responseResult.hasError()) Result(null, responseResult.error)
        else pollAtomLinkRepository.getPollAtomLinkResponse(
            AgreementVersions::class.java,
            responseResult.data!!
        )
    }
}
