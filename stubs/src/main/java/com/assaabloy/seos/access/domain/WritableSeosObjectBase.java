package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.FluentOutputStream;

/**
 * Stand-in for the key SDK's base of objects that can be written (not available).
 */
public abstract class WritableSeosObjectBase extends SeosObjectBase {
    private final boolean writeEmpty;
    private final AmrObjectPriority priority;

    WritableSeosObjectBase(SeosTag seosTag, byte[] data, boolean writeEmpty, AmrObjectPriority priority) {
        super(seosTag, data);
        this.writeEmpty = writeEmpty;
        this.priority = priority;
    }

    /** Whether the object is written even when its data is empty. */
    public boolean writeEmpty() {
        return writeEmpty;
    }

    public AmrObjectPriority priority() {
        return priority;
    }

    /** Tag bytes, DER length and data. */
    public byte[] tlvEncode() {
        return new FluentOutputStream().writeTlv(seosTag().toBytes(), seosData()).toByteArray();
    }
}
