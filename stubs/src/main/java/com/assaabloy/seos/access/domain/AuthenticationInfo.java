package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's AuthenticationInfo object (not available): tag and raw data only.
 */
public final class AuthenticationInfo extends SeosObjectBase {
    public static final SeosTag AUTHENTICATION_INFO_TAG = new SeosTag(0xDF32);

    public AuthenticationInfo(byte[] data) {
        super(AUTHENTICATION_INFO_TAG, data);
    }
}
