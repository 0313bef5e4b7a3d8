/*
 * Builds byte sequences by chained writes into an in-memory buffer, and encodes BER-style lengths
 * and tag-length-value records; writeTlv writes the tag bytes, then writeLength, then the value.
 */
package com.assaabloy.seos.access.internal.util;

import java.io.ByteArrayOutputStream;

public class FluentOutputStream {
    private static final int DER_LENGTH_BYTE_ENCODING = 0x80;
    private static final int ONE_BYTE_MAX_LENGTH = 0x7F;
    private static final int BITS_IN_BYTE = 8;
    private ByteArrayOutputStream output = new ByteArrayOutputStream();

    public int size() {
        return output.size();
    }

    public byte[] toByteArray() {
        return output.toByteArray();
    }

    public FluentOutputStream write(final byte data) {
        output.write(data);

        return this;
    }

    public FluentOutputStream write(final byte[] data) {
        output.write(data, 0, data.length);

        return this;
    }

    public FluentOutputStream writeLength(final int length) {
        return this.writeLength(length, 0);
    }

    /**
     * A length up to 127 with no minimum fits in one byte; otherwise a 0x80|n prefix is followed
     * by n big-endian length bytes, with n growing until the length fits and is at least
     * minLengthSize. For example, 300 gives 0x82 0x01 0x2C, and 5 with minLengthSize 2 gives 0x82
     * 0x00 0x05.
     */
    public FluentOutputStream writeLength(final int length, final int minLengthSize) {
        if (length > ONE_BYTE_MAX_LENGTH || minLengthSize > 0) {
            int tmpLength = length >>> BITS_IN_BYTE;
            int lengthSize = 1;
            while ((tmpLength != 0) || (lengthSize < minLengthSize)) {
                tmpLength = tmpLength >>> BITS_IN_BYTE;
                lengthSize++;
            }

            this.write((byte) (DER_LENGTH_BYTE_ENCODING | lengthSize));
            for (int i = (lengthSize - 1) * BITS_IN_BYTE; i >= 0; i -= BITS_IN_BYTE) {
                this.write((byte) (length >> i));
            }
        } else {
            this.write((byte) length);
        }

        return this;
    }

    /**
     * The int tag is written as its four big-endian bytes minus leading zeros, so 0x5F20 is
     * written as 5F 20, and tag 0 writes no tag bytes.
     */
    public FluentOutputStream writeTlv(final int tag, final byte[] value) {
        return this.writeTlv(ByteUtils.trimLeadingZeros(ByteUtils.intToByteArray(tag)), value);
    }

    public FluentOutputStream writeTlv(final byte[] tag, final byte[] value) {
        return this.write(tag).writeLength(value.length).write(value);
    }
}
