package app.notification;

import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui2.LocaleUtil;

/**
 * Notification for a reservation or assignment push: the type's text naming the hotel when its
 * name is known, else the type's generic text; styled as {@link NotificationBuilder}.
 */
public class ReservationNotificationBuilder extends NotificationCompat.Builder {

    private final NotificationTextMap textMap = new NotificationTextMap();
    private final Context context;
    private NotificationType type;
    private String hotelName;

    public ReservationNotificationBuilder(Context context, String channelId) {
        super(context, channelId);
        this.context = context;
    }

    public ReservationNotificationBuilder setType(NotificationType type) {
        this.type = type;
        return this;
    }

    public ReservationNotificationBuilder setHotelName(String hotelName) {
        this.hotelName = hotelName;
        return this;
    }

    @Override
    public Notification build() {
        Resources resources = LocaleUtil.getLocalizedResources(context);
        String text = hotelName != null
                ? textMap.getFormattedMessage(type, hotelName, resources)
                : textMap.getDefaultMessage(type, resources);
        setContentText(text);
        setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        setAutoCancel(true);
        setPriority(NotificationCompat.PRIORITY_DEFAULT);
        setLights(ContextCompat.getColor(context, R.color.colorPrimary), 500, 500);
        setSmallIcon(R.drawable.asterix_android_notification_status_bar_icon);
        setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        setContentTitle(context.getString(R.string.appName));
        setTicker(context.getString(R.string.appName));
        setColor(ContextCompat.getColor(context, R.color.notification_icon_color));
        return super.build();
    }
}
