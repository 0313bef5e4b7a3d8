package events;

/**
 * Step of getting access that a sync error happened in.
 */
public enum AccessStep {
    ENROLLING,
    UPDATING_RESERVATION
}
