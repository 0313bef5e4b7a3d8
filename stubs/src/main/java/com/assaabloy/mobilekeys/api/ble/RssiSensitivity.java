package com.assaabloy.mobilekeys.api.ble;

/** Stand-in: scan sensitivity setting (held by ScanConfiguration). */
public enum RssiSensitivity {
    NORMAL,
    HIGH
}
