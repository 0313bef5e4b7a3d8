/*
 * Runs the reservation and assignment sync that the screens extending this class share. onCreate
 * injects the stores and the factory, builds the sync, reservation and assignment view models, and
 * observes their LiveData. Each observer sends a result either to showSyncError or to the
 * completion steps that load assignments and push key states. The activity is on the event bus
 * only between onStart and onStop. There, sticky events start refreshes, show errors, switch
 * pull-to-refresh on or off, and prompt for Bluetooth, location, scan permission and device
 * security. Several public methods are empty hooks for subclasses to override.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import errors.AccessInfo;
import app.analytics.Analytics;
import app.analytics.TrackingEvent;
import app.assignment.AssignmentViewModel;
import app.keys.async.Result;
import app.ble.BleScanner;
import app.ble.MobileKeysManager;
import app.ui.dialog.ErrorDialogHelper;
import app.model.AssignmentEntity;
import app.model.CheckInRecord;
import events.AccessStep;
import events.ActivityEvent;
import events.AnalyticsEvent;
import events.EventBus;
import fragments.ProgressOverlay;
import helpers.DeviceSecurityChecker;
import app.fragments.RegistrationInvalidFragment;
import kotlin.Unit;
import app.logging.Logger2;
import app.access.model.Enrollment;
import app.storage.AssignmentStorage;
import app.storage.ReservationStorage;
import app.reservation.Flag;
import app.reservation.ReservationViewModel;
import sync.SyncViewModel;
import transition.TransitionActivity;
import app.ui2.GuestType;
import app.ui2.LocationServiceChecker;
import app.ui2.NetworkChecker;
import app.ui2.ViewModelFactory;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.DialogManager;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.ErrorMessageResolver;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register.RegisterActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.SwipeToRefreshLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * Activity that subscribes to sync service events
 */
public class ReservationSyncActivity extends TransitionActivity implements RegistrationInvalidFragment.RegistrationListener {

    private static final String TAG = "ReservationSyncActivity";
    /**
     * The default bus, kept in a field. Handlers remove each sticky event they consume, so the
     * event is not delivered again the next time onStart registers.
     */
    final EventBus eventBus2 = EventBus.getDefault();
    /**
     * The four injected fields stay null until the inject call in onCreate.
     */
    @Inject
    AssignmentStorage preferenceStore;
    @Inject
    ReservationStorage reservationRepository;
    @Inject
    MobileKeysManager guestStatusChecker;
    @Inject
    ViewModelFactory viewModelFactory;
    // For displaying network/access errors
    final DialogManager errorDialogPolicy = new DialogManager();
    private final ErrorDialogHelper errorReporter = new ErrorDialogHelper();
    /**
     * Created in onCreate. syncIfNeeded uses it to skip syncing when there is no connection.
     */
    public NetworkChecker networkGuard;
    private ProgressOverlay progressOverlay;
    /**
     * Null until a subclass calls setSwipeRefreshLayout. Every method that touches it first checks
     * for null.
     */
    private SwipeToRefreshLayout swipeRefreshLayout;
    private SyncViewModel syncViewModel;
    private ReservationViewModel reservationViewModel;
    private AssignmentViewModel assignmentViewModel;

    /**
     * Receives the assignment-list result. An error goes to the error dialog path. Success runs
     * onSyncFinished, which also syncs key states.
     */
    private void handleSyncResult(Result<List<AssignmentEntity>> result) {
        if (result.hasError()) {
            showSyncError(result.getError());
        } else {
            onSyncFinished();
        }
    }

