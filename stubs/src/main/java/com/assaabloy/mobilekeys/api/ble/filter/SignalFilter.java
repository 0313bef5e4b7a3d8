package com.assaabloy.mobilekeys.api.ble.filter;

/** Stand-in: smooths a reader's RSSI readings (type only). */
public interface SignalFilter {
}
