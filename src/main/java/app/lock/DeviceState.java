package app.lock;

/**
 * Device state a lock reports after an opening attempt.
 */
public enum DeviceState {
    INVALID,
    GUEST_CARD,
    GUEST_ENTRANCE,
    GUEST_COMMON_ROOM,
    KEY_BLOCKED_BY_DND,
    COMMAND_NOT_VALID,
    COUNTER_VALUE_LOW,
    PASSAGE_REVOKED,
    OTHER
}
