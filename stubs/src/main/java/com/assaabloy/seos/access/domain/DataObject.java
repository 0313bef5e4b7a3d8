package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's free data object (not available): any tag with raw data.
 */
public final class DataObject extends SeosObjectBase {
    public DataObject(SeosTag seosTag, byte[] data) {
        super(seosTag, data);
    }
}
