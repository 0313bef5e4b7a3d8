/*
 * Declares Retrofit suspend calls that register this app instance, update its push data and remove
 * it; each returns the raw Response, so callers check the HTTP status themselves.
 */
package app.user.api

import app.access.model.GuestToken
import app.request.DeviceRegistrationRequest
import app.request.PushRegistrationRequest
import app.request.RequestContext
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** Registration of this app instance for a guest e-mail, its push data and its removal. */
interface UserApi {
    @POST("guests/registrations")
    suspend fun registerUser(@Body request: DeviceRegistrationRequest): Response<GuestToken>

    /**
     * Retrofit rejects a null path value when the call is made, so both ids must be set despite
     * the nullable types.
     */
    @DELETE("guests/{userId}/instances/{appInstanceId}")
    suspend fun unregisterUser(@Path("userId") userId: String?, @Path("appInstanceId") appInstanceId: String?): Response<RequestContext>

    @PUT("guests/{userId}/instances/{appInstanceId}")
    suspend fun updateUser(
        @Path("userId") userId: String?,
        @Path("appInstanceId") appInstanceId: String?,
        @Body request: PushRegistrationRequest
    ): Response<RequestContext>
}
