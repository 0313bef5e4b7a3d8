package feedback

import app.request.RequestContext
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Sends the guest's feedback text. */
interface FeedbackApi {
    @POST("guests/{userId}/instances/{appInstanceId}/feedback")
    suspend fun sendFeedback(
        @Path("userId") userId: String?,
        @Path("appInstanceId") appInstanceId: String?,
        @Body request: FeedbackRequest
    ): RequestContext

    class FeedbackRequest(@SerializedName("text") val text: String?)
}
