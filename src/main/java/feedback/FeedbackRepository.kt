package feedback

import app.keys.async.Result
import app.repository.ApiRequest
import app.repository.PollAtomLinkRepository
import storage.Session

/**
 * Posts feedback to the backend and polls the request until the backend has taken it.
 */
class FeedbackRepository internal constructor(
    private val feedbackApi: FeedbackApi,
    private val pollAtomLinkRepository: PollAtomLinkRepository,
    private val session: Session
) {

    suspend fun sendFeedback(text: String): Result<Unit> {
        val sent = object : ApiRequest<app.request.RequestContext>() {
            override suspend fun request() = feedbackApi.sendFeedback(session.userId, session.appInstanceId, FeedbackApi.FeedbackRequest(text))
        }.execute()
        return if (sent.hasError()) {
            Result(null, sent.error)
        } else {
            pollAtomLinkRepository.getPollAtomLinkResponse(Unit::class.java, sent.value!!)
        }
    }
}
