/*
 * Reacts to the app's set of started activities as reported by StartedActivityTracker. When the
 * first activity starts, it refreshes the permanently-denied location flag, restarts the device
 * property upload if the device is registered, and posts a sticky activity event. It then records
 * whether the web page screen is showing, and for most screens it offers consent, syncs
 * reservations and reports registration. Each added or removed activity that names its screen
 * starts or stops analytics screen tracking, and the last stop clears the event bus.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.DialogManager;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm.GcmHandlerService;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm.UpdateDevicePropertiesService;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail.ContactDetailsActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.deeplink.DeepLinkActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.developer.DeveloperSettingsActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.feedback.GiveFeedbackActivity;

import app.analytics.Analytics;
import analytics.ScreenNameProvider;

import storage.ApplicationState;
import app.storage.ConsentStore;
import storage.DeviceProperties;
import storage.PermissionState;

import sync.RegistrationAwareActivity;
import sync.ReservationAwareActivity;

import events.ActivityEvent;

public class ActivityLifecycleListener implements StartedActivityTracker.Listener {
    private final PermissionState permissionState;
    private final ApplicationState deviceRegistration;
    private final DeviceProperties deviceProperties;
    /**
     * Static and shared by all listeners; it only starts and stops Analytics screen tracking.
     */
    private static final ProgressDialogHelper dialogHelper = new ProgressDialogHelper();
    private static final String TAG = ActivityLifecycleListener.class.getSimpleName();
    private final HmaApplication application;
    /**
     * Null until the first onFirstActivityStarted call creates it; isWebPageActivity dereferences
     * it, so that method must not run earlier.
     */
    private ConsentStore consentStore;

    public ActivityLifecycleListener(HmaApplication application) {
        this.application = application;
        permissionState = new PermissionState(application);
        deviceRegistration = new ApplicationState(application);
        deviceProperties = new DeviceProperties(application);
    }

    /**
     * Matches by exact class name, so a subclass of WebPageActivity does not match. Every call
     * also records the result in consentStore.
     */
    private boolean isWebPageActivity(Activity activity) {
        if (activity.getComponentName().getClassName()
                .equals("com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.WebPageActivity")) {
            consentStore.setWebPageShown(true);
            return true;
        }

        consentStore.setWebPageShown(false);
        return false;
    }

    /**
     * Runs only for a registered device, and starts the upload when the properties were never sent
     * or are out of date.
     */
    private void updateDeviceIfNeeded(Activity activity) {
        if (deviceRegistration.getRegistrationState() == ApplicationState.RegistrationState.REGISTERED) {
            if (!deviceProperties.isPropertiesSent() || !deviceProperties.isPropertiesCurrent())
                UpdateDevicePropertiesService.startRegistration(activity);
        }
    }

    private void updateLocationPermission(Activity activity) {
        boolean isAllowed = ContextCompat
                .checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        boolean permissionRequested = permissionState.wasPermissionRequested();
        boolean shouldShowRequestPermissionRationale = ActivityCompat.
                shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Before the first request the rationale check also returns false, so permissionRequested
        // keeps a never-asked permission from counting as denied. Example: not granted, requested
        // before and no rationale gives true; granted gives false.
        permissionState.setPermanentlyDenied(!isAllowed && permissionRequested && !shouldShowRequestPermissionRationale);
    }

    @Override
    public void onActivityAdded(AppCompatActivity activity) {
        // Only screens that provide a name are tracked, and that name is passed to
        // Analytics.startScreen.
        if (activity instanceof ScreenNameProvider) {
            dialogHelper.showProgressDialog(activity,
                    ((ScreenNameProvider) activity).getScreenName());
        }
    }

    @Override
    public void onFirstActivityStarted(AppCompatActivity activity) {
        DialogManager dialogMgr = new DialogManager();
        GcmHandlerService.Companion.onAppForeground(activity);
        updateLocationPermission(activity);
        updateDeviceIfNeeded(activity);
        // Sticky: the first activity registers on the bus only after this, at the end of its onStart.
        application.getEventBus().postSticky(new ActivityEvent(activity));
        // Created after the sticky post and before isWebPageActivity, which needs it.
        consentStore = new ConsentStore(activity);
        // These four screens skip consent, sync and registration. Every other first activity is
        // cast to ReservationAwareActivity, and to RegistrationAwareActivity when the device is
        // registered, so it must implement those types or the cast throws.
        if (!(activity instanceof DeveloperSettingsActivity)
                && !(activity instanceof DeepLinkActivity)
                && !(activity instanceof ContactDetailsActivity)
                && !(activity instanceof GiveFeedbackActivity)) {
            // The web page flag is updated only for activities past the exclusion check. Consent
            // is skipped on the web page screen, but reservations still sync.
            if (!isWebPageActivity(activity)) {
                if (consentStore.shouldShowConsent(deviceRegistration))
                    ((ReservationAwareActivity) activity).showConsentDialog();
            }
            ((ReservationAwareActivity) activity).syncReservations();

            if (deviceRegistration.getRegistrationState() == ApplicationState.RegistrationState.REGISTERED) {
                ((RegistrationAwareActivity) activity).onRegistered();
            }
        }

        // Runs for every first activity, including the excluded screens.
        dialogMgr.dismissDialog(activity.getSupportFragmentManager(), "tag_lock_feedback_progress_dialog");
    }

    @Override
    public void onLastActivityStopped(AppCompatActivity activity) {
        // Runs once the tracker has no started activities left.
        application.getEventBus().clear();
    }

    @Override
    public void onActivityRemoved(AppCompatActivity activity) {
        // Paired with onActivityAdded: only ScreenNameProvider activities stop screen tracking.
        if (activity instanceof ScreenNameProvider) dialogHelper.dismissProgressDialog(activity);
    }

    static class ProgressDialogHelper {
        void showProgressDialog(Activity activity, String screenName) {
            Analytics.startScreen(activity, screenName);
        }

        void dismissProgressDialog(Activity activity) {
            Analytics.stopScreen(activity);
        }
    }
}
