package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;

import java.util.Arrays;

/**
 * OTP Value
 *
 * <p>The OtpValue contains the OTP value. The value is in raw format or decimal transform format depending on the configuration parameters.</p>
 *
 * <p>If the format of the retrieved data is known, you can use any of the following methods to obtain the data:<ul><li>
 *     {@link #formatted()}</li><li>
 *     {@link #raw()}</li><li>
 *     {@link #rawFormatted(int)}</li></ul>
 *     If the retrieved data is in an unknown format, use {@link #format()} to get the format information.
 * </p>
 *
 * @see OtpCounter
 */
public class OtpValue implements SeosObject {

    /**
     * Contains the OtpValue tag
     */
    static final SeosTag OTP_VALUE_NESTED_TAG = new SeosTag(0x8F);
    private static final int FOUR_LOWER_BITS_FILTER = 0xF;
    private static final int EIGHT_BITS_FILTER = 0xFF;
    private static final int EXPECTED_MAC_LENGTH = 20;
    private final byte[] raw;
    private final OtpFormat format;

    /**
     * A 20-byte value is taken as the raw hash. Any other length is taken as a formatted value
     * with one digit per byte.
     */
    OtpValue(byte[] value) {
        this.raw = ArrayUtils.copy(value);
        this.format = value.length == EXPECTED_MAC_LENGTH ? OtpFormat.rawHash() : OtpFormat.formatted(value.length);
    }

    /**
     * Returns the value in a new formatted string.
     * <p><strong>Warning:</strong></p>
     * <p>If the OTP is configured in <strong>raw</strong> format, then call {@link #raw} or {@link #rawFormatted(int)} instead.</p>
     * @return OTP Value as new String in the pre-configured format
     * @see #rawFormatted(int)
     * @throws IllegalStateException if OTP not configured in pre-formatted format
     */
    public String formatted() {
        // Each byte is appended as its decimal number, so {1, 2, 3} gives "123".
        if (format.type() == OtpFormat.Type.DIGITS) {
            StringBuilder res = new StringBuilder();
            for (byte b : raw) {
                res.append(b);
            }
            return res.toString();
        } else {
            throw new IllegalStateException("Value from Seos is not correctly formatted, OtpFormat: " + format);
        }
    }

    /**
     * Left-pads with zeros to size, so 1234 with size 6 gives "001234". Values reaching here are
     * already below 10^size.
     */
    private static String asString(int size, int value) {
        StringBuilder otpValue = new StringBuilder(Integer.toString(value));

        while (otpValue.length() < size) {
            otpValue.insert(0, "0");
        }

        return otpValue.toString();
    }

    /**
     * Returns the raw value
     * @return a copy of the raw OTP Value
     * @see #rawFormatted(int)
     * @throws IllegalStateException if OTP not configured in raw format
     */
    public byte[] raw() {
        if (format.type() == OtpFormat.Type.RAW) {
            return ArrayUtils.copy(this.raw);
        } else {
            throw new IllegalStateException("Value from Seos is not raw, OtpFormat: " + format);
        }
    }

    /**
     * Returns the formatted raw value
     * @param digits Number of digits to be returned (6-9)
     * @return OTP Value as new String in decimal format
     * @see #raw
     * @throws IllegalStateException if OTP not configured in raw format
     * @throws IllegalArgumentException if incorrect number of digits specified
     */
    public String rawFormatted(int digits) {
        if (format.type() != OtpFormat.Type.RAW) {
            throw new IllegalStateException("Value from Seos is not raw, OtpFormat: " + format);
        }
        DataValidator.between(digits, 6, 9, "size");
        byte[] digest = Arrays.copyOf(raw, raw.length);
        int lastIndex = digest.length - 1;
        // The low four bits of the last byte give an offset of 0 to 15, so offset + 3 stays within
        // the 20-byte hash. Example: a last byte of 0x5A gives offset 10, which reads bytes 10 to
        // 13.
        int offset = digest[lastIndex] & FOUR_LOWER_BITS_FILTER;

        // The top bit is cleared so the 31-bit value stays non-negative before the modulo.
        int otpValue = ((digest[offset] & 0x7f) << 24) | (((digest[offset + 1] & EIGHT_BITS_FILTER) << 16) | ((digest[offset + 2] & EIGHT_BITS_FILTER) << 8) | (digest[offset + 3] & EIGHT_BITS_FILTER));

        // 10^9 still fits in an int. For 6 digits the value is reduced modulo 1000000.
        otpValue = otpValue % (int) Math.pow(10, digits);
        return asString(digits, otpValue);
    }

    /**
     * @return the format of this OTP
     */
    public OtpFormat format() {
        return format;
    }

    @Override
    public byte[] seosData() {
        return ArrayUtils.copy(this.raw);
    }

    @Override
    public SeosTag seosTag() {
        return OTP_VALUE_NESTED_TAG;
    }

    static class Parser implements Parsable<OtpValue> {

        @Override
        public boolean canParse(SeosTag tag, SeosTag nestedTag, byte[] data) {
            return tag.equals(Otp.OTP_TAG) && nestedTag.equals(OTP_VALUE_NESTED_TAG);
        }

        @Override
        public OtpValue parse(SeosTag tag, SeosTag nestedTag, byte[] data) {
            return new OtpValue(data);
        }
    }
}
