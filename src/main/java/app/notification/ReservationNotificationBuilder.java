package app.notification;

import android.content.Context;
import android.content.res.Resources;

/**
 * Notification for a reservation or assignment push: the type's text naming the hotel when its
 * name is known, else the type's generic text; styled by {@link NotificationBuilder}.
 */
public class ReservationNotificationBuilder extends NotificationBuilder {

    private final NotificationTextMap textMap = new NotificationTextMap();
    private NotificationType type;
    private String hotelName;

    public ReservationNotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    @Override
    public ReservationNotificationBuilder setType(NotificationType type) {
        super.setType(type);
        this.type = type;
        return this;
    }

    public ReservationNotificationBuilder setHotelName(String hotelName) {
        this.hotelName = hotelName;
        return this;
    }

    @Override
    protected String getText(Resources resources) {
        return hotelName != null ? textMap.getFormattedMessage(type, hotelName, resources) : super.getText(resources);
    }
}
