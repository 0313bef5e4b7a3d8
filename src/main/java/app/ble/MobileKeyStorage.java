/*
 * Persists the personalized flag as a boolean in the preference file named by getPreferencesName.
 */
package app.ble;

import android.content.Context;

import preferences.PreferenceStore;

public class MobileKeyStorage extends PreferenceStore {

    public MobileKeyStorage(Context context) {
        super(context);
    }

    @Override
    public String getPreferencesName() {
        return "mk_storage";
    }

    public boolean isPersonalized() {
        // Reads false when the flag has never been written.
        return getBoolean("storage_personalized", false);
    }


    public void setPersonalized(boolean value) {
        putBoolean("storage_personalized", value);
    }
}
