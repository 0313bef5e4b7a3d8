package sync

import app.access.model.Enrollment
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

/** The invitation code that the key SDK's endpoint setup takes for this guest's app instance. */
interface EnrollmentApi {
    @GET("guests/{userId}/instances/{appInstanceId}/enrollment")
    suspend fun getEnrollment(
        @Path("userId") userId: String?,
        @Path("appInstanceId") appInstanceId: String?
    ): ApiResponse<Enrollment>
}
