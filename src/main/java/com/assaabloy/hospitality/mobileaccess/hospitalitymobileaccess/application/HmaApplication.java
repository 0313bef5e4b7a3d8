/*
 * Application entry point that builds the dependency graph, receives its own dependencies from it,
 * and then starts analytics, the event bus, activity tracking, Firebase and four broadcast
 * receivers. Foreground state and the current activity both come from StartedActivityTracker, so
 * isInForeground reports false until onCreate has created the tracker. Other code reaches the
 * component through from and getAppComponent, and asks the application to notify, or post an event
 * for, a started activity.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.LocaleHelper;
import com.google.firebase.FirebaseApp;

import app.keys.async.TaskRunner;

import app.analytics.Analytics;

import playservices.PlayServicesChecker;

import app.storage.ReservationStorage;

import core.AppComponent;
import component.CoreModule;

import receiver.BluetoothStateReceiver;
import receiver.LocationModeReceiver;
import receiver.MiscReceiver;
import receiver.UserPresentReceiver;

import events.ActivityEvent;
import events.AppState;
import events.AppStateProvider;
import events.CurrentActivityNotifier;
import events.DefaultEventBus;
import events.EventBus;

import startup.ContextInstaller;

public class HmaApplication extends Application implements AppStateProvider {
    TaskRunner deviceSettings;
    ReservationStorage sessionRepository;
    private BluetoothStateReceiver bluetoothStateReceiver;
    private LocationModeReceiver locationModeReceiver;
    private UserPresentReceiver userPresentReceiver;
    private MiscReceiver miscReceiver;
    private StartedActivityTracker activityTracker;
    private AppComponent appComponent;
    DefaultEventBus eventBus;

    /**
     * Takes the first entry of the tracker's copied list, whose order follows its HashMap. Callers
     * must check that the list is non-empty, or get(0) throws.
     */
    private AppCompatActivity getCurrentActivity() {
        return (AppCompatActivity)
                activityTracker.getStartedActivities().get(0);
    }

    /**
     * Throws ClassCastException if given any other Application.
     */
    public static HmaApplication from(Application application) {
        return (HmaApplication) application;
    }

    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothStateReceiver = new BluetoothStateReceiver();
        registerReceiver(bluetoothStateReceiver, filter);
    }

    private void registerLocationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(LocationManager.MODE_CHANGED_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        locationModeReceiver = new LocationModeReceiver();
        registerReceiver(locationModeReceiver, filter);
    }

    private void registerMiscReceiver() {
        IntentFilter filter = new IntentFilter();
        miscReceiver = new MiscReceiver();
        registerReceiver(miscReceiver, filter);
    }

    private void registerUserPresentReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        userPresentReceiver = new UserPresentReceiver();
        registerReceiver(userPresentReceiver, filter);
    }

    @Override
    public AppState getAppState() {
        // Foreground means at least one tracked activity is started.
        return ((isInForeground()) ? AppState.FOREGROUND : AppState.BACKGROUND);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is replaced by LocaleHelper's wrapper for "en" before ContextInstaller
        // runs with this application.
        super.attachBaseContext(LocaleHelper.wrap(base, "en"));
        ContextInstaller.install(this);
    }

    public TaskRunner getDeviceSettings() {
        return deviceSettings;
    }

    public StartedActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void notifyCurrentActivity(String message) {
        // Nothing is shown when no activity is started.
        if (!activityTracker.getStartedActivities().isEmpty())
            new CurrentActivityNotifier(getCurrentActivity()).show(message);
    }

    public boolean isInForeground() {
        return (activityTracker != null) && activityTracker.hasStartedActivities();
    }

    public void postCurrentActivityEvent() {
        // isInForeground also covers a null tracker, and the emptiness check guards get(0).
        if (isInForeground() && !activityTracker.getStartedActivities().isEmpty()) {
            eventBus.post(new ActivityEvent(getCurrentActivity()));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Built first: the injection below must fill eventBus and sessionRepository, which later
        // steps dereference.
        appComponent = DaggerApplicationComponent.builder()
                .coreModule(new CoreModule(this))
                .build();

        getAppComponent().injectApplication(this);

        // The built string is discarded.
        new StringBuilder().append("").append(Build.VERSION.SDK_INT);
        // 0 means the services are available.
        if (PlayServicesChecker.getInstance().checkAvailability(this) == 0) {
            Analytics.initialize(this);
        }
        eventBus.init(this);
        // Until this point isInForeground is false and no current activity can be looked up.
        activityTracker = new StartedActivityTracker(new ActivityLifecycleListener(this));
        registerActivityLifecycleCallbacks(activityTracker);
        sessionRepository.setAppLaunched(true);
        FirebaseApp.initializeApp(this);
        registerBluetoothReceiver();
        registerLocationReceiver();
        registerUserPresentReceiver();
        registerMiscReceiver();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Null checks skip receivers that were never registered.
        if (bluetoothStateReceiver != null) unregisterReceiver(bluetoothStateReceiver);
        if (locationModeReceiver != null) unregisterReceiver(locationModeReceiver);
        if (userPresentReceiver != null) unregisterReceiver(userPresentReceiver);
        if (miscReceiver != null) unregisterReceiver(miscReceiver);
    }
}
