/*
 * Wraps a ByteArrayInputStream so that reads and skips that run past the end throw
 * ArrayIndexOutOfBoundsException instead of returning -1 or short counts, letting parsers treat
 * truncated input as an error.
 */
package com.assaabloy.seos.access.util;

import java.io.ByteArrayInputStream;

public class StrictByteArrayInputStream {
    private final ByteArrayInputStream input;

    public StrictByteArrayInputStream(final byte[] data) {
        this(new ByteArrayInputStream(data));
    }

    private StrictByteArrayInputStream(final ByteArrayInputStream input) {
        this.input = input;
    }

    public int available() {
        return input.available();
    }

    public StrictByteArrayInputStream skip(final long n) {
        if (input.skip(n) != n) {
            throw new ArrayIndexOutOfBoundsException();
        }

        return this;
    }

    public int read() {
        final int data = input.read();
        if (data == -1) {
            throw new ArrayIndexOutOfBoundsException();
        }

        return data;
    }

    /**
     * A length of 0 returns an empty array without reading; a negative length fails in the array
     * allocation.
     */
    public byte[] read(final int length) {
        final byte[] bytes = new byte[length];
        if (length > 0 && input.read(bytes, 0, length) < length) {
            throw new ArrayIndexOutOfBoundsException();
        }

        return bytes;
    }
}
