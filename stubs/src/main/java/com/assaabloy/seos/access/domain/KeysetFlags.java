package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's keyset flag byte (not available): it leads the keyset data; bit 7
 * marks a privacy keyset, bit 0 a required static KEK.
 */
public abstract class KeysetFlags {
    public enum KeyType {
        AUTHENTICATION_KEY, PRIVACY_KEY
    }

    static final int PRIVACY_BIT = 0x80;
    static final int STATIC_KEK_BIT = 0x01;
    private static final int FLAG_SIZE = 1;

    /** Null for empty data. */
    public static KeyType getKeyType(byte[] data) {
        if (data == null || data.length < FLAG_SIZE) {
            return null;
        }
        return (data[0] & PRIVACY_BIT) != 0 ? KeyType.PRIVACY_KEY : KeyType.AUTHENTICATION_KEY;
    }

    public int getFlagSize() {
        return FLAG_SIZE;
    }

    public abstract byte[] toBytes();
}
