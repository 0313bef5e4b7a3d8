/*
 * Checks the one-time-password objects against known HMAC-SHA-1 test values. HotpMac produces
 * successive MACs from a key and a starting counter. Each MAC is wrapped in a TLV and parsed back
 * through SeosInputStream into SeosHotp, OtpValue or OtpCounter, whose formatters turn raw MACs
 * into decimal codes. Further tests cover which mode each object may be used in, the size limits
 * on MACs, counters and keys, and the Otp builder's encoding and round trip.
 */
package com.assaabloy.seos.access.domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.HotpMac;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HotpTest {
    /**
     * Twenty ASCII bytes, the key that the RFC 4226 test values are computed with.
     */
    private static final byte[] RFC4226_KEY = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);

    /**
     * Wraps value in a TLV under tag and parses it back; expected is the enclosing tag that
     * decides how the inner tag is read, and null reads the tag on its own, as the HOTP tag does.
     */
    private static SeosObject read(SeosTag expected, int tag, byte[] value) {
        byte[] tlv = new FluentOutputStream().writeTlv(tag, value).toByteArray();
        return new SeosInputStream(tlv).readObject(expected);
    }

    @Test
    public void macsAndOtpsFollowRfc4226() {
        HotpMac mac = new HotpMac(RFC4226_KEY, 0);
        // Each call advances the counter, so the two MACs are for counters 0 and 1.
        byte[] mac0 = mac.calculateNextHmac();
        byte[] mac1 = mac.calculateNextHmac();
        assertEquals("CC93CF18508D94934C64B65D8BA7667FB7CDE4B0", HexUtils.toHex(mac0));
        assertEquals("75A48A19D4CBE100644E8AC1397EEA747A2D33AB", HexUtils.toHex(mac1));

        SeosHotp hotp = (SeosHotp) read(null, SeosHotp.HOTP_TAG.tag(), mac0);
        // Worked: mac0 ends in 0xB0, so the truncation offset is 0; bytes CC93CF18 with the top
        // bit cleared are 0x4C93CF18 = 1284755224, whose last six digits are 755224.
        assertEquals("755224", hotp.format(6));
        OtpValue value = (OtpValue) read(Otp.OTP_TAG, 0x8F, mac1);
        // mac1 ends in 0xAB, so the offset is 11; bytes C1397EEA masked to 0x41397EEA = 1094287082
        // give 287082, and the value still returns its raw MAC.
        assertEquals("287082", value.rawFormatted(6));
        assertArrayEquals(mac1, value.raw());
    }

    @Test
    public void readBackValuesAndCounter() {
        // Six bytes under tag 0x8F are taken as one digit each, so the value can be formatted but
        // has no raw MAC.
        OtpValue digits = (OtpValue) read(Otp.OTP_TAG, 0x8F, new byte[] {3, 5, 9, 1, 5, 2});
        assertEquals("359152", digits.formatted());
        assertThrows(IllegalStateException.class, digits::raw);
        // Twenty bytes are a raw MAC instead: formatted() is refused, and five digits are refused
        // where six were accepted above.
        OtpValue raw = (OtpValue) read(Otp.OTP_TAG, 0x8F, new byte[20]);
        assertThrows(IllegalStateException.class, raw::formatted);
        assertThrows(IllegalArgumentException.class, () -> raw.rawFormatted(5));
        // An eight-byte big-endian counter under 0x80: 0x0102 = 258.
        OtpCounter counter = (OtpCounter) read(Otp.OTP_TAG, 0x80, HexUtils.toBytes("0000000000000102"));
        assertEquals(258L, counter.counter());
    }

    @Test
    public void hotpModesAndLengths() {
        // Built from a counter and a key, the object is for writing: its data starts with the
        // counter as eight big-endian bytes, and it cannot format a code.
        SeosHotp put = new SeosHotp(1, RFC4226_KEY);
        assertArrayEquals(HexUtils.toBytes("0000000000000001"), java.util.Arrays.copyOf(put.seosData(), 8));
        assertThrows(IllegalStateException.class, () -> put.format(6));
        // Read back with a 20-byte MAC it is a result and cannot write; a 19-byte MAC, a negative
        // counter and a 65-byte key are all rejected.
        SeosHotp get = (SeosHotp) read(null, SeosHotp.HOTP_TAG.tag(), new byte[20]);
        assertThrows(IllegalStateException.class, get::writeEmpty);
        assertThrows(IllegalArgumentException.class, () -> read(null, SeosHotp.HOTP_TAG.tag(), new byte[19]));
        assertThrows(IllegalArgumentException.class, () -> new SeosHotp(-1, RFC4226_KEY));
        assertThrows(IllegalArgumentException.class, () -> new SeosHotp(0, new byte[65]));
    }

    @Test
    public void otpRequestEncodesItemsAndParsesBack() {
        // Expected encoding: the counter under 0x80 in 8 bytes, the 20 key bytes under 0x81, and
        // the digit count 6 under 0x82.
        Otp byValue = new Otp.Builder().withCounter(1).withSecret(RFC4226_KEY).withFormat(OtpFormat.formatted(6)).build();
        assertEquals("8008000000000000000181143132333435363738393031323334353637383930820106",
            HexUtils.toHex(byValue.seosData()));
        // By reference, the counter names a tag and the secret names a key number; these are
        // encoded under 0x90 and 0x91.
        Otp byReference = new Otp.Builder().withCounter(new SeosTag(0xDF20))
            .withSecret(new KeyNumber(2)).build();
        assertEquals("9002DF209102DF62", HexUtils.toHex(byReference.seosData()));
        // tlvEncode output parses back to an equal object for both forms.
        assertEquals(byReference, new SeosInputStream(byReference.tlvEncode()).readObject());
        assertEquals(byValue, new SeosInputStream(byValue.tlvEncode()).readObject());
        // Setting the counter twice fails at once; a counter without a secret fails at build.
        assertThrows(IllegalArgumentException.class, () -> new Otp.Builder().withCounter(1).withCounter(2));
        assertThrows(IllegalArgumentException.class, () -> new Otp.Builder().withCounter(1).build());
    }
}
