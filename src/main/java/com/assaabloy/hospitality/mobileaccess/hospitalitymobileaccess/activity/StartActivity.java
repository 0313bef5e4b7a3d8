/*
 * Launcher entry point. onCreate sets whether crash reports are collected, then startupCheck seeds
 * consent and checks for BLE support. Without BLE, a not-eligible error dialog appears. With BLE,
 * device settings are fetched. Success, or a server communication failure, leads to
 * launchNextScreen. That waits out whatever remains of a 650 ms splash, then opens either the
 * intro pager or the screen ActivityRouter picks for the registration state, and finishes. Any
 * other error shows a dialog, and dismissing it closes the activity.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.Analytics;
import app.analytics.AnalyticsAction;
import app.keys.async.ResultCallback;
import errors.ErrorDomain;
import errors.ErrorType;
import preferences.AnalyticsSettings;
import storage.ApplicationState;
import app.storage.ConsentStore;
import preferences.LanguagePreference;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.DialogManager;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.ErrorMessageResolver;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.TimeUnit;

/**
 * Activity launched from the application launcher that checks the application settings
 * as well as loading the application state and launching the correct Activity based on the
 * current state.
 */
public class StartActivity extends AppCompatActivity {

    private static final String TAG = "StartActivity";
    private static final BleSupportChecker bleChecker = new BleSupportChecker();

    /**
     * Equals 650 ms. It is the shortest time the splash stays up, measured from startTimeMillis.
     */
    private static final long SPLASH_DELAY_MS = TimeUnit.MILLISECONDS.toMillis(650);

    private DialogManager errorDialogPresenter;
    private ApplicationState registrationStateProvider;
    private ActivityRouter activityRouter;
    LanguagePreference sessionStore;

    private AnalyticsSettings analyticsSettings;

    /**
     * Uptime when init began. launchNextScreen subtracts this from the current uptime.
     */
    private long startTimeMillis;

    static class BleSupportChecker {
        boolean isBleSupported(Context context) {
            return BleSupportHelper.supportsBle(context);
        }
    }

    private void showErrorDialog(HMAException ex) {
        String msg = new ErrorMessageResolver(this).getErrorMessage(ex);
        // The dialog's dismiss callback finishes this activity, so the app goes no further from an
        // error.
        errorDialogPresenter.showErrorDialog(getSupportFragmentManager(), msg, false, this::onErrorDismissed);
    }

    private void onErrorDismissed(View button) {
        finish();
    }

    private void openNextScreen() {
        AnalyticsSettings analyticsSettings = new AnalyticsSettings(getApplicationContext());
        // The intro shows only when its flag is set and the user is UNREGISTERED. In every other
        // case the router maps the registration state to a screen.
        if (analyticsSettings.shouldShowIntro() && registrationStateProvider.getRegistrationState() == ApplicationState.RegistrationState.UNREGISTERED) {
            Bundle bundle = new Bundle();
            bundle.putString("launched_from", StartActivity.class.getSimpleName());
            Intent intent = new Intent(getApplicationContext(), AboutAppViewPagerActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(
                    activityRouter.createRegistrationIntent(
                            registrationStateProvider.getRegistrationState()));
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void startApplicationInit(long startTimeMillis) {
        // The value is kept before the async call starts, so the splash time includes the settings
        // request.
        this.startTimeMillis = startTimeMillis;
        HmaApplication.from(getApplication()).getDeviceSettings()
                .execute(new ResultCallback<Void>() {
                    @Override
                    public void onError(HMAException ex) {
                        Analytics.trackFailed(AnalyticsAction.APPLICATION_STARTUP, ex);
                        if (ex.getErrorCode() == ErrorType.SERVER_COMMUNICATION_FAILED) {
                            // A server communication failure is not fatal here, proceed into the application
                            launchNextScreen();
                        }else {
                            // Any error other than a server communication failure stops startup.
                            showErrorDialog(ex);
                        }
                    }

                    @Override
                    public void onSuccess(Void nothing) {
                        launchNextScreen();
                    }
                });
    }

    /**
     * Sets both analytics and crash consent to true on the first start; later starts keep the
     * user's choice.
     */
    private void configureWindow() {
        // Consent is seeded only when no flags exist yet, so a later choice by the user is never
        // overwritten.
        ConsentStore consentStore = new ConsentStore(this);
        if (!consentStore.hasConsentFlags()) {
            consentStore.setAnalyticsConsent(true);
            consentStore.setCrashlyticsConsent(true);
        }
    }

    private void launchNextScreen() {
        // Skips launching when the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        Analytics.trackCompleted(AnalyticsAction.APPLICATION_STARTUP);
        new StringBuilder().append("launchActivityForState, state: ").append(registrationStateProvider.getRegistrationState().name());
        // Always delay the initial start screen to show a splash screen
        long elapsedMillis = SystemClock.uptimeMillis() - startTimeMillis;
        // For example, if init took 200 ms the delay is 450 ms. If it took 800 ms, 650 - 800 =
        // -150, which is clamped to 0, so the next screen opens at once.
        long delayMillis = Math.max(SPLASH_DELAY_MS - elapsedMillis, 0);
        // Delayed launch, allow the splash screen to show in a while
        new Handler().postDelayed(this::openNextScreen, delayMillis);
    }

    //--------------------------------------------------------------------------------------------
    // Activity lifecycle
    //--------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The router, the state store and the dialogs must exist before startupCheck, because its
        // callbacks use them.
        registrationStateProvider = new ApplicationState(this);
        errorDialogPresenter = new DialogManager();
        activityRouter = new ActivityRouter(this);
        sessionStore = new LanguagePreference(this);
        analyticsSettings = new AnalyticsSettings(this);

        getIntent().getData();
        // Crash collection is turned on or off from settings before anything else can report.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(analyticsSettings.isCrashReportingEnabled());
        startupCheck();
    }

    void startupCheck() {
        configureWindow();
        // Starting the timer here means a device without BLE never starts a timer and goes
        // straight to the error dialog.
        if (bleChecker.isBleSupported(this)) {
            startApplicationInit(SystemClock.uptimeMillis());
        } else {
            showErrorDialog(new HMAException(ErrorDomain.MOBILE_KEYS, ErrorType.DEVICE_NOT_ELIGIBLE, null));
        }
    }
}
