package com.assaabloy.mobilekeys.api.ble;

/** Stand-in: the phone's movement as seen by a reader (type only; the stand-in tracks none). */
public final class Movement {
}
