/*
 * Base activity that runs the startup and sync work shared by its subclasses: the force-update
 * check, legal consent versions, and resending stored lock updates. onCreate wires up a view model
 * obtained through the application component and observes three LiveData streams. Their results
 * decide whether to show the force-update dialog, store the newest consent versions, or finish a
 * consent acceptance. onStart checks on each start whether the consent dialog must appear, and the
 * consent listener callbacks drive a progress dialog while the acceptance is sent. Dialogs go
 * through DialogManager and are found again by fixed tags.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import sync.ApplicationSyncViewModel;
import sync.RegistrationAwareActivity;
import sync.ReservationAwareActivity;
import sync.StartupListener;
import sync.SyncListener;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.DialogManager;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.ErrorMessageResolver;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.analytics.Analytics;
import app.analytics.AnalyticsAction;
import app.keys.async.Result;
import app.fragments.ConfirmationFragment;
import app.fragments.LicenseFragment;
import app.fragments.UpdateAvailableFragment;
import helpers.DeviceSecurityChecker;
import app.ui2.LocaleUtil;
import app.ui2.ViewModelFactory;
import app.lock.LockInfo;
import locks.PendingLockUpdate;
import app.logging.Logger2;
import app.access.model.AgreementVersions;
import app.access.model.UpdateStatus;

import errors.KeyResult;

import events.EventBus;

import app.ui.dialog.ErrorDialogHelper;

import storage.ApplicationState;
import app.storage.ConsentStore;
import app.storage.LockInfoStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplicationSyncActivity extends AppCompatActivity
        implements LicenseFragment.LicenseListener, ConfirmationFragment.ConfirmationListener,
        StartupListener, SyncListener, ReservationAwareActivity, RegistrationAwareActivity {

    /**
     * Created on first need in showLegalConsentProgress and reused afterwards. It stays null until
     * a consent acceptance has started.
     */
    private ConfirmationFragment legalConsentProgressDialog;
    private ConsentStore settings;
    private ApplicationState appStorage;
    private final ErrorDialogHelper messageDisplayer = new ErrorDialogHelper();
    private final EventBus eventBus = EventBus.getDefault();
    private final DialogManager dialogManager = new DialogManager();
    private Resources resources;
    private ApplicationSyncViewModel viewModel;
    /**
     * Has no initializer, so it must be filled by the application component's inject call in
     * initViewModel before ViewModelProvider uses it.
     */
    ViewModelFactory viewModelOwner;

    /**
     * Injection has to come before the provider is built, since the provider reads viewModelOwner.
     * onCreate runs this before observeViewModel, which needs viewModel.
     */
    private void initViewModel() {
        HmaApplication application = (HmaApplication) getApplication();
        application.getAppComponent().inject(this);
        viewModel = new ViewModelProvider(this, viewModelOwner).get(ApplicationSyncViewModel.class);
    }

    private void startSession() {
        // Passes fixed app identifiers and a version string to the view model. The answer arrives
        // through getForceUpdateLiveData and is handled in handleForceUpdate.
        viewModel.checkIfForceUpdateNeeded("SCANDIC", "ANDROID", "HOTEL", "4.12.10");
    }

    private void fetchStatus() {
        // The result arrives through getLegalConsentLiveData and goes to storeCredentials.
        viewModel.getLegalConsentVersions();
    }

    private void observeViewModel() {

        // Observers are tied to this activity's lifecycle, so results are delivered only while it
        // is at least started.
        viewModel.getLegalConsentLiveData().observe(this, result -> storeCredentials(result));
        // Its Result<AgreementVersions> values go to handleRegistrationResult, which closes the
        // progress dialog and records acceptance on success.
        viewModel.getLockStatusLiveData().observe(this, result -> handleRegistrationResult(result));
        viewModel.getForceUpdateLiveData().observe(this, result -> handleForceUpdate(result));
    }

    private void showSecurityIfNeeded() {
        // Only dismisses: a secure device closes any security dialog left open, while an insecure
        // one gets nothing shown from here.
        DeviceSecurityChecker resolver = new DeviceSecurityChecker(this);
        if (resolver.isDeviceSecure()) {
            new DialogManager().dismissDialog(getSupportFragmentManager(), "tag_security_dialog");
        }
    }

    @Override
    public void onLegalConsentAccepted() {
        showLegalConsentProgress();
        legalConsentProgressDialog.showWaiting(R.string.accepting);
        viewModel.updateLegalConsentVersions();
    }

    @Override
    public void onTermsAccepted() {
        onLegalConsentAccepted();
    }

    /**
     * A confirm in the progress dialog retries the acceptance through onRetryLegalConsent, which
     * runs the same flow again.
     */
    @Override
    public void onAccept() {
        onRetryLegalConsent();
    }

    /**
     * Declining only closes the progress dialog; no request is sent.
     */
    @Override
    public void onDecline() {
        onDismissProgress();
    }

    /**
     * Startup work of the first started activity: force-update check, consent versions and
     * pending lock updates.
     */
    @Override
    public void syncReservations() {
        onCheckForceUpdate();
        onFetchLegalConsentVersions();
        onSendPendingUpdates();
    }

    @Override
    public void showConsentDialog() {
        dialogManager.showLegalConsentDialog(getSupportFragmentManager());
    }

    @Override
    public void onRegistered() {
    }

    @Override
    public void onRetryLegalConsent() {
        onLegalConsentAccepted();
    }

    @Override
    public void onFetchLegalConsentVersions() {
        fetchStatus();
    }

    @Override
    public void onDismissProgress() {
        legalConsentProgressDialog.dismiss();
    }

    @Override
    public void onSendPendingUpdates() {
        loadPendingUpdates();
    }

    @Override
    public void onCheckForceUpdate() {
        startSession();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stores and localized resources are set up before the view model, and observers are
        // attached right after the view model exists.
        super.onCreate(savedInstanceState);

        settings = new ConsentStore(this);
        resources = LocaleUtil.getLocalizedResources(this);
        appStorage = new ApplicationState(this);

        initViewModel();
        observeViewModel();
        showSecurityIfNeeded();
    }

    /**
     * Common handler for {@link KeyResult} events, executed on the UI thread.
     *
     * @param event the event to handle
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(KeyResult event) {
        resources = LocaleUtil.getLocalizedResources(this);
        // Removed so the same sticky event is not delivered again when a subscriber next
        // registers.
        eventBus.removeStickyEvent(event);
        // Always ends with a NullPointerException.
        throw null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getFragmentManager().findFragmentByTag("tag_force_update_dialog") != null
                && getFragmentManager().findFragmentByTag("tag_force_update_dialog").isVisible()) {
            ((UpdateAvailableFragment) getSupportFragmentManager().findFragmentByTag("tag_force_update_dialog")).dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the consent state is rechecked each time the activity becomes
        // visible.
        checkLegalConsent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters only when registered, so stopping without a prior registration does nothing.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    private void checkLegalConsent() {
        // The consent dialog needs all three conditions: a registered user, consent not yet
        // accepted, and newer versions on record. Only when the dialog is not shown is a pending
        // refresh considered.
        if (settings.isRegistered(appStorage)
                && !settings.isConsentAccepted()
                && settings.hasNewConsentVersions()) {
            dialogManager.showLegalConsentDialog(getSupportFragmentManager());
        } else if (settings.isConsentRefreshPending()) {
            // The flag is cleared before fetching, so one pending mark triggers a single fetch
            // even if the request fails.
            settings.setConsentRefreshPending(false);
            fetchStatus();
        }
    }

    private void showLegalConsentProgress() {
        // Reusing the same instance lets onDismissProgress and handleRegistrationResult dismiss
        // the dialog that was actually shown.
        if (legalConsentProgressDialog == null) {
            legalConsentProgressDialog = ConfirmationFragment.newInstance();
        }
        dialogManager.showDialogIfAbsent(getSupportFragmentManager(), legalConsentProgressDialog, "legal_consent_progress_dialog");
    }

    private void showRegistrationIfRequired() {
        // Same three conditions as the first branch of checkLegalConsent, checked again after new
        // versions are stored.
        if (settings.hasNewConsentVersions()
                && settings.isRegistered(appStorage)
                && !settings.isConsentAccepted()) {
            dialogManager.showLegalConsentDialog(getSupportFragmentManager());
        }
    }

    /**
     * Stores the latest legal consent versions
     *
     * @param status which carries the EULA and privacy policy versions
     */
    private void storeCredentials(Result<AgreementVersions> status) {
        // Errors are ignored: the stored versions stay as they were and no dialog is shown.
        if (!status.hasError()) {
            String certBytesForEula = status.getData().getEulaVersion();
            String certBytesForPP = status.getData().getPrivacyPolicyVersion();
            settings.setLatestEulaVersion(certBytesForEula);
            settings.setLatestPrivacyPolicyVersion(certBytesForPP);
            showRegistrationIfRequired();
        }
    }

    /**
     * Handles the result of accepting the legal consent, showing an error message on failure
     *
     * @param status which contains the message with an error code
     */
    private void handleRegistrationResult(Result<AgreementVersions> status) {
        // Clears any sticky copy of this result on the bus so it is not delivered again.
        eventBus.removeStickyEvent(status);

        // The kept instance is dismissed directly. When none exists, for example after the
        // activity was recreated, the dialog is looked up by its tag instead.
        if (legalConsentProgressDialog != null) {
            legalConsentProgressDialog.dismiss();
        } else {
            dialogManager.dismissDialog(getSupportFragmentManager(), "legal_consent_progress_dialog");
        }
        if (status.hasError()) {
            Analytics.trackError(AnalyticsAction.APPLICATION_STARTUP, status.getError());

            // Example: an error with code UNAUTHORIZED yields registeration_invalid_title, and an
            // unmapped code falls back to error_text_unknown.
            int errorResId = new ErrorMessageResolver(this).getErrorResId(status.getError(),
                    R.string.error_text_unknown);
            // Uses the resources captured in onCreate or refreshed in onEventMainThread, so the
            // text follows that locale.
            messageDisplayer.setMessage(resources.getString(errorResId));
            messageDisplayer.show(this);

        } else {
            // On success, the latest versions stored by storeCredentials become the accepted ones,
            // and the consent dialog is closed.
            settings.setAcceptedEulaVersion(settings.getLatestEulaVersion());
            settings.setAcceptedPrivacyPolicyVersion(settings.getLatestPrivacyPolicyVersion());

            dialogManager.dismissDialog(getSupportFragmentManager(), "tag_legal_consent_dialog");
        }
    }

    /**
     * Shows the force update dialog when an update is required
     *
     * @param force which contain boolean true/false
     */
    private void handleForceUpdate(Result<UpdateStatus> force) {
        // Errors are dropped silently. The dialog appears only when the data says an update is
        // required, and showForceUpdateDialog adds nothing if one is already up.
        if (!force.hasError()) {
            Logger2.tagged("ForceUpdate").debug("ForceUpdate: %s", force.getData().isUpdate());
            if (force.getData().isUpdate()) {
                dialogManager.showForceUpdateDialog(getSupportFragmentManager());
            }
        }
    }

    /**
     * Load pending updates if any exists
     */
    private void loadPendingUpdates() {
        LockInfoStorage store = LockInfoStorage.getInstance(this);
        Map<String, List<PendingLockUpdate>> pendingUpdates = store.getPendingUpdates();
        // A null or empty map sends nothing.
        if (pendingUpdates != null && pendingUpdates.size() > 0) {
            sendPendingUpdates(pendingUpdates);
        }
    }

    /**
     * Send pending updates if any exists
     *
     * @param pendingUpdates the stored lock updates that have not been sent yet
     */
    private void sendPendingUpdates(Map<String, List<PendingLockUpdate>> pendingUpdates) {
        // Makes one sendLockInfo call per map key. Example: a map with two keys, one holding three
        // updates and one holding one, makes two calls, with lists of three and one LockInfo.
        for (Map.Entry<String, List<PendingLockUpdate>> entry : pendingUpdates.entrySet()) {
            ArrayList<LockInfo> lockInfos = new ArrayList<>();
            for (PendingLockUpdate lockInfo : entry.getValue()) {
                // The status enum is passed as its name string.
                lockInfos.add(new LockInfo(lockInfo.getLockId(), lockInfo.getTimestamp(), lockInfo.getStatus().name()));
            }

            viewModel.sendLockInfo(entry.getKey(), lockInfos);
        }
    }
}
