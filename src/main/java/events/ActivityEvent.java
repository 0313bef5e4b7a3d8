package events;

import android.app.Activity;

/**
 * Posted when an activity comes to the front, or when device state changes while it is shown.
 */
public class ActivityEvent {
    private final Activity activity;

    public ActivityEvent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
