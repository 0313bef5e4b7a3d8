/*
 * Decides whether a Firebase push message should be shown by the app.
 */
package app.ui2;

import com.google.firebase.messaging.RemoteMessage;

public class PushMessageFilter {
    private static final String SENDER_ID = "YOUR_SENDER_ID";

    public boolean isDisplayable(RemoteMessage message) {
        if (message == null) {
            return false;
        }
        // A message is displayable unless it comes from SENDER_ID and carries a notification
        // payload; a null message is never displayable.
        return !SENDER_ID.equals(message.getFrom()) || message.getNotification() == null;
    }
}
