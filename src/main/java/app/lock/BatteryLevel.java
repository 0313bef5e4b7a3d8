package app.lock;

/**
 * Battery level a lock reports; stored and sent by constant name.
 */
public enum BatteryLevel {
    INVALID,
    GOOD,
    WARNING,
    CRITICAL
}
