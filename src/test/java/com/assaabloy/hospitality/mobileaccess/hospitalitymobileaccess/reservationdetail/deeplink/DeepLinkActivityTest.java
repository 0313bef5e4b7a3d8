package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.access.model.Reservation;
import app.model.CheckInRecord;
import app.storage.ReservationStorage;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationBundles;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;
import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hotel's service links are listed; a tap opens the link in the browser. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    @Test
    public void serviceLinkOpensInTheBrowser() {
        Context context = RuntimeEnvironment.getApplication();
        new ReservationStorage(context).store(Collections.singletonList(new CheckInRecord(new Gson().fromJson(
                "{\"reservationId\":\"R1\",\"state\":\"KEY_ISSUED\",\"hotel\":{\"id\":\"H1\",\"name\":\"Harbour Hotel\","
                        + "\"deepLinks\":[{\"id\":\"spa\",\"name\":\"Spa\",\"link\":\"harbour.example/spa\"}]}}", Reservation.class), null)));
        Intent start = new Intent(context, DeepLinkActivity.class).putExtras(ReservationBundles.createBundle("R1", "GUEST"));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, start).setup().get();

        RecyclerView links = activity.findViewById(R.id.recyclerViewDeepLinks);
        // A measure spec of 0 is UNSPECIFIED. Together with a 1000 by 1000 layout, this makes the
        // list bind its row, so getChildAt(0) has a view to click.
        links.measure(0, 0);
        links.layout(0, 0, 1000, 1000);
        assertEquals(1, links.getAdapter().getItemCount());
        links.getChildAt(0).performClick();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://harbour.example/spa", browser.getData().toString());
    }
}
