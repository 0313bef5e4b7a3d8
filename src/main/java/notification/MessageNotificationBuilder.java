package notification;

import android.content.Context;

import app.notification.NotificationBuilder;

/**
 * Notification for a chat push (conversation started, message added): the type's generic text
 * with the app's notification styling.
 */
public class MessageNotificationBuilder extends NotificationBuilder {

    public MessageNotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }
}
