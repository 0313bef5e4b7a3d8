package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores whether the onboarding pager is still to be shown (it is, until it has been gone
 * through).
 */
public class OnboardingStore {
    public static final String PREFS_NAME = "onboarding";
    public static final String KEY_SHOW_ONBOARDING = "showOnboarding";

    private final SharedPreferences prefs;

    public OnboardingStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean shouldShowOnboarding() {
        return prefs.getBoolean(KEY_SHOW_ONBOARDING, true);
    }

    public void setShowOnboarding(boolean show) {
        prefs.edit().putBoolean(KEY_SHOW_ONBOARDING, show).apply();
    }
}
