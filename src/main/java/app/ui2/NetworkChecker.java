/*
 * Answers from the system connectivity service whether the active network is connected.
 */
package app.ui2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network right now.
 */
public class NetworkChecker {

    private final Context context;

    public NetworkChecker(Context context) {
        // Keeps the application context when there is one, so a passed activity is not held;
        // otherwise it keeps the given context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service or no active network both give false.
        return info != null && info.isConnected();
    }

    /** Same as {@link #isConnected()}. */
    public boolean isNetworkAvailable() {
        return isConnected();
    }
}
