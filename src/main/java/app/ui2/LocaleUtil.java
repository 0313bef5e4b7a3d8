/*
 * Works out the app language code. A saved LanguagePreference value wins when it is non-empty.
 * Otherwise the device locale is mapped onto a supported Language constant, falling back to
 * English. Localized resources and analytics logging both go through that resolved code. Each
 * helper overwrites the static prefs and currentLocale fields with what it just read.
 */
package app.ui2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import app.analytics.Analytics;
import app.analytics.TrackingEvent;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.LocaleHelper;

import preferences.Language;
import preferences.LanguagePreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleUtil {

    private volatile static LanguagePreference prefs;
    private volatile static Locale currentLocale;


    /**
     * Creates a new LanguagePreference on every call and keeps it in the static field; an empty
     * saved value means no choice has been stored yet.
     */
    public static String getSavedLanguage(Context context) {
        prefs = new LanguagePreference(context);
        if (prefs.getLanguage().equals("")) {
            return resolveLanguage(context);
        }

        return prefs.getLanguage();
    }

    private static String getCountryCode() {
        currentLocale = getSystemLocale();
        return currentLocale.getCountry().toLowerCase();
    }

    private static String resolveLanguage(Context context) {
        currentLocale = getSystemLocale();
        String language = currentLocale.getLanguage();
        // Chinese is kept only for country CN or SG: zh with country TW becomes en, while zh with
        // CN stays zh.
        if (Language.ZH.name().toLowerCase().equals(currentLocale.getLanguage()) && !("CN".equals(currentLocale.getCountry()) || "SG".equals(currentLocale.getCountry()))) {
            language = Language.EN.name().toLowerCase();
        } else {
            language = currentLocale.getLanguage();
        }

        // Collects the lower-cased name of every Language constant; the device language is kept
        // only if it matches one of them ignoring case, so an unsupported code such as xx resolves
        // to en.
        List<String> supportedLanguages = new ArrayList<>();
        for (Language l : Language.values()) {
            supportedLanguages.add(l.name().toLowerCase());
        }

        String resolvedLanguage = Language.EN.name().toLowerCase();
        for (String supportedLanguage: supportedLanguages) {
            if (supportedLanguage.equalsIgnoreCase(language)) {
                resolvedLanguage = language;
                break;
            }
        }

        return resolvedLanguage;
    }

    private static String getDeviceLanguage() {
        currentLocale = getSystemLocale();
        return currentLocale.getLanguage().toLowerCase();
    }

    /**
     * Expects a code matching a Language constant name ignoring case; any other code makes valueOf
     * throw IllegalArgumentException.
     */
    public static String toDisplayName(String code) {
        return Language.valueOf(code.toUpperCase()).getDisplayName();
    }

    public static Resources getLocalizedResources(Context context) {
        currentLocale = getSystemLocale();
        // Applies the saved or resolved language through LocaleHelper and returns the resources of
        // the context it gives back.
        return LocaleHelper.setLocale(context, getSavedLanguage(context)).getResources();
    }

    /**
     * Takes the first locale of the system list, not the app's; getLocales exists only from API 24
     * and the annotation adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * Logs device country, device language and app language, for example "DC-us DL-en ANL-en".
     */
    public static void logLocaleState(Context context) {
        Analytics.logEvent(TrackingEvent.LANGUAGE_CHANGED,
                "DC-" + getCountryCode() + " " + "DL-" + getDeviceLanguage() + " " + "ANL-" + getSavedLanguage(context));
    }
}
