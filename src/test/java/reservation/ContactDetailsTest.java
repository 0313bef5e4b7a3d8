/*
 * Checks the map links and address text that ReservationViewModel builds from a stored
 * reservation. Three records are stored through one ReservationStorage and loaded by id through
 * another, so the data passes through the app's storage. The records differ only in the access
 * point's location.
 */
package reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import app.access.model.Reservation;
import app.model.CheckInRecord;
import app.storage.ReservationStorage;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hotel's address and the access point's location open as map links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContactDetailsTest {

    /**
     * Builds a reservation from JSON whose hotel address has a blank middle line; location is a
     * JSON fragment placed inside the access point, or empty for none.
     */
    private static CheckInRecord record(String id, String location) {
        return new CheckInRecord(new Gson().fromJson("{\"reservationId\":\"" + id + "\",\"state\":\"KEY_ISSUED\","
                + "\"hotel\":{\"id\":\"H1\",\"name\":\"Harbour Hotel\",\"address\":[\"Harbour Street 1\",\"\",\"Seaside\"]},"
                + "\"accessPoint\":{\"id\":7,\"name\":\"412\"" + location + "}}", Reservation.class), null);
    }

    @Test
    public void mapLinksOfHotelAndAccessPoint() {
        Context context = RuntimeEnvironment.getApplication();
        new ReservationStorage(context).store(Arrays.asList(
                record("R1", ",\"location\":{\"address\":\"4th floor\",\"mapLink\":\"maps.example/r412\"}"),
                record("R2", ",\"location\":{\"address\":\"4th floor\",\"mapLink\":\"\"}"),
                record("R3", "")));
        ReservationViewModel model = new ReservationViewModel(new ReservationStorage(context));

        model.loadReservation("R1");
        assertEquals("http://maps.example/r412", model.getMapUri().toString());
        // The blank address line is dropped; the other lines are joined with spaces in a geo query
        // and with newlines in the text.
        assertEquals("geo:0,0?q=Harbour%20Street%201%20Seaside", model.getHotelMapUri().toString());
        assertEquals("Harbour Street 1\nSeaside", model.getHotelAddressText());

        model.loadReservation("R2");
        // With an empty map link, the location's address is searched instead.
        assertEquals("geo:0,0?q=4th%20floor", model.getMapUri().toString());

        model.loadReservation("R3");
        // Without a location the view model reports none.
        assertFalse(model.getHasLocation());
    }
}
