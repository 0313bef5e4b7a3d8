package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.analytics.Analytics;
import app.analytics.TrackingEvent;
import app.keys.async.Result;
import app.ui2.ViewModelFactory;
import kotlin.Unit;

/**
 * Key request before check-in opens: the card tells the hours until it opens, and its action
 * requests entry (guest) or a key for the assignment (staff) without an arrival time.
 */
public class RequestKeyActivity extends CheckInActivity {
    ViewModelFactory viewModelFactory3;

    @Override
    public void onCheckIn() {
        Analytics.track(TrackingEvent.REQUEST_KEY);
        requestKey();
    }

    private void requestKey() {
        showStatus(null, R.string.key_requesting_message);
        if (guestReservation != null) {
            updateReservation(guestReservation, null, true);
        } else {
            startReservationUpdate(staffReservation);
        }
    }

    @Override
    public void onAssignmentSyncResult(Result<Unit> result) {
        showResult(result);
    }

    @Override
    public void onEtaUpdated(String reservationId, String eta) {
        requestKey();
    }
}
