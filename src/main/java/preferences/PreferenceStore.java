/*
 * Gives subclasses boolean reads and writes on a private SharedPreferences file whose name the
 * subclass supplies.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A store kept in the SharedPreferences file its subclass names.
 */
public abstract class PreferenceStore {
    private final SharedPreferences prefs;

    protected PreferenceStore(Context context) {
        // getPreferencesName runs here, before the subclass's own fields are set, so it must
        // return a value that does not come from those fields.
        prefs = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    }

    protected abstract String getPreferencesName();

    protected boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    protected void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
