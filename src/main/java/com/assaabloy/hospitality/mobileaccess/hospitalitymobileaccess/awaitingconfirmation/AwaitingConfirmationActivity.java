/*
 * Shows the screen a newly registered user sees while email confirmation is pending, and leaves it
 * once assignments sync. Completion arrives by either of two paths: the view model's assignments
 * LiveData, refreshed on each resume and on retry, or a sticky ASSIGNMENT_SYNC_COMPLETED event
 * received while the bus is registered between onStart and onStop. Both paths call onRegistered,
 * which stores REGISTERED, opens the next screen and finishes. Sync failures come through the
 * error LiveData as a retry dialog. The wrong-email button stores UNREGISTERED to route back to
 * registration. The view model must be injected and created in onCreate before any later callback
 * touches it.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.awaitingconfirmation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.model.sort.MenuHandler;
import app.analytics.Analytics;
import analytics.ScreenNameProvider;
import app.analytics.TrackingEvent;
import app.ui.binding.AwaitingConfirmationBinding;
import app.fragments.MessageFragment;
import app.fragments.OnActionListener;
import app.ui2.LocaleUtil;
import app.ui2.ToolbarUtil;
import app.ui2.ViewModelFactory;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.DialogManager;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.ErrorMessageResolver;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ActivityRouter;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ApplicationSyncActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm.UpdateDevicePropertiesService;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import events.AnalyticsEvent;
import events.EventBus;

import storage.ApplicationState;
import app.storage.ApplicationStorage;
import app.storage.ConsentStore;

import viewmodel.AwaitingConfirmationViewModel;

import java.util.List;

/**
 * Waiting for registration confirmation
 */
public class AwaitingConfirmationActivity extends ApplicationSyncActivity implements ScreenNameProvider {

    /**
     * Registered in onStart and dropped in onStop, or earlier once the sync-completed event
     * arrives.
     */
    private final EventBus eventBus = EventBus.getDefault();
    /**
     * Shows and looks up this screen's error dialogs through the support fragment manager.
     */
    private final DialogManager dialogManager = new DialogManager();
    /**
     * Retry dialog controller; attached when the dialog is first shown and again in
     * onRestoreInstanceState after recreation.
     */
    private final OnActionListener retryListener = new OnActionListener() {
        @Override
        public void onAction(View view) {
            // Only the retry button re-runs the sync; clicks from any other view id are ignored.
            if (view.getId() == R.id.retryBtn) {
                viewModel.refresh();
            }
        }
    };
    /**
     * Has no access modifier so AwaitingConfirmationInjector, in the same package, can assign it;
     * it stays null until initViewModel runs inject.
     */
    ViewModelFactory viewModelFactory;

    private AwaitingConfirmationBinding binding;
    private ConsentStore registrationTracker;
    private Resources resources;
    /**
     * Supplies the email address substituted into the confirmation instructions.
     */
    private ApplicationStorage emailStore;
    /**
     * Holds the registration state that navigateAfterStatus writes and the router then reads.
     */
    private ApplicationState registrationStore;
    private ActivityRouter navigator;
    private AwaitingConfirmationViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = AwaitingConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before observeViewModel and before onResume, both of which dereference
        // viewModel.
        initViewModel();
        observeViewModel();
        ToolbarUtil.setupToolbar(this, binding.toolBar, false);

        navigator = new ActivityRouter(this);
        registrationStore = new ApplicationState(this);
        emailStore = new ApplicationStorage(this);

