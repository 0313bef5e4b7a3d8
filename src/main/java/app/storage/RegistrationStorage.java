package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stores the device properties last sent to the backend (push token, device name), this device's
 * id and the count of failed push registrations.
 */
public class RegistrationStorage {
    static final String PREFS_NAME = "registration";
    static final String KEY_GCM_TOKEN = "gcmToken";
    static final String KEY_DEVICE_NAME = "deviceName";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_RETRIES = "registrationRetries";

    private final SharedPreferences prefs;

    public RegistrationStorage(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getGcmToken() {
        return prefs.getString(KEY_GCM_TOKEN, null);
    }

    public void setGcmToken(String gcmToken) {
        prefs.edit().putString(KEY_GCM_TOKEN, gcmToken).apply();
    }

    public String getDeviceName() {
        return prefs.getString(KEY_DEVICE_NAME, null);
    }

    public void setDeviceName(String deviceName) {
        prefs.edit().putString(KEY_DEVICE_NAME, deviceName).apply();
    }

    /** A random id made on first use and kept from then on. */
    public String getDeviceId() {
        String deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public int getRegistrationRetries() {
        return prefs.getInt(KEY_RETRIES, 0);
    }

    public void setRegistrationRetries(int retries) {
        prefs.edit().putInt(KEY_RETRIES, retries).apply();
    }
}
