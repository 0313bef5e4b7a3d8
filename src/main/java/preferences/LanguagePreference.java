package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The language the user chose, under the same key as LocaleHelper keeps it.
 */
public class LanguagePreference {
    private static final String KEY_LANGUAGE = "Locale.Helper.Selected.Language";

    private final SharedPreferences prefs;

    public LanguagePreference(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** "" while no language was chosen. */
    public String getLanguage() {
        return prefs.getString(KEY_LANGUAGE, "");
    }

    public void setLanguage(String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
    }
}
