/*
 * Holds an OTP counter taken from an element nested under tag 0x80 inside an OTP object. Its
 * Parser is chosen only for that pair of outer and nested tags, and seosData re-encodes the value
 * as eight big-endian bytes.
 */
package com.assaabloy.seos.access.domain;

import java.nio.ByteBuffer;

/**
 * OTP Counter
 *
 * <p>The OtpCounter contains the OTP Counter value.</p>
 *
 * @see OtpValue
 */
public class OtpCounter implements SeosObject {

    public static final SeosTag OTP_COUNTER_NESTED_TAG = new SeosTag(0x80);
    private final long counter;

    OtpCounter(byte[] data) {
        // Reads the first eight bytes as a big-endian long; fewer bytes throw
        // BufferUnderflowException, and any extra bytes are ignored.
        this.counter = ByteBuffer.wrap(data).getLong();
    }

    /**
     * Returns the value
     * @return OTP Counter
     */
    public long counter() {
        return this.counter;
    }

    @Override
    public byte[] seosData() {
        return ByteBuffer.allocate(8).putLong(this.counter).array();
    }

    @Override
    public SeosTag seosTag() {
        return OTP_COUNTER_NESTED_TAG;
    }

    static class Parser implements Parsable<OtpCounter> {

        @Override
        public boolean canParse(SeosTag tag, SeosTag nestedTag, byte[] data) {
            return tag.equals(Otp.OTP_TAG) && nestedTag.equals(OTP_COUNTER_NESTED_TAG);
        }

        @Override
        public OtpCounter parse(SeosTag tag, SeosTag nestedTag, byte[] data) {
            return new OtpCounter(data);
        }
    }
}
