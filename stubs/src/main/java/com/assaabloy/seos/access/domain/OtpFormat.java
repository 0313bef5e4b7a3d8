package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's OTP output format (not available): raw 20-byte hash or a number of
 * decimal digits. Encoded as one byte: 0 for raw, else the digit count.
 */
public final class OtpFormat {
    public enum Type {
        DIGITS, RAW
    }

    private final Type type;
    private final int digits;

    private OtpFormat(Type type, int digits) {
        this.type = type;
        this.digits = digits;
    }

    public static OtpFormat rawHash() {
        return new OtpFormat(Type.RAW, 0);
    }

    public static OtpFormat formatted(int digits) {
        return new OtpFormat(Type.DIGITS, digits);
    }

    public Type type() {
        return type;
    }

    public byte[] encoded() {
        return new byte[] {(byte) digits};
    }

    @Override
    public String toString() {
        return type == Type.RAW ? "OtpFormat{RAW}" : "OtpFormat{DIGITS " + digits + '}';
    }
}
