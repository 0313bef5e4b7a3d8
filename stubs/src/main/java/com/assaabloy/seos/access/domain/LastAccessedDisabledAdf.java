package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's LastAccessedDisabledAdf object (not available): tag and raw data only.
 */
public final class LastAccessedDisabledAdf extends SeosObjectBase {
    public static final SeosTag LAST_ACCESSED_DISABLED_ADF_TAG = new SeosTag(0xDF34);

    public LastAccessedDisabledAdf(byte[] data) {
        super(LAST_ACCESSED_DISABLED_ADF_TAG, data);
    }
}
