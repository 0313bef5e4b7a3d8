package feedback

import app.keys.async.Result
import app.repository.ApiRequest
import app.repository.PollAtomLinkRepository
import app.request.RequestContext
import app.storage.ApplicationStorage

/**
 * Sends the guest's feedback text; it counts as sent once its result link answers "OK-1".
 */
class FeedbackRepository(
    private val feedbackApi: FeedbackApi,
    private val pollAtomLinkRepository: PollAtomLinkRepository,
    private val applicationStorage: ApplicationStorage
) {
    suspend fun sendFeedback(text: String): Result<Unit> {
        val result = object : ApiRequest<RequestContext>() {
            override suspend fun request() = feedbackApi.sendFeedback(
                applicationStorage.userId, applicationStorage.appInstanceId, FeedbackApi.FeedbackRequest(text)
            )
        }.execute()
        return if (result.isError) Result(null, result.error)
        else pollAtomLinkRepository.getPollAtomLinkResponse(Unit::class.java, result.data!!)
    }
}
