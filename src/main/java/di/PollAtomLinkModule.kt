/*
 * Creates the atom-link Retrofit service and its repository; the legal-consent and lock-info
 * factories take that repository as input.
 */
package di

import app.api.PollAtomLinkAPI
import app.repository.PollAtomLinkRepository
import app.storage.ApplicationStorage
import retrofit2.Retrofit

internal class PollAtomLinkModule {

    fun createPollAtomLinkAPI(retrofit: Retrofit): PollAtomLinkAPI = retrofit.create(PollAtomLinkAPI::class.java)

    fun createPollAtomLinkRepository(
        pollAtomLinkAPI: PollAtomLinkAPI,
        applicationStorage: ApplicationStorage
    ) =
        PollAtomLinkRepository(pollAtomLinkAPI, applicationStorage)
}
