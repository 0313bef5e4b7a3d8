/*
 * Persists one enum value under a single key of a private SharedPreferences file. Reads fall back
 * to UNREGISTERED, and writes store the name of the constant.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the device's registration state.
 */
public class ApplicationState {
    private static final String PREFS_NAME = "application_state";
    private static final String KEY_REGISTRATION_STATE = "registrationState";

    public enum RegistrationState {
        UNREGISTERED,
        AWAITING_CONFIRMATION,
        REGISTERED
    }

    private final SharedPreferences prefs;

    public ApplicationState(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** UNREGISTERED until a state is stored. */
    public RegistrationState getRegistrationState() {
        // The constant's name is what gets stored, so renaming a constant makes old values
        // unreadable. For example, a stored "REGISTERED" read after a rename reaches the catch
        // below and comes back as UNREGISTERED.
        String name = prefs.getString(KEY_REGISTRATION_STATE, RegistrationState.UNREGISTERED.name());
        try {
            return RegistrationState.valueOf(name);
        } catch (IllegalArgumentException unknown) {
            return RegistrationState.UNREGISTERED;
        }
    }

    public RegistrationState getState() {
        return getRegistrationState();
    }

    public void setState(RegistrationState state) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background; a null state throws at name().
        prefs.edit().putString(KEY_REGISTRATION_STATE, state.name()).apply();
    }
}
