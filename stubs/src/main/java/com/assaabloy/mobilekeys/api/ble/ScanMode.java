package com.assaabloy.mobilekeys.api.ble;

/** Stand-in: scan mode setting (held by ScanConfiguration). */
public enum ScanMode {
    OPTIMIZE_POWER,
    OPTIMIZE_PERFORMANCE
}
