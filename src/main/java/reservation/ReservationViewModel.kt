/*
 * Exposes display values for one stored check-in record: the access-point address and map link,
 * and hotel details. loadReservation must run first, because every getter reads the lateinit
 * record. The address and map getters also throw when the location is null, which hasLocation
 * reports.
 */
package reservation

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.analytics.TrackingEvent
import app.model.CheckInRecord
import app.access.model.Hotel
import app.storage.ReservationStorage
import app.ui2.StringUtils

class ReservationViewModel(private val reservationStorage: ReservationStorage) : ViewModel() {

    private lateinit var reservation : CheckInRecord

    val address : String
        get() = reservation.accessPoint.location!!.address

    val mapUri : Uri
        get() {
            val uri =
                if (reservation.accessPoint.location!!.mapLink.isNullOrEmpty()) {
                    // With no map link, builds a geo query at 0,0 from the URL-encoded address, so
                    // "1 Main St" becomes geo:0,0?q=1%20Main%20St.
                    Uri.parse("geo:0,0?q=" + Uri.encode(reservation.accessPoint.location!!.address))
                } else {
                    var uri = Uri.parse(reservation.accessPoint.location!!.mapLink)
                    Analytics.track(TrackingEvent.ADDRESS_MAP_URL_SCHEME, uri.scheme)
                    if (uri.scheme == null) {
                        uri = Uri.parse("http://" + reservation.accessPoint.location!!.mapLink)
                    }
                    uri
                }

            return uri
        }

    val hotel : Hotel
        get() = reservation.hotel

    val hotelMapUri : Uri
        get() = Uri.parse("geo:0,0?q=" + Uri.encode(StringUtils.prettyStringOf(reservation.hotel.address.toTypedArray(), " ")))

    val hotelAddressText : String
        get() = StringUtils.prettyStringOf(reservation.hotel.address.toTypedArray(), "\n")

    val hasLocation : Boolean
        get() = reservation.accessPoint?.location != null

    fun loadReservation(reservationId: String) {
        reservation = reservationStorage.getReservation(reservationId)
    }
}
