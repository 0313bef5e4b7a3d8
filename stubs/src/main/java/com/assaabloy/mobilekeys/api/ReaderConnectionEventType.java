package com.assaabloy.mobilekeys.api;

/** Stand-in: kinds of reader connection events. */
public enum ReaderConnectionEventType {
    OPENED,
    INFO,
    CLOSED
}
