/*
 * Builds the lock-info Retrofit service and a repository combining it with the atom-link
 * repository and application storage.
 */
package di

import app.api.LockInfoAPI
import app.repository.LockInfoRepository
import app.repository.PollAtomLinkRepository
import app.storage.ApplicationStorage
import retrofit2.Retrofit

internal class LockInfoModule {

    fun createLockInfoAPI(retrofit: Retrofit): LockInfoAPI = retrofit.create(LockInfoAPI::class.java)

    /**
     * The return type is inferred from the constructor call, so it is LockInfoRepository.
     */
    fun createLockInfoRepository(
        lockInfoAPI: LockInfoAPI,
        atomLinkRepository: PollAtomLinkRepository,
        applicationStorage: ApplicationStorage
    ) = LockInfoRepository(lockInfoAPI, atomLinkRepository, applicationStorage)
}
