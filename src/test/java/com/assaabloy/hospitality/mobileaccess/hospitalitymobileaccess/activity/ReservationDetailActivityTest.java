package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.model.CheckInRecord;
import app.storage.ReservationStorage;
import app.ui.binding.KeyStateViewBinding;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.KeyStateView;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: the key card of an issued key shows the room number; a revoked key shows the revoked page. */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailActivityTest {

    private KeyStateView open(String reservationId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ReservationDetailActivity.class).putExtras(ReservationBundles.createBundle(reservationId, "GUEST"));
        return Robolectric.buildActivity(ReservationDetailActivity.class, start).setup().get().findViewById(R.id.keyCardStateView);
    }

    @Test
    public void issuedKeyShowsRoomAndRevokedKeyItsCard() {
        Gson gson = new Gson();
        new ReservationStorage(RuntimeEnvironment.getApplication()).store(Arrays.asList(
                gson.fromJson("{reservationId:'R1',state:'KEY_ISSUED',imageUrl:'h.png',hotel:{name:'Hotel'},accessPoint:{id:7,name:'412'}}", CheckInRecord.class),
                gson.fromJson("{reservationId:'R2',state:'KEY_REVOKED',imageUrl:'h.png',hotel:{name:'Hotel'},accessPoint:{id:8,name:'413'}}", CheckInRecord.class)));

        KeyStateView issued = open("R1");
        assertEquals(0, issued.getDisplayedChild());
        assertEquals("412", ((TextView) issued.getCurrentView().findViewById(R.id.roomNumberTxt)).getText().toString());

        KeyStateView revoked = open("R2");
        assertEquals(3, revoked.getDisplayedChild());
        assertEquals(revoked.getResources().getString(R.string.key_revoked_detail_info),
                KeyStateViewBinding.bind(revoked).keyError.detailText.getText().toString());
    }
}