        binding.wrongEmailBtn.setOnClickListener(this::onWrongEmailClicked);
    }

    /**
     * Shared end point of both completion paths. The forward slide animation is set right after
     * startActivity and finish, where Android applies it to that transition.
     */
    @Override
    public void onRegistered() {
        registrationTracker = new ConsentStore(this);
        navigateAfterStatus(ApplicationState.RegistrationState.REGISTERED);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        UpdateDevicePropertiesService.startRegistration(this);
    }

    /**
     * Saves the state, then builds the destination intent from the value read back from storage so
     * the router sees what was persisted; finish removes this screen so Back does not return to
     * it.
     */
    private void navigateAfterStatus(ApplicationState.RegistrationState status) {
        registrationStore.setState(status);
        startActivity(navigator.createRegistrationIntent(registrationStore.getState()));
        finish();
    }

    /**
     * handleUnauthorized gets the first chance at the error code; only when it returns false is a
     * message resolved and a retry dialog shown, whose button reaches viewModel.refresh through
     * retryListener.
     */
    private void showRetryError(HMAException exc) {
        if (!dialogManager.handleUnauthorized(exc.getErrorCode(), getSupportFragmentManager())) {
            ErrorMessageResolver resolver = new ErrorMessageResolver(this);
            String errorMessage = resolver.getErrorMessage(exc);
            dialogManager.showRetryErrorDialog(getSupportFragmentManager(), errorMessage, retryListener);
        }
    }

    /**
     * Assignments were successfully synced.
     */
    private void onAssignmentsLoaded(List<?> assignments) {
        // The list itself is unused; any emission from the assignments LiveData counts as a
        // finished sync.
        onRegistered();
    }

    /**
     * User wants to change registered email address
     */
    private void onWrongEmailClicked(View v) {
        Analytics.track(TrackingEvent.RE_REGISTER);
        navigateAfterStatus(ApplicationState.RegistrationState.UNREGISTERED);
        // Slides in the opposite direction from onRegistered, so returning to registration
        // animates backward.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    private void unregisterEventBus() {
        // The check keeps onStop from unregistering a second time after onEventMainThread already
        // did.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    private void showEmailInstructions() {
        // Fetched again on every resume, so the texts follow LocaleUtil's current locale rather
        // than the one in effect at onCreate.
        resources = LocaleUtil.getLocalizedResources(this);
        binding.checkYourEmailTxt.setText(resources.getString(R.string.email_verification_title));
        binding.wrongEmailBtn.setText(resources.getString(R.string.wrong_email_address));
        // String.format places the stored email into the localized instruction template.
        binding.confirmationTxt.setText(String.format(resources.getString(R.string.email_verification_instruction), emailStore.getEmail()));
    }

    private void initViewModel() {
        HmaApplication app = (HmaApplication) getApplication();
        // Fills viewModelFactory; without this the provider below would be given a null factory.
        app.getAppComponent().inject(this);

        // ViewModelProvider hands back the same instance for this activity across configuration
        // changes.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(AwaitingConfirmationViewModel.class);
    }

    private void observeViewModel() {
        // Observers are bound to this activity's lifecycle, so they deliver only while it is
        // started.
        viewModel.assignments().observe(this, this::onAssignmentsLoaded);
        viewModel.error().observe(this, this::showRetryError);
    }

    @Override
    public String getScreenName() {
        // Fixed screen name reported to analytics through ScreenNameProvider.
        return "Awaiting Email Confirmation View";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_menu, menu);

        MenuItem privacyMenuItem = menu.findItem(R.id.menu_about);

        // The about item's icon is replaced with the settings wheel at runtime.
        privacyMenuItem.setIcon(R.drawable.ic_settings_wheel);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Declared sticky and delivered on the main thread, so a completion event posted before
     * onStart can still reach this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AnalyticsEvent event) {
        if (event == AnalyticsEvent.ASSIGNMENT_SYNC_COMPLETED) {
            // Unregistering first keeps a re-delivered event from running onRegistered a second
            // time.
            unregisterEventBus();
            onRegistered();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuHandler.handleMenuItem(item, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.pause();
        // Pause comes before release, mirroring resume followed by refresh in onResume.
        viewModel.release();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The dialog fragment comes back from saved state, and reattaching retryListener here lets
        // Retry on a restored dialog still reach viewModel.refresh.
        MessageFragment messageFragment =
                (MessageFragment) dialogManager.findDialog(getSupportFragmentManager(), "tag_retry_error_dialog");
        if (messageFragment != null) {
            messageFragment.setController(retryListener);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        showEmailInstructions();
        viewModel.resume();
        // Each return to the screen re-checks the sync, so confirmation done in the email client
        // is picked up on resume.
        viewModel.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop so no events reach the activity once it is stopped.
        unregisterEventBus();
        super.onStop();
    }
}
