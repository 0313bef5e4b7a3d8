package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.DataValidator;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Either holds a counter plus shared secret to be written (PUT), or a 20-byte HMAC read back, from
 * which format() derives the OTP (GET).
 */
public final class SeosHotp extends WritableSeosObjectBase {

  public static final SeosTag HOTP_TAG = new SeosTag(0xDF47);

  /**
   * 160 bits is 20 bytes, the only HMAC length accepted when reading.
   */
  private static final int EXPECTED_MAC_LENGTH = 160 / Byte.SIZE;
  private static final int EIGHT_BITS_FILTER = 0xff;
  private static final int FOUR_LOWER_BITS_FILTER = 0x0f;
  private static final int BYTES_IN_LONG = Long.SIZE / Byte.SIZE;
  /**
   * The shared secret must be 1 to 64 bytes long.
   */
  private static final int SHARED_SECRET_MAX_LENGTH = (512 / Byte.SIZE);
  private static final int SHARED_SECRET_MIN_LENGTH = 1;

  /**
   * Utility for HOTP generation with the given counter and shared secret.
   *
   * @param initialCounter the counter for the HOTP produced.
   * @param sharedSecret   the shared secret key in raw bytes.
   */
  public SeosHotp(long initialCounter, byte[] sharedSecret) {
    super(HOTP_TAG, encodeData(initialCounter, sharedSecret), false,
        AmrObjectPriority.RESERVED_TAGS_PRIORITY);
    mode = Mode.PUT;
  }

  /**
   * Returns the OTP as a zero-padded, digits long string.
   *
   * @param digits number of returned digits, zero-padded if necessary
   * @return the OTP as a zero-padded string
   */
  public String format(int digits) {
    if (mode == Mode.PUT) {
      throw new IllegalStateException(
          "Hash not initialized, SeosHotp needs to be read from Seos to contain a valid OTP");
    }
    // The hash is always 20 bytes here and the offset at most 15, so reads reach index 18 at most.
    // A last byte of 0x5A gives offset 10, using bytes 10 to 13.
    final byte[] hash = Arrays.copyOf(seosData(), seosData().length);

    // reading the last 4 bits gives a value of [0,15]
    // we want an octet offset
    int offset = hash[hash.length - 1] & FOUR_LOWER_BITS_FILTER;

    // taking 31 bits from the 4 octets starting at the offset
    int number = ((hash[offset] & EIGHT_BITS_FILTER & 0x7f) << 24)
                 | ((hash[offset + 1] & EIGHT_BITS_FILTER) << 16)
                 | ((hash[offset + 2] & EIGHT_BITS_FILTER) << 8)
                 | (hash[offset + 3] & EIGHT_BITS_FILTER);
    // Keeps the lowest digits decimal digits; with 6 digits, 1234567890 gives 567890. Math.pow
    // returns a double, so the remainder is taken in floating point and cast back.
    int otp = (int) (number % (Math.pow(10, digits)));
    return asString(digits, otp);
  }

  @Override
  public boolean writeEmpty() {
    // An object read from Seos holds an HMAC, not a counter and secret, so it cannot be written
    // back.
    if (mode == Mode.GET) {
      throw new IllegalStateException("SeosHotp not correctly initialized. You can't write a "
                                      + "SeosHotp read from Seos, counter and shared secret "
                                      + "required");
    }
    return super.writeEmpty();
  }

  /**
   * Wraps the HOTP HMAC read from Seos.
   */
  SeosHotp(byte[] expectedMac) {
    super(HOTP_TAG, expectedMac, false, AmrObjectPriority.RESERVED_TAGS_PRIORITY);
    // The length is checked after super(), because the super call must come first.
    DataValidator.length(expectedMac, EXPECTED_MAC_LENGTH, "Seos HOTP HMAC");
    this.mode = Mode.GET;
  }

  /**
   * Left-pads with zeros to the requested width, so asString(6, 4321) gives "004321". Longer
   * values are not cut.
   */
  static String asString(int digits, int otp) {
    StringBuilder result = new StringBuilder(Integer.toString(otp));
    while (result.length() < digits) {
      result.insert(0, "0");
    }
    return result.toString();
  }

  private static byte[] encodeData(long initialCounter, byte[] sharedSecret) {
    DataValidator.length(sharedSecret, SHARED_SECRET_MIN_LENGTH,
        SHARED_SECRET_MAX_LENGTH,
        "sharedSecret");
    DataValidator.notNegative(initialCounter, "counter");
    // Payload is the counter as 8 big-endian bytes followed by the secret, so 9 to 72 bytes in
    // all.
    ByteBuffer buffer = ByteBuffer.allocate(BYTES_IN_LONG + sharedSecret.length);
    buffer.putLong(initialCounter);
    buffer.put(sharedSecret);
    return buffer.array();
  }

  enum Mode {
    GET, PUT
  }

  static class Parser implements Parsable<SeosHotp> {
    @Override
    public boolean canParse(SeosTag expectedTag, SeosTag actualTag, byte[] data) {
      // Chosen by expected tag alone, so any data read as the HOTP tag becomes a SeosHotp and must
      // then be 20 bytes.
      return expectedTag.equals(SeosHotp.HOTP_TAG);
    }

    @Override
    public SeosHotp parse(SeosTag expectedTag, SeosTag actualTag, byte[] data) {
      return new SeosHotp(data);
    }
  }

  private Mode mode;
}
