/*
 * Wires the legal-consent repository from four collaborators and creates the consent-version
 * Retrofit service that is one of them, so callers must build that service first.
 */
package di

import app.api.LegalConsentVersionAPI
import app.repository.LegalConsentRepository
import app.repository.PollAtomLinkRepository
import app.storage.ApplicationStorage
import app.storage.ConsentStore
import retrofit2.Retrofit

internal class LegalConsentModule {
    fun createLegalConsentRepository(
        legalConsentVersionAPI: LegalConsentVersionAPI,
        atomLinkRepository: PollAtomLinkRepository,
        applicationStorage: ApplicationStorage,
        legalConsentStorage: ConsentStore
    ): LegalConsentRepository {
        return LegalConsentRepository(
            legalConsentVersionAPI,
            atomLinkRepository,
            applicationStorage,
            legalConsentStorage
        )
    }

    /**
     * Retrofit generates the implementation from the interface; passing it a non-interface type
     * throws.
     */
    fun createLegalConsentVersionAPI(retrofit: Retrofit): LegalConsentVersionAPI =
        retrofit.create(LegalConsentVersionAPI::class.java)
}
