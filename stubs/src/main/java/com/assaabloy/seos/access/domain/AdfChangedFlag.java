package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's AdfChangedFlag object (not available): tag and raw data only.
 */
public final class AdfChangedFlag extends SeosObjectBase {
    public static final SeosTag ADF_CHANGED_FLAG = new SeosTag(0xDF35);

    public AdfChangedFlag(byte[] data) {
        super(ADF_CHANGED_FLAG, data);
    }
}
