package app.model;

import app.lock.BatteryLevel;

/**
 * One lock opening as recorded in the lock history: the lock's battery level, the gateway id
 * (key code) of the lock, the door label and when it happened.
 */
public class HistoryEntry {
    private final BatteryLevel batteryLevel;
    private final int keyCode;
    private final String keyLabel;
    private final String applicationType;
    private final long timestamp;

    public HistoryEntry(BatteryLevel batteryLevel, int keyCode, String keyLabel, String applicationType) {
        this.batteryLevel = batteryLevel;
        this.keyCode = keyCode;
        this.keyLabel = keyLabel;
        this.applicationType = applicationType;
        this.timestamp = System.currentTimeMillis();
    }

    public BatteryLevel getBatteryLevel() {
        return batteryLevel;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getKeyLabel() {
        return keyLabel;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
