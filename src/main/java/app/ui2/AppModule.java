package app.ui2;

import android.content.Context;

import app.ble.KeyIdList;
import app.notification.CheckInNotificationScheduler;
import feedback.UserFeedbackHandler;

/**
 * Provides the key id list, the feedback handler, the network check and the check-in reminder
 * scheduler.
 */
public class AppModule {
    public KeyIdList provideKeyIdList() {
        return new KeyIdList();
    }

    public UserFeedbackHandler provideUserFeedbackHandler(Context context) {
        return new UserFeedbackHandler(context);
    }

    public NetworkChecker provideContextStore(Context context) {
        return new NetworkChecker(context);
    }

    public CheckInNotificationScheduler provideCheckInNotificationScheduler(Context context) {
        return new CheckInNotificationScheduler(context);
    }
}
