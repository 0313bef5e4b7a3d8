/*
 * Sends named events and screen views to Firebase Analytics, and records errors in Crashlytics.
 * initialize stores the shared FirebaseAnalytics instance; until it has run, every send, screen
 * and record call returns without doing anything. Event names are the enum constant in lower case,
 * with a _completed, _failed or _error suffix for actions. An optional string is sent under the
 * value or error parameter.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

/**
 * Reports events, screens and errors to Firebase Analytics and Crashlytics. Nothing is sent
 * before {@link #initialize(Context)}; the calls are then no-ops, except errors, which always go
 * to Crashlytics when it is up.
 */
public final class Analytics {
    static final String PARAM_VALUE = "value";
    static final String PARAM_ERROR = "error";
    private static FirebaseAnalytics analytics;

    private Analytics() {
    }

    public static synchronized void initialize(Context context) {
        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    private static String eventName(Enum<?> event) {
        // Locale.US keeps the lowercasing the same whatever the device locale; for example
        // GET_KEYS becomes get_keys.
        return event.name().toLowerCase(Locale.US);
    }

    private static void send(String name, String key, String value) {
        // Read once into a local so that a concurrent initialize cannot change it between the null
        // check and logEvent.
        FirebaseAnalytics firebase = analytics;
        if (firebase == null) return;
        // A null value sends the event with no parameter bundle at all.
        Bundle params = null;
        if (value != null) {
            params = new Bundle();
            params.putString(key, value);
        }
        firebase.logEvent(name, params);
    }

    public static void track(TrackingEvent event) {
        send(eventName(event), PARAM_VALUE, null);
    }

    public static void track(TrackingEvent event, String value) {
        send(eventName(event), PARAM_VALUE, value);
    }

    public static void trackEvent(TrackingEvent event) {
        track(event);
    }

    public static void trackWithValue(TrackingEvent event, String value) {
        track(event, value);
    }

    public static void logEvent(TrackingEvent event) {
        track(event);
    }

    public static void logEvent(TrackingEvent event, String value) {
        track(event, value);
    }

    public static void trackCompleted(AnalyticsAction action) {
        send(eventName(action) + "_completed", PARAM_VALUE, null);
    }

    public static void trackFailed(AnalyticsAction action, Throwable error) {
        // String.valueOf turns a null error into the text "null" instead of throwing.
        send(eventName(action) + "_failed", PARAM_ERROR, String.valueOf(error));
    }

    public static void trackError(AnalyticsAction action, Throwable error) {
        logError(action, error);
    }

    public static void logError(AnalyticsAction action, Throwable error) {
        send(eventName(action) + "_error", PARAM_ERROR, String.valueOf(error));
        // The Crashlytics log line uses the constant's upper-case name, unlike the lowercased
        // event name sent just before it.
        record(action.name(), error);
    }

    public static void logError(String className, String where, Throwable error) {
        record(className + "." + where, error);
    }

    private static void record(String where, Throwable error) {
        // A null error records nothing in Crashlytics, even though logError(action, ...) has
        // already sent its analytics event.
        if (analytics == null || error == null) return;
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(where);
        crashlytics.recordException(error);
    }

    public static void startScreen(Activity activity, String screenName) {
        FirebaseAnalytics firebase = analytics;
        // A null name sends no screen view; the screen class is the activity's simple class name.
        if (firebase == null || screenName == null) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
        firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public static void stopScreen(Activity activity) {
        // Firebase ends a screen view when the next one starts; nothing to send here.
    }
}
