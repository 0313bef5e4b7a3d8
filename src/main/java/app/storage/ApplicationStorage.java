/*
 * Every getter reads straight from one private SharedPreferences file, and every setter writes one
 * key through apply(). No value is cached in fields, so each read reflects the file's current
 * contents. apply() updates the in-memory copy at once and writes to disk in the background. The
 * file handle is opened in the constructor and can be replaced later by refresh().
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the registered user: user id, app instance id, guest id, access token, e-mail address
 * and whether a chat is open.
 */
public class ApplicationStorage {
    private static final String PREFS_NAME = "application_storage";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_APP_INSTANCE_ID = "appInstanceId";
    private static final String KEY_GUEST_ID = "guestId";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_CHAT_ACTIVE = "chatActive";

    private final Context context;
    /**
     * Not final, because refresh() replaces it.
     */
    private SharedPreferences prefs;

    public ApplicationStorage(Context context) {
        this.context = context;
        refresh();
    }

    /** Opens the preferences again. */
    public void refresh() {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        // Each write opens its own editor, so two setters called in a row are two separate
        // commits, not one atomic change.
        prefs.edit().putString(key, value).apply();
    }

    public String getUserId() {
        // This is null until setUserId stores a value. The other string getters, except getEmail,
        // also default to null.
        return prefs.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public String getAppInstanceId() {
        return prefs.getString(KEY_APP_INSTANCE_ID, null);
    }

    public void setAppInstanceId(String appInstanceId) {
        putString(KEY_APP_INSTANCE_ID, appInstanceId);
    }

    public String getGuestId() {
        return prefs.getString(KEY_GUEST_ID, null);
    }

    public void setGuestId(String guestId) {
        putString(KEY_GUEST_ID, guestId);
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        putString(KEY_TOKEN, token);
    }

    /** "" while no address was registered. */
    public String getEmail() {
        return prefs.getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        putString(KEY_EMAIL, email);
    }

    public boolean isChatActive() {
        // This is false until setChatActive has been called.
        return prefs.getBoolean(KEY_CHAT_ACTIVE, false);
    }

    public void setChatActive(boolean active) {
        prefs.edit().putBoolean(KEY_CHAT_ACTIVE, active).apply();
    }
}
