package com.assaabloy.mobilekeys.api.ble;

/** Stand-in: the ways a reader can be opened. */
public enum OpeningType {
    PROXIMITY,
    MOTION,
    SEAMLESS,
    APPLICATION_SPECIFIC
}
