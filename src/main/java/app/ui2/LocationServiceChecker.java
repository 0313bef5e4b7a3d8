/*
 * Reports whether device location services are switched on, reading the secure LOCATION_MODE
 * setting on releases before Android 12.
 */
package app.ui2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class LocationServiceChecker {
    Context context;

    public LocationServiceChecker(Context context) {
        // Keeps only the application context, so the checker does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public boolean isLocationEnabled() {
        // Below API 31 a missing setting leaves 0, which equals LOCATION_MODE_OFF and reports
        // disabled; from API 31 on the method returns true without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            return true;
        }
    }
}
