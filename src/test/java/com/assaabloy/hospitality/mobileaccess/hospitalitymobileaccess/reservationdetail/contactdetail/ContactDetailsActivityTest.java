/*
 * Stores one reservation whose hotel has a phone, e-mail, website and address, then opens the
 * contact screen for it as a guest. Each contact row is tapped in turn, and the intent the screen
 * started is read back and checked. The row for an apartment address is expected to be hidden.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail;

import static backend.BackendKt.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.model.CheckInRecord;
import app.storage.ReservationStorage;
import app.access.model.Reservation;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationBundles;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;
import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A touch on the hotel's phone, mail and site texts and address opens the dialer, mail, browser and map; a reservation without a location hides its row. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailsActivityTest {

    @Test
    public void rowsOpenDialerMailAndWebsite() {
        Context context = RuntimeEnvironment.getApplication();
        // The website has no scheme, and the JSON has no field for an apartment location.
        Reservation reservation = new Gson().fromJson("{\"reservationId\":\"R1\",\"state\":\"KEY_ISSUED\","
                + "\"hotel\":{\"id\":\"H1\",\"name\":\"Harbour Hotel\",\"address\":[\"Harbour Street 1\",\"Seaside\"],"
                + "\"phone\":\"+46 8 000\",\"email\":\"desk@harbour.example\",\"www\":\"harbour.example\"},\"accessPoint\":{\"id\":7,\"name\":\"305\"}}", Reservation.class);
        // The second argument of CheckInRecord is null. The screen finds the record through the id
        // R1 in the bundle built below.
        new ReservationStorage(context).store(Collections.singletonList(new CheckInRecord(reservation, null)));
        Intent start = new Intent(context, ContactDetailsActivity.class).putExtras(ReservationBundles.createBundle("R1", "GUEST"));
        ContactDetailsActivity activity = Robolectric.buildActivity(ContactDetailsActivity.class, start).setup().get();

        tap(activity.findViewById(R.id.accommodationTelephoneTxt));
        // The started intent carries the dial intent in EXTRA_INTENT rather than being the dial
        // intent itself. The mail and map rows are read the same way.
        Intent dial = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is used as stored, spaces included.
        assertEquals("tel:+46 8 000", dial.getData().toString());

        tap(activity.findViewById(R.id.accommodationEmailTxt));
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:desk@harbour.example", mail.getData().toString());

        tap(activity.findViewById(R.id.accommodationWwwTxt));
        assertEquals("http://harbour.example", shadowOf(activity).getNextStartedActivity().getData().toString());

        tap(activity.findViewById(R.id.officeAddress));
        Intent map = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the geo: scheme is checked, not the coordinates or the query.
        assertTrue(map.getData().toString().startsWith("geo:"));

        assertEquals(android.view.View.GONE, activity.findViewById(R.id.apartmentAddressLayout).getVisibility());
    }
}
