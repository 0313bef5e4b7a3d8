/*
 * Turns repository reservation results into CheckInRecord results for callers such as
 * ReservationViewModel. Both loading calls share one mapping, while reservation updates are passed
 * through untouched.
 */
package app.reservation

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.rest.errors.RestClientException

import app.access.model.Reservation
import app.keys.async.Result
import app.reservation2.ReservationRepository

import app.error.ErrorMapper

import app.model.CheckInRecord

import app.rest.ErrorCode

class ReservationsInteractor(private val reservationRepository: ReservationRepository) {

	/**
	 * Keeps the input order, making one record per reservation.
	 */
	private fun mapToReservations(reservations: List<Reservation>): List<CheckInRecord> {
		val result = mutableListOf<CheckInRecord>()
		for (reservation in reservations) {
			result.add(CheckInRecord(reservation, null))
		}

		return result
	}

	private fun mapResponse(response: Result<List<Reservation>>): Result<List<CheckInRecord>> {
		// An error takes precedence over data. A response with neither error nor data becomes a
		// RESOURCE_NOT_FOUND error, while an empty list maps to an empty list with no error.
		return when {
			response.hasError() -> {
				Result(null, response.error)
			}
			response.data != null -> {
				Result(mapToReservations(response.data), null)
			}
			else -> {
				val exception = ErrorMapper.fromRestClientException(RestClientException(ErrorCode.RESOURCE_NOT_FOUND))
				Result(null, exception)
			}
		}
	}

	suspend fun getReservations(): Result<List<CheckInRecord>> {
		return mapResponse(reservationRepository.loadReservations())
	}

	/**
	 * Uses the same mapping as getReservations, so a successful result carries reservation records
	 * too.
	 */
	suspend fun isUserAuthenticated(): Result<List<CheckInRecord>> {
		return mapResponse(reservationRepository.isUserAuthenticated())
	}

	suspend fun updateReservation(reservationId: String?, hotelId: String?, checkedIn: Boolean): Result<Unit> {
		return reservationRepository.updateReservation(reservationId, hotelId, checkedIn)
	}
}
