package locks;

import app.lock.BatteryLevel;

/**
 * A lock battery status that has not been sent to the backend yet.
 */
public class PendingLockUpdate {
    private final String lockId;
    private final long timestamp;
    private final BatteryLevel status;

    public PendingLockUpdate(String lockId, long timestamp, BatteryLevel status) {
        this.lockId = lockId;
        this.timestamp = timestamp;
        this.status = status;
    }

    public String getLockId() {
        return lockId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public BatteryLevel getStatus() {
        return status;
    }
}
