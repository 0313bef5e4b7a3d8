package app.notification;

import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui2.LocaleUtil;

public class NotificationBuilder extends NotificationCompat.Builder {

    private final NotificationTextMap textMap;
    Context context;
    private NotificationType type;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
        this.textMap = new NotificationTextMap();
        this.context = context;
    }

    public NotificationBuilder setType(NotificationType type) {
        this.type = type;
        return this;
    }

    /**
     * The type's generic text. If setType was never called, the type is null and the text falls
     * back to gcm_new_notification.
     */
    protected String getText(Resources resources) {
        return textMap.getDefaultMessage(type, resources);
    }

    /**
     * Every build applies the text, the app name and fixed styling.
     */
    @Override
    public Notification build() {
        setContentText(getText(LocaleUtil.getLocalizedResources(context)));
        // The same text is also the expanded big-text body.
        String notificationText = getText(LocaleUtil.getLocalizedResources(context));

        setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText));
        setAutoCancel(true);
        setPriority(0);
        // The light blinks 500 ms on and 500 ms off.
        setLights(ContextCompat.getColor(context, R.color.colorPrimary), 500, 500);
        setSmallIcon(R.drawable.asterix_android_notification_status_bar_icon);
        setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        setContentTitle(context.getString(R.string.appName));
        setTicker(context.getString(R.string.appName));
        setColor(ContextCompat.getColor(context, R.color.notification_icon_color));
        // Called last, so every setting above is in place before the notification is built.
        return super.build();
    }
}
