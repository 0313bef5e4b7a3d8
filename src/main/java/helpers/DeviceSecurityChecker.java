package helpers;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

/**
 * Tells whether the device is protected by a PIN, pattern, password or SIM lock.
 */
public class DeviceSecurityChecker {
    private final Activity activity;

    public DeviceSecurityChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isDeviceSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }
}
