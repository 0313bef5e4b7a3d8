/*
 * Base screen for one reservation that decides, after reservations reload, whether this screen may
 * still be shown for that reservation's state. onCreate injects dependencies, reads the
 * reservation id and type from saved state or the launching intent, and looks up both a guest
 * record and a staff assignment under that id. onStart asks the view model to load reservations
 * when no guest record was found. When the view model's loading value is true, checkAccess
 * re-reads the record from storage and asks a router whether this activity fits the record's
 * state. A refusal relaunches the activity with a quit flag, and approval calls the subclass hook
 * onAccessGranted.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageActivity;

import app.reservation.ReservationViewModel;
import app.ui2.GuestType;
import app.ui2.ViewModelFactory;

import app.analytics.Analytics;
import app.analytics.TrackingEvent;

import app.model.AssignmentEntity;
import app.model.CheckInRecord;

import app.storage.AssignmentStorage;
import app.storage.ReservationStorage;

import sync.ActivityTransitions;

public abstract class BaseReservationActivity extends ReservationSyncActivity {
    protected CheckInRecord guestReservation;
    protected AssignmentEntity staffReservation;
    AssignmentStorage staffRepository;
    ReservationStorage guestRepository;
    /**
     * Compared case-insensitively against the GuestType.GUEST and GuestType.STAFF names; null
     * makes isAccessEnabled return false and lets checkAccess reach only the staff branch.
     */
    String reservationType;
    ViewModelFactory viewModelFactory2;
    private ReservationViewModel viewModel2;
    private String reservationId;
    private AccessActivityRouter staffAccessChecker;
    private ActivityRouter guestAccessChecker;

    /**
     * Unregisters from the event bus before relaunching, and marks the reused intent with
     * quit_message_activity=true so the relaunched instance receives the flag.
     */
    private void quitToMessageScreen() {
        unregisterFromEventBus();
        getIntent().putExtra("quit_message_activity", true);
        ActivityTransitions.relaunch(this, getIntent());
    }

    private void observeViewModel() {
        viewModel2.getLoading().observe(this, this::handleAccessState);
    }

    private void handleAccessState(Boolean isAccessVerificationFinished) {
        // Only a true value triggers the check; false is ignored.
        if (isAccessVerificationFinished) checkAccess();
    }

    /**
     * The guest branch needs type GUEST in any case and a guest record; otherwise any staff record
     * is checked. So type "guest" with no guest record but a staff assignment takes the staff
     * branch. Each branch reloads its record by id first so the router sees current state, and
     * passes null if storage no longer has it. With neither record, no routing happens but the
     * activity event is still posted.
     */
    private void checkAccess() {
        if (reservationType != null && reservationType.equalsIgnoreCase(GuestType.GUEST.toString()) &&
                guestReservation != null) {

            String guestReservationId = guestReservation.getReservationId();
            guestReservation = guestRepository.getReservation(guestReservationId);

            boolean canGuestAccess = guestAccessChecker.isActivityForReservationState(guestReservation != null ? guestReservation.getGuest() : null,
                    this);

            if (!canGuestAccess) {
                quitToMessageScreen();
            } else {
                onAccessGranted();
            }

        } else if (staffReservation != null) {

            String staffReservationId = staffReservation.getReservationId();
            staffReservation = staffRepository.getAssignment(staffReservationId);

            boolean canStaffAccess = staffAccessChecker.isActivityForAccessState(staffReservation != null ? staffReservation.getKeyState() : null,
                    this);


            if (!canStaffAccess) {
                quitToMessageScreen();
            } else {
                onAccessGranted();
            }

        }

        ((HmaApplication) getApplication()).postCurrentActivityEvent();
    }

    /**
     * Called by checkAccess when the router accepts this activity for the reservation's state.
     */
    protected abstract void onAccessGranted();

    @Override
    public void updateReservationsFromList() {
        super.updateReservationsFromList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because viewModelFactory2 and both repositories are read on
        // the following lines.
        HmaApplication.from(getApplication()).getAppComponent().injectReservationActivity(this);
        viewModel2 = new ViewModelProvider(this, viewModelFactory2).get(ReservationViewModel.class);
        // LiveData delivers values only once this activity is started, so the routers created
        // below exist before handleAccessState can run.
        observeViewModel();
        reservationId = ReservationBundles.getReservationId(getIntent(), savedInstanceState);
        reservationType = ReservationBundles.getType(getIntent(), savedInstanceState);
        // Both lookups use the same id, and either may return null; later code checks each record
        // before use.
        guestReservation = guestRepository.getReservation(reservationId);
        staffReservation = staffRepository.getAssignment(reservationId);

        guestAccessChecker = new ActivityRouter(this);
        staffAccessChecker = new AccessActivityRouter(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        reservationId = ReservationBundles.getReservationId(getIntent(), savedInstanceState);
        // Only the id and the guest record are refreshed here; reservationType and
        // staffReservation keep the values set in onCreate.
        guestReservation = guestRepository.getReservation(reservationId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both writes use the same two keys, so the staff call, made second, wins. With both
        // records present, the saved id is the staff assignment's id and the type is STAFF; with
        // neither, nothing is written.
        ReservationBundles.putGuestReservation(outState, guestReservation, GuestType.GUEST.toString());
        ReservationBundles.putStaffReservation(outState, staffReservation, GuestType.STAFF.toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reload is requested only when no guest record was found, so a staff-only screen always
        // reloads on start.
        if (guestReservation == null) viewModel2.loadReservations();
    }

    /**
     * True only when the type's matching record exists and its access object is non-null and
     * enabled. For example, type STAFF with a null staff record returns false even if the guest
     * record is enabled.
     */
    public boolean isAccessEnabled() {
        if (reservationType != null) {
            if (reservationType.equalsIgnoreCase(GuestType.GUEST.toString()) && guestReservation != null) {
                return guestReservation.getAccess() != null && guestReservation.getAccess().isEnabled();
            }
            if (reservationType.equalsIgnoreCase(GuestType.STAFF.toString()) && staffReservation != null) {
                return staffReservation.getAccess() != null && staffReservation.getAccess().isEnabled();
            }
        }

        return false;
    }

    public void openContactServiceRequest() {
        Analytics.logEvent(TrackingEvent.CONTACT_SERVICE_REQUEST);
        Intent intent = new Intent(this, MessageActivity.class);
        // guestReservation must be non-null here. The message screen is always opened with type
        // GUEST, and its result comes back under request code 1001.
        intent.putExtras(ReservationBundles.createBundle(guestReservation.getReservationId(), GuestType.GUEST.toString()));
        startActivityForResult(intent, 1001);
    }
}
