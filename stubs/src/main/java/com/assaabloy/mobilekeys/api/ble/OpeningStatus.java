package com.assaabloy.mobilekeys.api.ble;

/** Stand-in: how an opening session ended. */
public enum OpeningStatus {
    SUCCESS,
    READER_FAILURE,
    REJECTED
}