    /**
     * The error may have come as a sticky bus event, so it is removed to stop it being
     * redelivered. If handleUnauthorized deals with the code itself, neither the generic dialog
     * nor onSyncErrorShown runs. Nothing is shown while the activity is finishing.
     */
    private void showSyncError(HMAException e) {
        new StringBuilder().append("onEvent, ReservationSyncError: ").append(e.toString());
        hideRefreshIndicator();
        eventBus2.removeStickyEvent(e);
        if (!isFinishing()) {
            hideRefreshIndicator();
            if (!errorDialogPolicy.handleUnauthorized(e.getErrorCode(), getSupportFragmentManager())) {
                String errorMessage = new ErrorMessageResolver(this).getErrorMessage(e);
                errorReporter.setMessage(errorMessage);
                errorReporter.show(this);
                onSyncErrorShown(e);
            }
        }
    }

    private void reloadReservations() {
        reservationViewModel.loadReservations();
    }

    /**
     * Only shows the overlay. The overlay is hidden in onRegistrationResult.
     */
    private void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            progressOverlay.show();
        }
    }

    /**
     * On success this chains on to loading assignments and updating key and access-point states
     * through updateReservationsFromList.
     */
    private void handleReservationSyncResult(Result<?> result) {
        if (result.hasError()) {
            showSyncError(result.getError());
        } else {
            Logger2.tagged(TAG + "reservationSync").debug("reservationSyncCompleted");
            updateReservationsFromList();
        }
    }

    private void onPullToRefresh() {
        Analytics.track(TrackingEvent.PULL_TO_REFRESH);
        reloadReservations();
    }

    /**
     * The view model clears its data first, because clearApplicationUserData then wipes the app's
     * storage and ends the process.
     */
    private void onClearDataClicked(View view) {
        syncViewModel.clearData();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                .clearApplicationUserData();
    }

    private void syncIfNeeded() {
        // Needs a pending flag and a connection. For example, if a sync is required but the device
        // is offline, nothing happens and the flag stays set, so a later onStart tries again. Only
        // syncRequired is cleared here; updatePending is left as it is.
        if ((reservationRepository.isSyncRequired() || reservationRepository.isUpdatePending()) && networkGuard.isConnected()) {
            beginAssignmentSync();
            reservationRepository.setSyncRequired(false);
            reservationViewModel.loadReservations();
        }
    }

    private void restartSync() {
        stopSwipeRefreshing();
        refreshReservations();
    }

    private void beginAssignmentSync() {
        stopSwipeRefreshing();
        onAssignmentStarted();
    }

    /**
     * On error, the overlay switches to an action that clears the data. On success,
     * RegisterActivity starts with NEW_TASK and CLEAR_TASK, which empties the back stack so Back
     * cannot return to this screen.
     */
    private void onRegistrationResult(Result<Unit> result) {
        if (result.hasError()) {
            progressOverlay.hide();
            progressOverlay.showClearDataAction(this::onClearDataClicked);
        } else {
            progressOverlay.hide();
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Called once from onCreate. The observers are tied to this activity's lifecycle, so callbacks
     * arrive only while it is at least started.
     */
    private void observeViewModel() {
        reservationViewModel.getReservations().observe(this, this::handleReservationSyncResult);
        reservationViewModel.getUpdateReservationResult().observe(this, this::onReservationUpdated);
        syncViewModel.getEnrollmentResult().observe(this, this::onSyncStatusChanged);
        assignmentViewModel.getAssignments().observe(this, this::handleSyncResult);
        assignmentViewModel.getRequestKeyResult().observe(this, this::onAssignmentSyncResult);
        syncViewModel.getLoading().observe(this, this::onLoadingChanged);
        syncViewModel.getRegistrationResult().observe(this, this::onRegistrationResult);
    }

    /**
     * Called back from RegistrationInvalidFragment. It does the same as the overlay's retry: show
     * progress, then retry in the sync view model.
     */
    @Override
    public void onRetryRequested() {
        progressOverlay.showProgress();
        syncViewModel.retry();
    }

    // Called when sync finished after refresh - can be overridden
    public void onSyncFinished() {
        // Dismisses any error dialog shown earlier, because this method runs when a sync succeeds.
        errorReporter.dismiss();
        hideRefreshIndicator();
        reservationViewModel.syncKeyStates();
    }

    public void onAssignmentStarted() {
    }

    // Hide swipe refresh indicator
    public void hideRefreshIndicator() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.postRefreshCheck();
        }
    }

    public void checkGuestEnrollment() {
        // The isEnrolling guard stops a second enroll from starting while one is running. A device
        // that is already personalized gets an empty result at once, which runs the same reset as
        // a real enrollment result.
        if (!syncViewModel.isEnrolling()) {
            if (!guestStatusChecker.isPersonalized()) {
                onSyncProgress(new AccessInfo(GuestType.GUEST, null, AccessStep.ENROLLING));
                syncViewModel.enroll();
            } else {
                onSyncStatusChanged(new Result<>(null, null));
            }
        }
    }

    public void onSyncProgress(AccessInfo enrollment) {
    }

    public void onSyncStatusChanged(Result<Enrollment> enrollmentResult) {
        // The only place the enrolling flag is cleared. A subclass that overrides this must call
        // super, or checkGuestEnrollment will never enroll again.
        syncViewModel.setEnrolling(false);
    }

    public ReservationViewModel getReservationViewModel() {
        return reservationViewModel;
    }

    public void startReservationUpdate(AssignmentEntity assignment) {
        // The request-key result comes back through getRequestKeyResult to onAssignmentSyncResult.
        onSyncProgress(new AccessInfo(GuestType.STAFF, assignment.getReservationNumber(), AccessStep.UPDATING_RESERVATION));
        assignmentViewModel.requestKeyForAssignment(assignment.getReservationNumber());
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public void onAssignmentSyncResult(Result<Unit> result) {
    }

    public void updateReservationsFromList() {
        assignmentViewModel.loadAssignments();
        List<CheckInRecord> list = reservationRepository.getCheckIns();
        // Check-ins without key info are skipped. The access point is updated only when the key
        // info has one.
        for (CheckInRecord ci : list) {
            if(ci.getKeyInfo() == null)
                continue;
            syncViewModel.updateKeyState(ci.getKeyInfo().getKeyId(), ci.getKeyInfo().getReservationId());
            if(ci.getKeyInfo().getAccessPoint() != null)
                syncViewModel.updateAccessPoint(ci.getKeyInfo().getAccessPoint().getId(), ci.getKeyInfo().getReservationId());
        }
    }

    public void onSyncErrorShown(HMAException error) {

    }

    public void refreshReservations() {
        reservationViewModel.loadReservations();
    }

    @Override
    public void syncReservations() {
        // After the parent's sync, reservations are reloaded from the view model.
        super.syncReservations();
        refreshReservations();
    }

    /**
     * Subclasses pass their layout here so a pull gate is tracked in analytics and triggers a
     * reload. Passing null sets no listener.
     */
    public final void setSwipeRefreshLayout(SwipeToRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setOnRefreshListener(this::onPullToRefresh);
        }
    }

    public void stopSwipeRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.postBeginRefresh();
        }
    }

    public void updateReservation(CheckInRecord checkInRecord, String roomId, boolean isKeyRequest) {
        onSyncProgress(new AccessInfo(GuestType.GUEST, checkInRecord.getReservationNumber(), AccessStep.UPDATING_RESERVATION));
        // The outcome reaches onReservationUpdated, which reloads the reservations.
        reservationViewModel.updateReservation(checkInRecord.getReservationNumber(), roomId, isKeyRequest);
    }

    protected void unregisterFromEventBus() {
        // Registration is checked first, so calling this more than once does nothing extra.
        if (eventBus2.isRegistered(this)) {
            eventBus2.unregister(this);
        }
    }

    public void onReservationUpdated(Result<Unit> result) {
        Logger2.tagged(TAG + "updateReservation").debug("updateReservationCompleted");
        // The reload runs whether or not the update result holds an error.
        reservationViewModel.loadReservations();
    }

    //--------------------------------------------------------------------------------------------
    // Activity lifecycle
    //--------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inject call must come before the ViewModelProvider lines, because they use the
        // injected viewModelFactory.
        super.onCreate(savedInstanceState);
        ((HmaApplication) getApplication()).getAppComponent().inject(this);
        syncViewModel = new ViewModelProvider(this, viewModelFactory).get(SyncViewModel.class);
        reservationViewModel = new ViewModelProvider(this, viewModelFactory).get(ReservationViewModel.class);
        assignmentViewModel = new ViewModelProvider(this, viewModelFactory).get(AssignmentViewModel.class);
        // Started here and disposed in onStop.
        reservationViewModel.initDisposables();
        networkGuard = new NetworkChecker(this);
        progressOverlay = new ProgressOverlay(this,new ProgressOverlay.Callbacks.Listener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onRetry() {
                progressOverlay.showProgress();
                syncViewModel.retry();
            }
        });

        // Observing starts only after all three view models and progressOverlay exist, because the
        // callbacks use them.
        observeViewModel();
    }

    /**
     * The screen in front asks for what opening a lock needs: Bluetooth on, then location on, then
     * the permission to scan; last it warns when the device has no passcode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ActivityEvent event) {
        // Sticky events for other activities are ignored and left on the bus for their owner.
        if (event.getActivity() != this) {
            return;
        }
        eventBus2.removeStickyEvent(event);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter skips straight to the location check. Only the first
        // failing check shows a dialog.
        if (adapter != null && !adapter.isEnabled()) {
            new DialogManager().showBluetoothDialog(getSupportFragmentManager());
        } else if (!new LocationServiceChecker(this).isLocationEnabled()) {
            new DialogManager().showLocationDialog(getSupportFragmentManager());
        } else if (!BleScanner.hasScanPermission(this)) {
            new DialogManager().showPermissionDialog(getSupportFragmentManager());
        } else if (!new DeviceSecurityChecker(this).isDeviceSecure()) {
            new DialogManager().showSecurityDialog(getSupportFragmentManager());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AnalyticsEvent event) {
        new StringBuilder().append("onEvent, SyncEvent: ").append(event.name());

        eventBus2.removeStickyEvent(event);
        // The event was already removed above, so an event that arrives while finishing is dropped
        // rather than kept for later.
        if (!isFinishing()) {
            switch (event) {
                case START_RESERVATION:
                    // Refresh reservations list
                    restartSync();
                    break;
                case ASSIGNMENT_STARTED:
                    beginAssignmentSync();
                    break;
                case RESERVATION_SYNC_COMPLETED:
                    new StringBuilder().append(TAG).append(" reservationSync");
                    updateReservationsFromList();
                    break;
                case ASSIGNMENT_SYNC_COMPLETED:
                    new StringBuilder().append(TAG).append(" assignmentSync");
                    onSyncFinished();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering makes any sticky events posted while stopped arrive now.
        eventBus2.register(this);
        // A reload already in progress is restarted. Otherwise a sync runs only if the stored
        // flags ask for one.
        if (reservationViewModel.isLoading()) {
            refreshReservations();
        } else {
            syncIfNeeded();
        }
    }

    @Override
    protected void onStop() {
        // The activity leaves the bus before disposing, so no events arrive after cleanup.
        unregisterFromEventBus();
        reservationViewModel.dispose();
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AccessInfo step) {
        onSyncProgress(step);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(HMAException error) {
        showSyncError(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Flag event) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // The very large trigger distance makes a pull gesture effectively unable to start a
        // refresh while it is disabled.
        if (!event.isEnabled()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setDistanceToTriggerSync(9999999);
        } else {
            // Re-enabling waits one 50 ms tick before restoring the trigger distance to 180.
            new CountDownTimer(50, 50) {
                @Override
                public void onTick(long millisUntilDone) {
                }

                @Override
                public void onFinish() {
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setDistanceToTriggerSync(180);
                }
            }.start();
        }
    }
}
