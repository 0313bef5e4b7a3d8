/*
 * Keeps two independent flags, whether the permission was requested and whether it was permanently
 * denied, in their own private preferences file. Each setter writes one key with apply().
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores whether the location/Bluetooth permission was asked for and permanently denied.
 */
public class PermissionState {
    private static final String PREFS_NAME = "permission_state";
    private static final String KEY_PERMANENTLY_DENIED = "permissionPermanentlyDenied";
    private static final String KEY_REQUESTED = "permissionRequested";

    private final SharedPreferences prefs;

    public PermissionState(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key that was never written reads as false, so on a fresh install nothing counts as
     * requested yet.
     */
    public boolean wasPermissionRequested() {
        return prefs.getBoolean(KEY_REQUESTED, false);
    }

    public void setPermissionRequested(boolean requested) {
        prefs.edit().putBoolean(KEY_REQUESTED, requested).apply();
    }

    /**
     * Also false when unset, so a denial counts only after setPermanentlyDenied(true) has run.
     */
    public boolean isPermanentlyDenied() {
        return prefs.getBoolean(KEY_PERMANENTLY_DENIED, false);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    public void setPermanentlyDenied(boolean denied) {
        prefs.edit().putBoolean(KEY_PERMANENTLY_DENIED, denied).apply();
    }
}
