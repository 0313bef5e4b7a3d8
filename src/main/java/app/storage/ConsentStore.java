/*
 * Keeps three sets of licence and privacy policy versions (current, latest and accepted) in one
 * private SharedPreferences file, along with several boolean flags. The checks compare either the
 * current or the latest version with the accepted one through needsAcceptance; a version that was
 * never stored (null) never needs acceptance. shouldShowConsent combines the registration state
 * read from ApplicationState with both kinds of check. Every setter writes a single key with
 * apply(). The Context given to the constructor is also kept, so setKeepScreenOn can change the
 * window of an Activity.
 */
package app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import storage.ApplicationState;

/**
 * Stores the legal consent versions (current, latest and accepted) and the consent flags.
 */
public class ConsentStore {
    private static final String PREFS_NAME = "consent";
    private static final String KEY_EULA_VERSION = "eulaVersion";
    private static final String KEY_PRIVACY_VERSION = "privacyPolicyVersion";
    private static final String KEY_LATEST_EULA_VERSION = "latestEulaVersion";
    private static final String KEY_LATEST_PRIVACY_VERSION = "latestPrivacyPolicyVersion";
    private static final String KEY_ACCEPTED_EULA_VERSION = "acceptedEulaVersion";
    private static final String KEY_ACCEPTED_PRIVACY_VERSION = "acceptedPrivacyPolicyVersion";
    private static final String KEY_REFRESH_PENDING = "consentRefreshPending";
    private static final String KEY_WEB_PAGE_SHOWN = "webPageShown";
    private static final String KEY_ANALYTICS_CONSENT = "analyticsConsent";
    private static final String KEY_CRASHLYTICS_CONSENT = "crashlyticsConsent";

    /**
     * Kept for setKeepScreenOn, which only acts when this is an Activity.
     */
    private final Context context;
    private final SharedPreferences prefs;

    public ConsentStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setEulaVersion(String version) {
        putString(KEY_EULA_VERSION, version);
    }

    public void setPrivacyPolicyVersion(String version) {
        putString(KEY_PRIVACY_VERSION, version);
    }

    public void setLatestEulaVersion(String version) {
        putString(KEY_LATEST_EULA_VERSION, version);
    }

    public void setLatestPrivacyPolicyVersion(String version) {
        putString(KEY_LATEST_PRIVACY_VERSION, version);
    }

    public String getLatestEulaVersion() {
        return prefs.getString(KEY_LATEST_EULA_VERSION, null);
    }

    public String getLatestPrivacyPolicyVersion() {
        return prefs.getString(KEY_LATEST_PRIVACY_VERSION, null);
    }

    public void setAcceptedEulaVersion(String version) {
        putString(KEY_ACCEPTED_EULA_VERSION, version);
    }

    public void setAcceptedPrivacyPolicyVersion(String version) {
        putString(KEY_ACCEPTED_PRIVACY_VERSION, version);
    }

    public String getAcceptedEulaVersion() {
        return prefs.getString(KEY_ACCEPTED_EULA_VERSION, null);
    }

    public String getAcceptedPrivacyPolicyVersion() {
        return prefs.getString(KEY_ACCEPTED_PRIVACY_VERSION, null);
    }

    /** A known version that differs from the accepted one needs acceptance. */
    private static boolean needsAcceptance(String version, String accepted) {
        // Example: version "2" with accepted "1" gives true. Version null gives false whatever was
        // accepted. Version "1" with accepted null gives true, because equals(null) is false.
        return version != null && !version.equals(accepted);
    }

    /** The latest licence agreement has not been accepted. */
    public boolean isLicenseRequired() {
        return needsAcceptance(getLatestEulaVersion(), getAcceptedEulaVersion());
    }

    /** The latest privacy policy has not been accepted. */
    public boolean isPrivacyRequired() {
        return needsAcceptance(getLatestPrivacyPolicyVersion(), getAcceptedPrivacyPolicyVersion());
    }

    public boolean hasNewConsentVersions() {
        // True when the latest version of either the licence or the privacy policy differs from
        // its accepted version.
        return isLicenseRequired() || isPrivacyRequired();
    }

    /** The current versions are the accepted ones. */
    public boolean isConsentAccepted() {
        // This uses the current versions, not the latest ones. While neither current version is
        // stored it returns true, so shouldShowConsent then returns false even when newer latest
        // versions are waiting.
        return !needsAcceptance(prefs.getString(KEY_EULA_VERSION, null), getAcceptedEulaVersion())
                && !needsAcceptance(prefs.getString(KEY_PRIVACY_VERSION, null), getAcceptedPrivacyPolicyVersion());
    }

    public boolean isRegistered(ApplicationState applicationState) {
        return applicationState.getRegistrationState() == ApplicationState.RegistrationState.REGISTERED;
    }

    /** A registered user who has not accepted new consent versions is asked to. */
    public boolean shouldShowConsent(ApplicationState applicationState) {
        // Example: the user is registered, the current licence is "3" and the accepted one is "2",
        // and the latest licence is "3". All three conditions hold, so consent is shown. After
        // setAcceptedEulaVersion("3"), with privacy versions matching, both checks turn false.
        return isRegistered(applicationState) && !isConsentAccepted() && hasNewConsentVersions();
    }

    public boolean isConsentRefreshPending() {
        // This is false when the flag was never stored.
        return prefs.getBoolean(KEY_REFRESH_PENDING, false);
    }

    public void setConsentRefreshPending(boolean pending) {
        putBoolean(KEY_REFRESH_PENDING, pending);
    }

    public void setWebPageShown(boolean shown) {
        putBoolean(KEY_WEB_PAGE_SHOWN, shown);
    }

    public void setAnalyticsConsent(boolean consent) {
        putBoolean(KEY_ANALYTICS_CONSENT, consent);
    }

    public void setCrashlyticsConsent(boolean consent) {
        putBoolean(KEY_CRASHLYTICS_CONSENT, consent);
    }

    /** The consent flags were stored before, by an earlier start or by the user. */
    public boolean hasConsentFlags() {
        // Only the Crashlytics key is tested, so storing just the analytics flag does not count as
        // having the flags.
        return prefs.contains(KEY_CRASHLYTICS_CONSENT);
    }

    public boolean isCrashlyticsConsent() {
        // This returns false while hasConsentFlags() is false.
        return prefs.getBoolean(KEY_CRASHLYTICS_CONSENT, false);
    }

    /** Keeps the screen of the activity this store was made with on, or lets it turn off. */
    public void setKeepScreenOn(boolean keepOn) {
        // A context that is not an Activity, such as the application context, has no window, so
        // nothing happens in that case.
        if (context instanceof Activity) {
            if (keepOn) {
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
}
