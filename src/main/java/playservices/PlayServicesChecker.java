package playservices;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services are usable on this device; 0 (ConnectionResult.SUCCESS) means yes.
 */
public final class PlayServicesChecker {
    private static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    private PlayServicesChecker() {
    }

    public static PlayServicesChecker getInstance() {
        return INSTANCE;
    }

    public int checkAvailability(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
