/*
 * Describes the reservation endpoints as a Retrofit interface; ScheduleModule gets an
 * implementation from Retrofit.create. Each suspend function is called from a coroutine and yields
 * its result wrapped in ApiResponse. Every path starts with the guest's user id and the app
 * instance id.
 */
package reservationapi

import app.access.model.Reservation
import app.request.ArrivalRequest
import app.request.RequestContext
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The guest's reservations, their arrival time, key (entry) requests and the key SDK enrollment. */
interface ReservationAPI {
    @GET("guests/{userId}/instances/{appInstanceId}/reservations")
    suspend fun getReservations(
        @Path("userId") userId: String?,
        @Path("appInstanceId") appInstanceId: String?
    ): ApiResponse<List<Reservation>>

    /**
     * This is a PUT. The ArrivalRequest is serialized into the body by the converter configured on
     * the Retrofit instance.
     */
    @PUT("guests/{userId}/instances/{appInstanceId}/reservations/{reservationId}/arrival")
    suspend fun updateArrival(
        @Path("userId") userId: String?,
        @Path("appInstanceId") appInstanceId: String?,
        @Path("reservationId") reservationId: String?,
        @Body request: ArrivalRequest
    ): ApiResponse<RequestContext>

    @POST("guests/{userId}/instances/{appInstanceId}/reservations/{reservationId}/entry")
    suspend fun requestEntry(
        @Path("userId") userId: String?,
        @Path("appInstanceId") appInstanceId: String?,
        @Path("reservationId") reservationId: String?
    ): ApiResponse<RequestContext>

    @POST("guests/{userId}/instances/{appInstanceId}/enrollment")
    suspend fun requestEnrollment(
        @Path("userId") userId: String?,
        @Path("appInstanceId") appInstanceId: String?
    ): ApiResponse<RequestContext>
}
