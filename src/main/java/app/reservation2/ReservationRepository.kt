package app.reservation2

import app.repository.PollAtomLinkRepository
import app.repository.ApiRequest as RepositoryCall
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.rest.errors.RestClientException
import network.ApiResponse
import app.keys.async.Result
import kotlinx.coroutines.delay
import app.error.ErrorMapper
import errors.ErrorType
import verification.VerificationEmail
import app.rest.ErrorCode
import app.request.ArrivalRequest
import app.access.model.Reservation
import app.access.model.Enrollment
import app.request.RequestContext
import app.storage.ApplicationStorage
import reservationapi.ReservationAPI

/**
 * Handles reservation reads and updates; updates are tracked to completion through
 * pollAtomLinkRepository.
 */
class ReservationRepository(
    private val applicationStorage: ApplicationStorage,
    private val reservationAPI: ReservationAPI,
    private val pollAtomLinkRepository: PollAtomLinkRepository
) {
    /**
     * This method loads the reservations of the user.
     *
     * @return the [Result] of the API call -> list of [Reservation] or an error
     */
    suspend fun loadReservations(): Result<List<Reservation>> {

        return object : RepositoryCall<List<Reservation>>() {

            override suspend fun request(): ApiResponse<List<Reservation>> {
                val userId = applicationStorage.userId
                val appInstanceId = applicationStorage.appInstanceId
                return reservationAPI.getReservations(userId, appInstanceId)
            }
        }.execute()
    }

    /**
     * This method polls the user authentication status
     * by checking accessible reservations.
     *
     * @return the [Result] of the API call -> list of [Reservation] or an error
     */
    suspend fun isUserAuthenticated(): Result<List<Reservation>> {

        // Chosen once before the loop, with a pending address preferred over the saved one, so
        // every attempt remembers the same address.
        val email = VerificationEmail.pendingEmail ?: VerificationEmail.savedEmail
        // Counts completed calls. With the cap of 6000 and a 1000 ms pause after each UNAUTHORIZED
        // reply, there can be up to 5999 pauses, about 100 minutes plus call time.
        var pollingAttempts = 0

        do {
            // Remember the email that is being verified
            VerificationEmail.rememberEmail(email)

            val isUserAuthenticatedResult = object : RepositoryCall<List<Reservation>>() {

                override suspend fun request(): ApiResponse<List<Reservation>> {
                    val userId = applicationStorage.userId
                    val appInstanceId = applicationStorage.appInstanceId
                    return reservationAPI.getReservations(userId, appInstanceId)
                }
            }.execute()
            // Incremented before the checks, so the 6000th failed call is the one that ends the
            // loop.
            pollingAttempts++

            // User is authenticated
            if (!isUserAuthenticatedResult.isError) {
                // Any successful read counts as authenticated, and its reservations are returned.
                return Result(isUserAuthenticatedResult.data, null)

                // User is unauthorized and it means that he is not authorized yet -> try again
            } else if (isUserAuthenticatedResult.error?.errorCode == ErrorType.UNAUTHORIZED && pollingAttempts < 6000) {
                delay(1000)

                // Polling limit reached -> return timeout error
            } else if (pollingAttempts == 6000) {
                // Reached on the 6000th failure of any error type; the last server error is
                // dropped in favour of a timeout error.
                return Result(
                    null,
                    ErrorMapper.mapToError(
                        RestClientException(
                            ErrorCode.TIMEOUT_EMAIL_VERIFICATION,
                            "Email verification request timed out"
                        )
                    )
                )
            } else {
                // Any other error ends the polling and is returned as is.
                return Result(null, isUserAuthenticatedResult.error)
            }
        } while (true)
    }

    /**
     * This method updates the reservation: it sets the arrival time,
     * or requests entry when [withoutArrival] is true.
     *
     * @param reservationId needed to update the reservation
     * @param arrivalTime sent when [withoutArrival] is false
     * @param withoutArrival whether entry is requested without an arrival time
     *
     * @return Result with
     * - Status to track the progress and provide the information in case of error,
     * - Error which indicates what happened if the progress was impossible to get.
     */
    suspend fun updateReservation(
        reservationId: String?,
        arrivalTime: String?,
        withoutArrival: Boolean
    ): Result<Unit> {

        // arrivalTime is sent only on this branch; the requestEntry branch ignores it.
        val requestEntryResult = if (!withoutArrival) {
            object : RepositoryCall<RequestContext>() {

                override suspend fun request(): ApiResponse<RequestContext> {
                    val userId = applicationStorage.userId
                    val appInstanceId = applicationStorage.appInstanceId
                    return reservationAPI.updateArrival(
                        userId,
                        appInstanceId,
                        reservationId,
                        ArrivalRequest(arrivalTime)
                    )
                }
            }.execute()
        } else {
            object : RepositoryCall<RequestContext>() {

                override suspend fun request(): ApiResponse<RequestContext> {
                    val userId = applicationStorage.userId
                    val appInstanceId = applicationStorage.appInstanceId
                    return reservationAPI.requestEntry(
                        userId,
                        appInstanceId,
                        reservationId
                    )
                }
            }.execute()
        }

        // Reservation update failure -> return error
        if (requestEntryResult.isError) {
            // Polling is skipped on failure because it dereferences the request data.
            return Result(null, requestEntryResult.error)
        }

        // Track the progress of the reservation update
        return pollAtomLinkRepository.getPollAtomLinkResponse(
            Unit::class.java,
            requestEntryResult.data!!
        )
    }

    /**
     * Asks the backend for the invitation code that sets up this device's key endpoint.
     */
    suspend fun requestEnrollment(): Result<Enrollment> {
        val result = object : RepositoryCall<RequestContext>() {
            override suspend fun request(): ApiResponse<RequestContext> =
                reservationAPI.requestEnrollment(applicationStorage.userId, applicationStorage.appInstanceId)
        }.execute()
        if (result.isError) return Result(null, result.error)
        return pollAtomLinkRepository.getPollAtomLinkResponse(Enrollment::class.java, result.data!!)
    }
}
