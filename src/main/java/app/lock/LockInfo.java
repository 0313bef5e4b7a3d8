package app.lock;

/**
 * A lock: its id and room number, and the battery status reported for it at a time. A list of
 * these is the body sent to the lock info endpoint.
 */
public class LockInfo {
    private final String lockId;
    private String roomNumber;
    private long timestamp;
    private String status;

    public LockInfo(String lockId, long timestamp, String status) {
        this.lockId = lockId;
        this.timestamp = timestamp;
        this.status = status;
    }

    public LockInfo(String lockId, String roomNumber) {
        this.lockId = lockId;
        this.roomNumber = roomNumber;
    }

    public String getLockId() {
        return lockId;
    }

    public String getRoomNumber() {
        return roomNumber;
    }
}
