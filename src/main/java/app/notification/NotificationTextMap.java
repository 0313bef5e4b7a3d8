/*
 * Maps notification types to pairs of string resources and turns them into text through the
 * Resources passed in. The map is built once per instance. getDefaultMessage returns a type's
 * generic string, and getFormattedMessage fills its format string with one argument. A type with
 * no entry, such as UNKNOWN or CHECK_IN_UPDATED, or a null type, falls back to
 * gcm_new_notification in both methods.
 */
package app.notification;

import android.content.res.Resources;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import java.util.HashMap;
import java.util.Map;

public class NotificationTextMap {

    private final Map<NotificationType, MessageTemplate> templates;

    public NotificationTextMap() {
        this.templates = buildTemplates();
    }

    /**
     * Four types, DEVICE_BLOCKED, ASSIGNMENT_CREATED, MESSAGE_ADDED and CONVERSATION_STARTED, put
     * the same resource in both slots, so their formatted and generic texts come from one string.
     * CREDENTIAL_UPDATED reuses the reservation-updated strings.
     */
    private static Map<NotificationType, MessageTemplate> buildTemplates() {
        Map<NotificationType, MessageTemplate> templateMap = new HashMap<NotificationType, MessageTemplate>();
        templateMap.put(NotificationType.RESERVATION_CREATED, new MessageTemplate(
                R.string.gcm_new_reservation,
                R.string.gcm_new_reservation_generic));
        templateMap.put(NotificationType.RESERVATION_UPDATED, new MessageTemplate(
                R.string.gcm_updated_reservation,
                R.string.gcm_updated_reservation_generic));
        templateMap.put(NotificationType.RESERVATION_DELETED, new MessageTemplate(
                R.string.gcm_deleted_reservation,
                R.string.gcm_deleted_reservation_generic));
        templateMap.put(NotificationType.RESERVATION_CHECK_IN_READY, new MessageTemplate(
                R.string.gcm_reservation_check_in_ready,
                R.string.gcm_reservation_check_in_ready_generic));
        templateMap.put(NotificationType.DEVICE_BLOCKED, new MessageTemplate(
                R.string.gcm_device_blocked,
                R.string.gcm_device_blocked));
        templateMap.put(NotificationType.CREDENTIAL_READY, new MessageTemplate(
                R.string.gcm_credential_ready,
                R.string.gcm_credential_ready_generic));
        templateMap.put(NotificationType.CREDENTIAL_UPDATED, new MessageTemplate(
                R.string.gcm_updated_reservation,
                R.string.gcm_updated_reservation_generic));
        // Here the generic slot holds the _long string rather than a _generic one.
        templateMap.put(NotificationType.ADDITIONAL_DEVICE_REMOVED, new MessageTemplate(
                R.string.gcm_additional_device_removed,
                R.string.gcm_additional_device_removed_long));
        templateMap.put(NotificationType.ASSIGNMENT_CREATED, new MessageTemplate(
                R.string.gcm_assignment_created,
                R.string.gcm_assignment_created));
        templateMap.put(NotificationType.ASSIGNMENT_DELETED, new MessageTemplate(
                R.string.gcm_assignment_deleted,
                R.string.gcm_deleted_assignment_generic));
        templateMap.put(NotificationType.ASSIGNMENT_UPDATED, new MessageTemplate(
                R.string.gcm_assignment_updated,
                R.string.gcm_updated_assignment_generic));
        templateMap.put(NotificationType.MESSAGE_ADDED, new MessageTemplate(
                R.string.gcm_message_added,
                R.string.gcm_message_added));
        templateMap.put(NotificationType.CONVERSATION_STARTED, new MessageTemplate(
                R.string.gcm_conversation_started,
                R.string.gcm_conversation_started));
        return templateMap;
    }

    /**
     * Example: for RESERVATION_CREATED with arg "Central", the result is gcm_new_reservation
     * passed through String.format with "Central"; a null arg prints as "null" for a %s slot, and
     * a format with no slot ignores arg.
     */
    public String getFormattedMessage(NotificationType type, String arg, Resources res) {
        return formatMessage(type, arg, res);
    }

    public String getDefaultMessage(NotificationType type, Resources res) {
        return getGenericMessage(type, res);
    }

    private String getGenericMessage(NotificationType type, Resources res) {
        MessageTemplate template = this.templates.get(type);
        if (template != null) {
            return res.getString(template.genericRes);
        }
        return res.getString(R.string.gcm_new_notification);
    }

    private String formatMessage(NotificationType type, String arg, Resources res) {
        MessageTemplate template = this.templates.get(type);
        if (template != null) {
            // String.format here uses the default locale for formatting, not the locale that res
            // was loaded with.
            return String.format(res.getString(template.formatRes), arg);
        }
        return res.getString(R.string.gcm_new_notification);
    }

    /**
     * formatRes is the resource passed to String.format with the argument; genericRes is the
     * resource returned without one.
     */
    private static class MessageTemplate {
        final int formatRes;
        final int genericRes;

        public MessageTemplate(int formatRes, int genericRes) {
            this.formatRes = formatRes;
            this.genericRes = genericRes;
        }
    }
}
