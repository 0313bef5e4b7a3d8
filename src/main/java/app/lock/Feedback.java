package app.lock;

/**
 * Kind of feedback a lock gave to an opening.
 */
public enum Feedback {
    NO_FEEDBACK,
    NON_STANDARD_DATA_FORMAT,
    /** Feedback in the lock's standard format: key status, device state, battery level, gateway id. */
    STANDARD_DATA_FORMAT
}
