package events;

/**
 * Sticky progress markers of the reservation and assignment syncs.
 */
public enum AnalyticsEvent {
    START_RESERVATION,
    ASSIGNMENT_STARTED,
    RESERVATION_SYNC_COMPLETED,
    ASSIGNMENT_SYNC_COMPLETED
}
