package com.assaabloy.seos.access.internal.util;

/**
 * Stand-in for the key SDK's array helper (not available).
 */
public final class ArrayUtils {
    /** Null-safe copy: null stays null. */
    public static byte[] copy(byte[] data) {
        return data == null ? null : data.clone();
    }

    private ArrayUtils() {
    }
}
