package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.view.View;
import android.widget.TextView;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.analytics.Analytics;
import app.analytics.TrackingEvent;
import app.keys.async.Result;
import app.ui2.LocaleUtil;
import app.ui2.ViewModelFactory;
import kotlin.Unit;

/**
 * Key request before check-in opens: the card tells the hours until it opens, and its action
 * requests entry (guest) or a key for the assignment (staff) without an arrival time.
 */
public class RequestKeyActivity extends CheckInActivity {
    ViewModelFactory viewModelFactory3;

    /**
     * The card shows the hours until check-in opens; its button is offered here as the key
     * request.
     */
    @Override
    void showReservation() {
        super.showReservation();
        if (guestReservation == null && staffReservation != null) {
            // the card binds guest stays only; a staff one tells the hours as its list row does
            ((TextView) binding.checkInView.findViewById(R.id.headerTxt)).setText(String.format(LocaleUtil.getLocalizedResources(this)
                    .getString(R.string.request_key_before_hr_open_info), staffReservation.getHoursUntilKeyAvailable()));
        }
        TextView requestButton = binding.checkInView.findViewById(R.id.startCheckInBtn);
        requestButton.setText(LocaleUtil.getLocalizedResources(this).getString(R.string.request_key_action));
        requestButton.setVisibility(View.VISIBLE);
        requestButton.setEnabled(true);
    }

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
