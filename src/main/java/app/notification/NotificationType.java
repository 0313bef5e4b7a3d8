/*
 * Notification kinds, each paired with the string that names it in incoming data. fromValue
 * matches that string case-insensitively by lowercasing the input.
 */
package app.notification;

import java.util.Locale;

public enum NotificationType {

    /**
     * CheckInNotificationScheduler uses ordinal() as the request id, so reordering these constants
     * changes that id.
     */
    RESERVATION_CREATED("reservation-created"),
    RESERVATION_UPDATED("reservation-updated"),
    RESERVATION_DELETED("reservation-deleted"),
    RESERVATION_CHECK_IN_READY("reservation-check-in-ready"),
    CREDENTIAL_READY("credential-ready"),
    CREDENTIAL_UPDATED("credential-updated"),
    DEVICE_BLOCKED("device-blocked"),
    UNKNOWN("Unknown"),
    ADDITIONAL_DEVICE_REMOVED("additional-device-removed"),
    CHECK_IN_UPDATED("checkin-updated"),
    ASSIGNMENT_CREATED("assignment-created"),
    ASSIGNMENT_UPDATED("assignment-updated"),
    ASSIGNMENT_DELETED("assignment-deleted"),
    CONVERSATION_STARTED("conversation-started"),
    MESSAGE_ADDED("message-added");

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Example: "Reservation-Created" lowercases to "reservation-created" and returns
     * RESERVATION_CREATED. Null or unmatched input returns UNKNOWN. Because UNKNOWN's value
     * "Unknown" has a capital letter, lowercased input never matches it in the loop, so UNKNOWN
     * comes only from the fallback. Locale.US keeps the lowercasing the same on every device
     * locale.
     */
    public static NotificationType fromValue(String value) {
        if(value != null) {
            String lowerCaseValue = value.toLowerCase(Locale.US);
            for (NotificationType type : NotificationType.values()) {
                if (type.value.equals(lowerCaseValue)) {
                    return type;
                }
            }
        }

        return UNKNOWN;
    }
}
