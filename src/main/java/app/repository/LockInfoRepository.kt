/*
 * Sends lock info for an id and, once the request is taken, polls the returned request context
 * through PollAtomLinkRepository until the outcome arrives.
 */
package app.repository

import app.api.LockInfoAPI
import app.keys.async.Result
import app.lock.LockInfo
import app.request.RequestContext
import app.storage.ApplicationStorage

class LockInfoRepository(
    private val lockInfoAPI: LockInfoAPI,
    private val pollAtomLinkRepository: PollAtomLinkRepository,
    private val applicationStorage: ApplicationStorage
) {
    suspend fun sendLockInfo(id: String, info: List<LockInfo>): Result<Unit> {

        // send lock info
        val result = object : ApiRequest<RequestContext>() {
            override suspend fun request() =
                lockInfoAPI.sendLockInfo(id, info)
        }.execute()

        // Passing Unit makes the poller skip payload parsing, so success carries no data.
        return if (result.hasError()) Result(null, result.error)
        else pollAtomLinkRepository.getPollAtomLinkResponse(
            Unit::class.java,
            result.data!!
        )
    }
}
