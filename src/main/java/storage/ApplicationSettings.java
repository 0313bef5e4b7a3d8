package storage;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.storage.ConsentStore;

/**
 * The user's app settings: whether crash reports are sent. It is the crash-report consent that
 * ConsentStore keeps and the start-up reads (AnalyticsSettings), applied at once when changed.
 */
public class ApplicationSettings {
    private final ConsentStore consentStore;

    public ApplicationSettings(Context context) {
        this.consentStore = new ConsentStore(context);
    }

    public boolean isCrashlyticsEnabled() {
        return consentStore.isCrashlyticsConsent();
    }

    public void setCrashlyticsEnabled(boolean enabled) {
        consentStore.setCrashlyticsConsent(enabled);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
    }
}
