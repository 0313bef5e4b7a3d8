/*
 * Drives check-in from the reservation card. Tapping check in opens the arrival-time dialog, and
 * the chosen time goes out as a reservation update. A single EtaFragment status dialog then shows
 * waiting, error or done as results arrive through onReservationUpdated. RequestKeyActivity reuses
 * showReservation, showStatus and showResult.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.os.Bundle;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.DialogManager;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.ErrorMessageResolver;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CheckInView;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.analytics.Analytics;
import app.analytics.TrackingEvent;
import app.fragments.CheckInTimeFragment;
import app.fragments.EtaFragment;
import app.keys.async.Result;
import app.ui.binding.CheckinRequestkeyActivityBinding;
import app.ui2.ToolbarUtil;
import kotlin.Unit;

/**
 * Check-in with an arrival time: the card offers check-in once it is open, the picker gives the
 * time, and a status dialog follows the update until the reservation moves on.
 */
public class CheckInActivity extends BaseReservationActivity
        implements CheckInView.CheckInEventListener, CheckInTimeFragment.TimeSelectionListener,
        EtaFragment.EtaListener {

    /**
     * Shows the arrival dialog and the status dialog, and decides whether an error code is an
     * authorization failure.
     */
    final DialogManager dialogManager = new DialogManager();
    /**
     * Package-visible so RequestKeyActivity can reach the card's views after calling
     * super.showReservation().
     */
    CheckinRequestkeyActivityBinding binding;
    /**
     * Null before the first update and after confirmation; while null, showResult drops incoming
     * results.
     */
    private EtaFragment statusDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CheckinRequestkeyActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ToolbarUtil.setupToolbar(this, binding.toolBar, true);
        setSwipeRefreshLayout(binding.getRoot());
        binding.checkInView.setCheckInEventCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showReservation();
    }

    @Override
    protected void onAccessGranted() {
        showReservation();
    }

    /**
     * A guest stay sets the hotel name as title when a hotel is present and binds the card. A
     * staff assignment only sets its title. With neither record set, nothing changes.
     */
    void showReservation() {
        if (guestReservation != null) {
            if (guestReservation.getHotel() != null) {
                binding.toolBar.setTitle(guestReservation.getHotel().getName());
            }
            binding.checkInView.bindRecord(guestReservation, getSupportFragmentManager());
        } else if (staffReservation != null) {
            binding.toolBar.setTitle(staffReservation.getTitle());
        }
    }

    @Override
    public void onCheckIn() {
        Analytics.track(TrackingEvent.BEGIN_CHECK_IN);
        // Needs a guest reservation. A missing hotel gives an empty name, and the stay dates go
        // into the dialog.
        dialogManager.showEtaDialog(getSupportFragmentManager(),
                guestReservation.getHotel() != null ? guestReservation.getHotel().getName() : "",
                guestReservation.getCheckInDate(), guestReservation.getCheckOutDate());
    }

    /**
     * The picked time, "HH:mm", is sent as the arrival time.
     */
    @Override
    public void onTimeSelected(String time) {
        Analytics.track(TrackingEvent.ETA_DONE);
        sendArrival(time);
    }

    private void sendArrival(String time) {
        // The status dialog is shown before the update starts, so a quick result finds it in
        // place.
        showStatus(time, R.string.checking_in_message);
        updateReservation(guestReservation, time, false);
    }

    /**
     * One status dialog per update, kept until the result arrives; a retry reuses the dialog shown.
     */
    void showStatus(String eta, int message) {
        // A new dialog is made when none is held or the held one is no longer attached, for
        // example after dismissal. Otherwise the shown dialog only switches to waiting.
        if (statusDialog == null || !statusDialog.isAdded()) {
            // The guest id is preferred; with no guest reservation, staffReservation must be set
            // or this throws a NullPointerException.
            statusDialog = EtaFragment.newInstance(guestReservation != null ? guestReservation.getReservationId()
                    : staffReservation.getReservationId(), eta);
            statusDialog.setListener(this);
            dialogManager.showDialogIfAbsent(getSupportFragmentManager(), statusDialog, "tag_eta_status_dialog");
        }
        statusDialog.showWaiting(message);
    }

    void showResult(Result<Unit> result) {
        // A result arriving before any update or after confirmation has no dialog to show it in
        // and is ignored.
        if (statusDialog == null) {
            return;
        }
        if (result.hasError()) {
            HMAException error = result.getError();
            // When DialogManager reports the error code as an authorization failure it handled,
            // the status dialog is closed instead of showing an error.
            if (dialogManager.handleUnauthorized(error.getErrorCode(), getSupportFragmentManager())) {
                statusDialog.dismiss();
            } else {
                // Any other error shows its resolved message, falling back to the unknown-error
                // text.
                statusDialog.showError(new ErrorMessageResolver(this).getErrorResId(error, R.string.error_text_unknown));
            }
        } else {
            statusDialog.showComplete(R.string.done);
        }
    }

    @Override
    public void onReservationUpdated(Result<Unit> result) {
        showResult(result);
    }

    /**
     * After the tick: the reservations are reloaded, and the access check then leaves this screen
     * when the reservation has moved on.
     */
    @Override
    public void onReservationConfirmed(String reservationId) {
        // Clearing the reference makes the next update create a fresh dialog and makes later
        // results be ignored.
        statusDialog = null;
        refreshReservations();
    }

    @Override
    public void onEtaUpdated(String reservationId, String eta) {
        // A time changed from the status dialog is sent as a new update and shown through the same
        // dialog while it is still attached.
        sendArrival(eta);
    }
}
