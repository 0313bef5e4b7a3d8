/*
 * Converts between Java primitives and big-endian byte arrays through ByteBuffer, and concatenates
 * and trims arrays; trimLeadingZeros is what FluentOutputStream uses to shrink an int tag to its
 * significant bytes.
 */
package com.assaabloy.seos.access.internal.util;

import java.nio.ByteBuffer;

public final class ByteUtils {
    private static final int SHORT_BYTE_ARRAY_LENGTH = 2;
    private static final int INT_BYTE_ARRAY_LENGTH = 4;
    private static final int LONG_BYTE_ARRAY_LENGTH = 8;

    public static byte[] shortToByteArray(final short value) {
        return ByteBuffer.allocate(SHORT_BYTE_ARRAY_LENGTH).putShort(value).array();
    }

    /**
     * Keeps only the low eight bits, so 0x1FF becomes (byte)0xFF, which is -1.
     */
    public static byte intToByte(final int value) {
        return (byte) (value & 0xFF);
    }

    public static byte[] longToByteArray(final long value) {
        return ByteBuffer.allocate(LONG_BYTE_ARRAY_LENGTH).putLong(value).array();
    }

    /**
     * A one-byte array is zero-extended into the low byte, so {0x05} gives 5; an empty array
     * throws on value[0], and a longer array is read from its first two bytes only.
     */
    public static short byteArrayToShort(final byte[] value) {
        final byte[] dest;
        if (value.length < SHORT_BYTE_ARRAY_LENGTH) {
            dest = new byte[] { (byte)0x00, value[0] };
        } else {
            dest = value;
        }
        return ByteBuffer.wrap(dest).getShort();
    }

    public static byte[] join(final byte[] arr1, final byte[] arr2) {
        final byte[] combined = new byte[arr1.length + arr2.length];
        for (int i = 0; i < combined.length; i++) {
            if (i < arr1.length) {
                combined[i] = arr1[i];
            } else {
                combined[i] = arr2[i - arr1.length];
            }
        }
        return combined;
    }

    public static byte[] join(final byte[] arr1, final byte[] arr2, final byte[] arr3) {
        return join(join(arr1, arr2), arr3);
    }

    public static byte[] intToByteArray(final int value) {
        return ByteBuffer.allocate(INT_BYTE_ARRAY_LENGTH).putInt(value).array();
    }

    /**
     * zerosLength starts at input.length, so an all-zero or empty input yields an empty array;
     * {0,0,0x12,0x34} gives {0x12,0x34}.
     */
    public static byte[] trimLeadingZeros(final byte[] input){
        int zerosLength = input.length;
        for(int i = 0; i < input.length; ++i){
            if(input[i] != 0){
                zerosLength = i;
                break;
            }
        }
        final byte[] result = new byte[input.length - zerosLength];
        System.arraycopy(input, zerosLength, result, 0, input.length - zerosLength);
        return result;
    }

    private ByteUtils() {
    }
}
