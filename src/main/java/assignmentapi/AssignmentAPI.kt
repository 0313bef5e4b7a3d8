/*
 * Retrofit interface with two suspend calls, both returning ApiResponse wrappers. A GET lists the
 * digital keys for a user on one app instance. A POST asks for a key for a single assignment and
 * answers with a RequestContext.
 */
package assignmentapi

import app.access.model.DigitalKey
import app.request.RequestContext
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The staff member's assignments (digital keys) and key requests for them. */
interface AssignmentAPI {
    @GET("guests/{userId}/instances/{appInstanceId}/assignments")
    suspend fun getAssignments(
        @Path("userId") userId: String?,
        @Path("appInstanceId") appInstanceId: String?
    ): ApiResponse<List<DigitalKey>>

    /**
     * Only assignmentId is declared non-null; the user and instance ids share the same path shape
     * as the GET above.
     */
    @POST("guests/{userId}/instances/{appInstanceId}/assignments/{assignmentId}/key")
    suspend fun requestKey(
        @Path("userId") userId: String?,
        @Path("appInstanceId") appInstanceId: String?,
        @Path("assignmentId") assignmentId: String
    ): ApiResponse<RequestContext>
}
