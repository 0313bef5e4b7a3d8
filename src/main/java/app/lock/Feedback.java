package app.lock;

/**
 * Kind of feedback a lock gave to an opening.
 */
public enum Feedback {
    NO_FEEDBACK,
    NON_STANDARD_DATA_FORMAT
}
