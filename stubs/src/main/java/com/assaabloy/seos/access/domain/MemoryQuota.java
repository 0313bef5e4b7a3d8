package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's MemoryQuota object (not available): tag and raw data only.
 */
public final class MemoryQuota extends SeosObjectBase {
    public static final SeosTag MEMORY_QUOTA_TAG = new SeosTag(0xDF31);

    public MemoryQuota(byte[] data) {
        super(MEMORY_QUOTA_TAG, data);
    }
}
