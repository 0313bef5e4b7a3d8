package preferences;

import android.content.Context;

import app.storage.ConsentStore;
import storage.OnboardingStore;

/**
 * Reads the start-up settings: whether the onboarding pager is still to be shown and whether
 * crash reports may be sent, as OnboardingStore and ConsentStore write them.
 */
public class AnalyticsSettings {
    private final OnboardingStore onboardingStore;
    private final ConsentStore consentStore;

    public AnalyticsSettings(Context context) {
        onboardingStore = new OnboardingStore(context);
        consentStore = new ConsentStore(context);
    }

    public boolean shouldShowIntro() {
        return onboardingStore.shouldShowOnboarding();
    }

    public boolean isCrashReportingEnabled() {
        return consentStore.isCrashlyticsConsent();
    }
}
