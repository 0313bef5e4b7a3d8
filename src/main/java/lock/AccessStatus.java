package lock;

/**
 * Outcome of a lock opening, passed to the lock status dialog by name.
 */
public enum AccessStatus {
    ROOM_ACCESS_ALLOWED
}
