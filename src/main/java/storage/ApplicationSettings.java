package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The user's app settings: whether crash reports are sent (off until switched on).
 */
public class ApplicationSettings {
    private static final String PREFERENCES_NAME = "application_settings";
    private static final String KEY_CRASHLYTICS_ENABLED = "crashlytics_enabled";

    private final SharedPreferences preferences;

    public ApplicationSettings(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isCrashlyticsEnabled() {
        return preferences.getBoolean(KEY_CRASHLYTICS_ENABLED, false);
    }

    public void setCrashlyticsEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_CRASHLYTICS_ENABLED, enabled).apply();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
    }
}
