/*
 * Keys for notification data, each holding the literal string that is written to or read from the
 * payload. The KEY_CONTENT_ ones name fields inside the content, as CheckInNotificationScheduler's
 * payload uses hotelName and reservationId.
 */
package app.notification;

public enum NotificationKey {

    KEY_NOTIFICATION_TYPE("type"),
    KEY_NOTIFICATION_CONTENT("content"),
    KEY_CONTENT_HOTEL_NAME("hotelName"),
    KEY_CONTENT_RESERVATION_ID("reservationId"),
    KEY_CONTENT_ASSIGNMENT_ID("staffAssignmentId"),
    KEY_CONTENT_APP_INSTANCE_ID("appInstanceId"),
    KEY_CONTENT_HOTEL_ID("hotelId"),
    KEY_CONTENT_PHYSICAL_CHECKIN("physicalCheckin"),
    KEY_HANDOUT_ENABLED("handoutEnabled");

    private final String value;

    NotificationKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
