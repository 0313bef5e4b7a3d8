package events;

import android.app.Activity;
import android.content.Intent;

/**
 * Passes an application event on to the activity in front: the action is broadcast within the
 * app from that activity, on its UI thread, so the receivers it registered get it.
 */
public class CurrentActivityNotifier {
    private final Activity activity;

    public CurrentActivityNotifier(Activity activity) {
        this.activity = activity;
    }

    public void show(String message) {
        activity.runOnUiThread(() ->
                activity.sendBroadcast(new Intent(message).setPackage(activity.getPackageName())));
    }
}
