package deeplinks

import androidx.lifecycle.ViewModel
import app.access.model.BrandInfo
import app.storage.ReservationStorage

/**
 * The service links of the hotel of a reservation.
 */
class DeepLinkViewModel(private val reservationStorage: ReservationStorage) : ViewModel() {

    fun getDeepLinks(reservationId: String): List<BrandInfo> =
        reservationStorage.getReservation(reservationId)?.hotel?.deeplinks.orEmpty()
}
