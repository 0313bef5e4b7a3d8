/*
 * Shows the guest's reservations and staff assignments in two tabs, ongoing and upcoming, and runs
 * the key work still pending for them. onCreate picks a tab, builds the adapter and, if
 * hasPendingRequests finds work, calls the inherited checkGuestEnrollment. When a successful sync
 * status arrives, updatePendingRequests runs guest key issues first and staff key requests after,
 * one batch at a time. The issueRequests and keyRequests maps and the pendingIssueCount and
 * pendingRequestCount counters are shared by these steps. Each result callback counts down, and
 * the last one clears its map and moves on or reloads. The loading observer then re-selects the
 * tab and refreshes the list.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.DialogManager;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.ErrorMessageResolver;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.SwipeToRefreshLayout;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.ReservationAdapter;

import analytics.ScreenNameProvider;

import transition.TransitionFactory;

import app.keys.async.Result;

import app.access.model.Enrollment;

import app.ui.binding.ActivityReservationListBinding;

import app.ui.dialog.ErrorDialogHelper;

import events.AccessStep;

import errors.AccessInfo;
import errors.ObjectResult;

import app.fragments.EtaFragment;

import app.model.sort.KeyDateComparator;
import app.model.sort.MenuHandler;
import app.model.sort.ValidityComparator;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.model.ItemCollection;
import app.model.RecordList;

import app.model.AssignmentEntity;
import app.model.CheckInRecord;
import app.model.GuestEntity;
import app.model.KeyState;

import sync.ActivityTransitions;

import app.storage.ReservationStorage;

import app.roomlist.RoomListItemType;

import app.ui2.GuestType;
import app.ui2.LocaleUtil;
import app.ui2.ViewModelFactory;
import app.logging.Logger2;
import app.ui2.ToolbarUtil;

public class ReservationListActivity extends ReservationSyncActivity implements ReservationAdapter.ReservationListener, ScreenNameProvider {
    @Inject
    ViewModelFactory reservationStore;
    @Inject
    ReservationStorage reservationStorage;

    private AccessActivityRouter accessRouter;
    private ErrorMessageResolver errorMessages;
    private ReservationAdapter reservationAdapter;
    private ActivityReservationListBinding binding;
    /**
     * Tab shown: 0 is ongoing and 1 is upcoming. showOngoingTab and showUpcomingTab set it, and
     * refreshList reads it to pick the data set.
     */
    private int selectedTab;
    /**
     * Set by either tab click and never reset, so after the first tap a finished sync no longer
     * moves the user to another tab.
     */
    private boolean tabTapped;


    /**
     * Set to the size of a request map when a batch starts and decremented once per result
     * callback. The batch counts as done when a counter reaches zero or below.
     */
    private int pendingIssueCount;
    private int pendingRequestCount;
    /**
     * Both maps are keyed by reservation id, so one reservation holds at most one pending request
     * of each kind. hasPendingRequests rebuilds them, and the click handlers add single entries.
     */
    private Map<String, CheckInRecord> issueRequests;
    private Map<String,AssignmentEntity> keyRequests;
    /**
     * Null while no progress dialog exists. onSyncProgress creates it lazily, and
     * dismissProgressDialog clears it again.
     */
    private EtaFragment progressDialog;
    /**
     * Keeps only the error of the result that closed a batch; errors from earlier results in the
     * same batch are overwritten.
     */
    private HMAException lastError;
    /**
     * Builds the intents for guest reservations, while accessRouter does the same for staff
     * assignments.
     */
    private ActivityRouter keyStatusHelper;

    private final DialogManager dialogManager = new DialogManager();

    /**
     * A tab counts as empty only when both its guest reservations and its staff assignments are
     * empty.
     */
    private boolean isOngoingEmpty() {
        return reservationStorage.getOngoingReservations().isEmpty() && preferenceStore.getOngoingAssignments().isEmpty();
    }

    private boolean isUpcomingEmpty()
    {
        return reservationStorage.getUpcomingReservations().isEmpty() && preferenceStore.getUpcomingAssignments().isEmpty();
    }

    /**
     * Keys that are revoked, failed to issue or have no access point are left out of request
     * candidates; every other state, null included, counts as active.
     */
    private boolean isActiveKeyState(KeyState state) {
        if(state == KeyState.KEY_REVOKED ||
                state == KeyState.ERROR_IN_ISSUE_KEY ||
                state == KeyState.WITHOUT_ACCESS_POINT ) {
            return false;
        }

        return true;
    }
    /**
     * Runs on each value from the view model's loading data. The list is refreshed every time, but
     * pending requests are re-collected only when hasUpdate is true.
     */
    private void onSyncFinished(Boolean hasUpdate) {
        // onCreate chose the tab before the first sync stored anything: until the user picks one,
        // the tab with data is chosen again from what the sync brought.
        if (!tabTapped) selectDefaultTab();
        refreshList();

        if(hasUpdate)
        {

            // hasPendingRequests rebuilds both request maps before enrollment is checked, so the
            // following batch works on fresh data.
            if(hasPendingRequests()) {
                checkGuestEnrollment();
            } else {
                ((HmaApplication) getApplication()).postCurrentActivityEvent();
            }
        }
    }

    private void observeViewModel() {
        // The observer is bound to this activity's lifecycle, so callbacks stop once the activity
        // is destroyed.
        getReservationViewModel().getLoading().observe(this, hasUpdate -> onSyncFinished(hasUpdate));
    }

    /**
     * Both tab handlers mark the tab as chosen by the user, reload its data and then tell the
     * adapter to redraw.
     */
    private void onOngoingTabClicked(View view) {
        tabTapped = true;
        showOngoingList();
        reservationAdapter.notifyDataSetChanged();
    }

    private void onUpcomingTabClicked(View view) {
        tabTapped = true;
        showUpcomingList();
        reservationAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when the ongoing tab is shown and false when upcoming is shown; onCreate uses
     * this to pick the adapter's first data. With both empty, upcoming is shown. Example: no
     * ongoing items and two upcoming reservations give selectedTab 1 and false. The third branch
     * is always taken when reached, so it only repeats the ongoing default.
     */
    private boolean selectDefaultTab()
    {
        selectedTab = 0; // default to tab 0

        showOngoingTab();

        if(isOngoingEmpty() && isUpcomingEmpty())
        {
            selectedTab = 1;
            showUpcomingTab();
            return false;
        } else if (isOngoingEmpty()){
            // switch to the tab with data
            selectedTab = 1;
            showUpcomingTab();

            return false;
        }
        else if (!isOngoingEmpty()) // ongoing tab is default anyway
        {
            selectedTab = 0;
            showOngoingTab();
        }

        return true;
    }

    /**
     * Starts one inherited reservation update for each staff entry; pendingRequestCount was set to
     * the map's size just before, to match one result per entry.
     */
    private void processKeyRequests(Map<String,AssignmentEntity> keyRequests) {
        for(Map.Entry<String,AssignmentEntity> entry : keyRequests.entrySet()) {
            AssignmentEntity reservation = entry.getValue();

            startReservationUpdate(reservation);
        }
    }

    /**
     * Each guest entry is updated through the inherited updateReservation. The issue flag is true
     * only for WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY, so a tapped WAITING_FOR_CHECK_IN_SCANDIC entry
     * is updated with false.
     */
    private void issueKeysForRequests(Map<String, CheckInRecord> requests) {
        for(Map.Entry<String,CheckInRecord> entry : requests.entrySet()) {
            CheckInRecord reservation = entry.getValue();

            boolean issue = reservation.getStatus() == GuestEntity.WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY;
            updateReservation(reservation, null, issue);
        }
    }

    /**
     * Overlaps are removed first: a staff request whose reservation id also has a guest issue
     * request is dropped, so the guest issue wins. Requests that no longer need work are removed
     * after that.
     */
    private void removeHandledRequests(Map<String, CheckInRecord> requests, Map<String,AssignmentEntity> keyRequests) {
        removeRequestedReservations(requests, keyRequests);
        removeCompletedRequests(requests, keyRequests);
    }

    private void removeRequestedReservations(Map<String, CheckInRecord> requests, Map<String,AssignmentEntity> keyRequests) {
        for(Map.Entry<String, CheckInRecord> checkin : requests.entrySet()) {
            keyRequests.remove(checkin.getKey());
        }
    }

    /**
     * A completed reservation removes its id from both maps. An invalid assignment only removes
     * the guest issue request with the same reservation id.
     */
    private void removeCompletedRequests(Map<String, CheckInRecord> requests, Map<String,AssignmentEntity> keyRequests) {
        ItemCollection reservations = reservationStorage.getReservations();
        RecordList assignments = preferenceStore.getAssignments();

        for (CheckInRecord reservation : reservations) {
            if (reservation.isCompleted()) {
                keyRequests.remove(reservation.getReservationId());
                requests.remove(reservation.getReservationId());
            }
        }

        for (AssignmentEntity asgn : assignments.toList() ) {
            if (asgn.isInvalid()) {
                requests.remove( asgn.getReservation().getReservationId() );
            }
        }
    }

    /**
     * For each stored reservation, every record with the same id that waits for the app to issue a
     * key is gathered, and the first one after sorting by KeyDateComparator is kept. Example: two
     * records with id "A", both waiting, give one entry for "A". Records not waiting add nothing,
     * and a null or empty store gives an empty map.
     */
    public Map<String, CheckInRecord> collectIssueRequests() {
        Map<String, CheckInRecord> requests = new HashMap<>();
        ItemCollection results = reservationStorage.getReservations();

        if(results != null) {
            int size = results.size();
            if(size > 0) {
                Iterator<CheckInRecord> iter = results.iterator();
                while(iter.hasNext()) {
                    CheckInRecord reservation = iter.next();

                    List<CheckInRecord> issues = findIssuingKeys(reservation.getReservationId(), results);
                    if(issues != null && issues.size() > 0) {
                        CheckInRecord issueCandidate = pickIssueKey(issues);
                        if(issueCandidate != null) {
                            requests.put(reservation.getReservationId(), issueCandidate);
                        }
                    }
                }
            }
        }

        return requests;
    }

    /**
     * For each assignment, the active keys of its reservation are gathered and one candidate is
     * chosen. It is stored only if it is still KEY_NOT_REQUESTED. Example: a reservation with one
     * KEY_ARRIVED key and one KEY_NOT_REQUESTED key gives a null pick and no request.
     */
    public Map<String, AssignmentEntity> collectKeyRequests() {
        Map<String, AssignmentEntity> requests = new HashMap<>();
        RecordList keyList = preferenceStore.getAssignments();

        if(keyList != null) {
            int size = keyList.size();
            if(size > 0) {
                Iterator<AssignmentEntity> iter = keyList.toList().iterator();
                while(iter.hasNext()) {
                    AssignmentEntity keyEntity = iter.next();

                    List<AssignmentEntity> assignments = findKeysForReservation(keyEntity.getReservation().getReservationId(), keyList);
                    if ( assignments== null || assignments.size() <= 0) {
                        continue;
                    }

                    AssignmentEntity keyCandidate = pickKeyToRequest(assignments);
                    if(keyCandidate != null &&  keyCandidate.getKeyState() == KeyState.KEY_NOT_REQUESTED) {
                        requests.put(keyEntity.getReservation().getReservationId(), keyCandidate);
                    }
                }
            }
        }

        return requests;
    }


    /**
     * Both counters are set here, but only one batch starts. Guest issues go first, and staff
     * requests wait until onReservationUpdated closes the issue batch. With nothing pending, an
     * open progress dialog is closed.
     */
    public void updatePendingRequests() {
        Map<String,CheckInRecord> issueRequests = this.issueRequests;
        Map<String,AssignmentEntity> keyRequests = this.keyRequests;

        pendingIssueCount = issueRequests.size();
        pendingRequestCount = keyRequests.size();

        if(issueRequests.size() > 0) {
            issueKeysForRequests(issueRequests);
        } else if(keyRequests.size() > 0) {
            processKeyRequests(keyRequests);
        } else {
             if(progressDialog != null) {
                 dismissProgressDialog();
             }
        }
    }

    @Override
    public void onSyncFinished() {
        super.onSyncFinished();

        dismissProgressDialog();
    }

    @Override
    public void onAssignmentSyncResult(Result<Unit> result) {
        if(--pendingRequestCount <= 0) {
            lastError = result.getError();
            keyRequests.clear();

            getReservationViewModel().loadReservations();
        }
    }

    @Override
    public void onSyncStatusChanged(Result<Enrollment> syncStatus) {
        super.onSyncStatusChanged(syncStatus);

        if (syncStatus.hasError()) {
            dismissProgressDialog();
            showKeyRequestError(syncStatus.getError());
        } else {
            updatePendingRequests();
        }
    }

    @Override
    public void updateReservationsFromList() {
        super.updateReservationsFromList();
    }

    @Override
    public String getScreenName() {
        return "Reservation List View";
    }

    @Override
    public void onGuestClicked(View v, CheckInRecord reservation, MotionEvent lastTouchEvent)
    {
        if (reservation.getStatus() == GuestEntity.WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY
                || reservation.getStatus() == GuestEntity.WAITING_FOR_CHECK_IN_SCANDIC)

        {
            issueRequests.put(reservation.getReservationId(), reservation);
            checkGuestEnrollment();
        }
        else {
            Intent intent = keyStatusHelper.createReservationIntent( reservation.getStatus(), reservation.getReservationId(), GuestType.GUEST.toString() );
            ActivityTransitions.start(this, intent,
                TransitionFactory.createForReservationState(this, this.getWindow(), reservation.getStatus(), v, lastTouchEvent));

        }
    }

    @Override
    public void onReservationUpdated(Result<Unit> result) {
        if(--pendingIssueCount <= 0) {
            lastError = result.getError(); // get the last error
            issueRequests.clear();

            if(keyRequests.size() > 0) {
                processKeyRequests(keyRequests);
            } else {
                super.onReservationUpdated(result);
            }
        }
    }

    @Override
    public void onSyncProgress(AccessInfo accessInfo) {
        GuestType credential = accessInfo.getCredential();
        String key = accessInfo.getIdentifier();

        boolean issuingKey = false;
        if (credential == GuestType.GUEST) {
            CheckInRecord info = reservationStorage.findByKey(key);
            if (info != null && (info.getStatus() == GuestEntity.WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY
                    || info.getStatus() == GuestEntity.WAITING_FOR_BACKEND_TO_ISSUE_KEY)) {
                issuingKey = true;
            }
        } else if (credential == GuestType.STAFF) {
            AssignmentEntity info = preferenceStore.findById(key);
            if (info != null) {
                issuingKey = true;
            }
        }

        AccessStep status = accessInfo.getDetails();
        Logger2.tagged("ReservationListActivity").debug("%s", accessInfo);

        if (progressDialog == null) {
            progressDialog = EtaFragment.newInstance(key, null);
            progressDialog.showWaiting(getProgressMessage(status, issuingKey));
            dialogManager.showDialogIfAbsent(getSupportFragmentManager(),
                    progressDialog, "update_reservation_progress_dialog");
        } else if (progressDialog.isAdded()) {
            progressDialog.showWaiting(getProgressMessage(status, issuingKey));
        }
    }

    /**
     * ENROLLING always shows the initialisation message; every other step shows the key-request or
     * check-in message chosen by issuingKey.
     */
    int getProgressMessage(AccessStep status, boolean issuingKey) {
        switch (status) {
            case ENROLLING:
                return R.string.mobile_access_initialzation_message;
            default:
                if (issuingKey) {
                    return R.string.key_requesting_message;
                } else {
                    return R.string.checking_in_message;
                }
        }
    }

    /**
     * Reloads the adapter from the tab in selectedTab and redraws it; it needs the adapter built
     * in onCreate.
     */
    private void refreshList()
    {
        if(selectedTab == 0)
        {
            //default to tab 0
            showOngoingList();
        }
        else
        {
            showUpcomingList();
        }

        reservationAdapter.notifyDataSetChanged();
    }

    /**
     * Only an attached dialog is dismissed and forgotten. A dialog that is not yet attached stays
     * referenced, so onSyncProgress does not build a second one.
     */
    private void dismissProgressDialog() {
        if(progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onReservationClicked(View v, AssignmentEntity reservation, MotionEvent lastTouchEvent)
    {
        if (reservation.getKeyState() == KeyState.KEY_NOT_REQUESTED) {
            keyRequests.put(reservation.getReservation().getReservationId(), reservation);
            checkGuestEnrollment();
        }  else {
            Intent intent = accessRouter.createAccessIntent( reservation.getKeyState(), reservation.getReservationId(), GuestType.STAFF.toString() );
            ActivityTransitions.start(this, intent,
                TransitionFactory.createForKeyState(this, this.getWindow(), reservation.getKeyState(), v, lastTouchEvent));

        }
    }

    /**
     * Returns a new list, possibly empty, of the active keys whose assignment belongs to the given
     * reservation id.
     */
    private List<AssignmentEntity> findKeysForReservation(String id, RecordList keys) {
        List<AssignmentEntity> assignments = new ArrayList<>();

        for(AssignmentEntity k : keys.toList()) {
            if(id.equals(k.getReservation().getReservationId()) && isActiveKeyState(k.getKeyState())) {
                assignments.add(k);
            }
        }

        return assignments;
    }

    /**
     * Returns null when any key already arrived or is awaited, so no second request is made.
     * Otherwise it sorts the caller's list in place with ValidityComparator and returns the first
     * element. The list must be non-empty, which the caller checks.
     */
    private AssignmentEntity pickKeyToRequest(List<AssignmentEntity> assignments) {
        // no request while a key has already arrived or is awaited
        boolean valid = true;
        for(AssignmentEntity a: assignments) {
            if(a.getKeyState() == KeyState.KEY_ARRIVED || a.getKeyState() == KeyState.KEY_AWAITING) {
                valid = false;
                break;
            }
        }

        if(valid) {
            Collections.sort(assignments, new ValidityComparator());
            return assignments.get(0);
        } else {
            return null;
        }
    }

    /**
     * Sorts the given list in place and returns its head; an empty list would throw, so callers
     * check the size first.
     */
    private CheckInRecord pickIssueKey(List<CheckInRecord> reservations) {
        Collections.sort(reservations, new KeyDateComparator());
        return reservations.get(0);
    }

    /**
     * Matches by reservation id and keeps only records waiting for the app to issue a key.
     */
    private List<CheckInRecord> findIssuingKeys(String id, ItemCollection reservations) {
        List<CheckInRecord> results = new ArrayList<>();
        for(CheckInRecord r : reservations) {
            if(id.equals(r.getReservationId()) && r.getStatus() == GuestEntity.WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY) {
                results.add(r);
            }
        }
        return results;
    }

    /**
     * Unauthorized error codes are left to the dialog manager. Any other error shows a localized
     * message, with the generic key-request text used when the resolver has no specific one.
     */
    final void showKeyRequestError(HMAException requestKeyError) {
        if (!dialogManager.handleUnauthorized(requestKeyError.getErrorCode(), getSupportFragmentManager())) {

            Resources resources = LocaleUtil.getLocalizedResources(this);

            ErrorDialogHelper helper = new ErrorDialogHelper();
            helper.setMessage(resources.getString(errorMessages.getErrorResId(requestKeyError, R.string.request_key_error)));

            helper.show(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityReservationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());

        ((HmaApplication) getApplication()).getAppComponent().inject(this);
        observeViewModel();

        setSwipeRefreshLayout((SwipeToRefreshLayout) findViewById(R.id.swipe_refresh_view));

        ToolbarUtil.setupToolbar(this, binding.toolBar, false);

        keyStatusHelper = new ActivityRouter(this);
        accessRouter = new AccessActivityRouter(this);

        errorMessages = new ErrorMessageResolver(this);

        boolean show = selectDefaultTab();

        if(show)
        {
            reservationAdapter = new ReservationAdapter(this,
                reservationStorage.getOngoingReservations(),
                preferenceStore.getOngoingAssignments(),
                RoomListItemType.ONGOING_RESERVATION, RoomListItemType.ONGOING_ASSIGNMENT);
        } else {
            reservationAdapter = new ReservationAdapter(this, reservationStorage.getUpcomingReservations(),
                    preferenceStore.getUpcomingAssignments(), RoomListItemType.UPCOMING_RESERVATION, RoomListItemType.UPCOMING_ASSIGNMENT);
        }

        reservationAdapter.setListener(this);

        if(hasPendingRequests()) {
            checkGuestEnrollment();
        }

        binding.ongoingTab.setOnClickListener(tab -> onOngoingTabClicked(tab));
        binding.upcomingTab.setOnClickListener(tab -> onUpcomingTabClicked(tab));

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            getReservationViewModel().loadReservations();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar_menu, menu);

        // Replaces the about item's icon with the settings wheel after inflation.
        menu.findItem(R.id.menu_about).setIcon(R.drawable.ic_settings_wheel);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Menu handling is left entirely to MenuHandler, and its result is returned.
        return MenuHandler.handleMenuItem(item, this);
    }

    /**
     * Marks the tab, then sets data and header types before rebuilding the sections, so the
     * rebuild uses the ongoing set.
     */
    private void showOngoingList()
    {
        showOngoingTab();

        reservationAdapter.setData(reservationStorage.getOngoingReservations(), preferenceStore.getOngoingAssignments());
        reservationAdapter.setHeaderTypes(RoomListItemType.ONGOING_RESERVATION, RoomListItemType.ONGOING_ASSIGNMENT);
        reservationAdapter.rebuildSections();
    }

    /**
     * The empty-list notification text is hidden on the ongoing tab and shown on the upcoming tab.
     * Texts come from the localized resources, but drawables and colors come from the default
     * ones.
     */
    private void showOngoingTab()
    {
        selectedTab = 0;

        binding.emptyListView.notificationText.setVisibility(View.GONE);
        Resources resources = LocaleUtil.getLocalizedResources(this);

        // change tab
        binding.ongoingTab.setText(resources.getString(R.string.ongoing_title));
        binding.ongoingTab.setBackground(getResources().getDrawable(R.drawable.ongoing_selected));
        binding.ongoingTab.setTextColor(getResources().getColor(R.color.white));
        binding.upcomingTab.setText(resources.getString(R.string.upcoming_title));
        binding.upcomingTab.setBackground(getResources().getDrawable(R.drawable.upcoming_unselected));
        binding.upcomingTab.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    private void showUpcomingList()
    {
       showUpcomingTab();

       reservationAdapter.setData(reservationStorage.getUpcomingReservations(), preferenceStore.getUpcomingAssignments());
       reservationAdapter.setHeaderTypes(RoomListItemType.UPCOMING_RESERVATION, RoomListItemType.UPCOMING_ASSIGNMENT);
       reservationAdapter.rebuildSections();
    }

    private void showUpcomingTab()
    {
        selectedTab = 1;

        binding.emptyListView.notificationText.setVisibility(View.VISIBLE);
        Resources resources = LocaleUtil.getLocalizedResources(this);

        // change the tab
        binding.ongoingTab.setText(resources.getString(R.string.ongoing_title));
        binding.ongoingTab.setBackground(getResources().getDrawable(R.drawable.ongoing_unselected));
        binding.ongoingTab.setTextColor(getResources().getColor(R.color.colorAccent));
        binding.upcomingTab.setText(resources.getString(R.string.upcoming_title));
        binding.upcomingTab.setBackground(getResources().getDrawable(R.drawable.upcoming_selected));
        binding.upcomingTab.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onResume() {
        super.onResume();
        setupList();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Sticky event delivered on the main thread. The counter is only decremented while it is
     * positive, so extra events cannot push it below zero, and the dialog closes when the last one
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ObjectResult result) {
        Logger2.tagged("ReservationListActivity").debug("%s", result);

        if(pendingRequestCount > 0 && --pendingRequestCount <= 0) {
            dismissProgressDialog();
        }
    }

    private void setupList()
    {
        // Sets the title and empty-view texts from localized resources, attaches the adapter, then
        // refreshes the current tab.
        Resources resources = LocaleUtil.getLocalizedResources(this);

        // setup resource
        binding.toolBar.setTitle(resources.getString(R.string.list_navigation_title));

        binding.emptyListView.notificationHeaderText.setText(resources.getString(R.string.empty_reservation_title_info));
        binding.emptyListView.notificationText.setText(resources.getString(R.string.empty_reservation_description_info));

        binding.reservationRecyclerView.setEmptyView(findViewById(R.id.empty_view));
        binding.reservationRecyclerView.setAdapter(reservationAdapter);

        refreshList();
    }

    /**
     * Apart from the return value, this rebuilds issueRequests and keyRequests. It also returns
     * true when a reservation waits for the front desk to reissue its key in person, even when
     * both maps are empty.
     */
    private boolean hasPendingRequests() {
        boolean hasRequests = false;
        issueRequests = collectIssueRequests();
        keyRequests = collectKeyRequests();
        removeHandledRequests(issueRequests, keyRequests);

        Iterator<CheckInRecord> iter = reservationStorage.getReservations().iterator();
        boolean pendingKeys = false;
        while(iter.hasNext()) {
            CheckInRecord reservation = iter.next();
            if(reservation.getStatus() == GuestEntity.WAITING_FOR_FRONT_DESK_TO_REISSUE_KEY_IN_PERSON) {
                pendingKeys = true;
                break;
            }
        }

        hasRequests = pendingKeys
                    || (issueRequests.size() > 0)
                    || (keyRequests.size() > 0);

        return hasRequests;
    }
}
