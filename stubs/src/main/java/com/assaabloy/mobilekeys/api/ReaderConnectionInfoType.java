package com.assaabloy.mobilekeys.api;

/** Stand-in: the information a reader connection INFO event carries. */
public enum ReaderConnectionInfoType {
    INFO_NO_INFO
}
