/*
 * Covers small utilities: byte and bit helpers, DER length and TLV writing in FluentOutputStream,
 * DataValidator's checks and message text, StrictByteArrayInputStream's refusal to read past its
 * end, and the default filesystem parameters in SeosConstants. Each helper is called directly,
 * with no shared state between tests.
 */
package com.assaabloy.seos.access.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.assaabloy.seos.access.internal.util.BitOperation;
import com.assaabloy.seos.access.internal.util.ByteUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class HelpersTest {
    @Test
    public void bytesAndBits() {
        // Only leading zero bytes are dropped and trailing ones stay; an all-zero array becomes
        // empty.
        assertArrayEquals(HexUtils.toBytes("1200"), ByteUtils.trimLeadingZeros(HexUtils.toBytes("00001200")));
        assertEquals(0, ByteUtils.trimLeadingZeros(new byte[3]).length);
        // One byte is taken as is; with three bytes, only the first two make the value, 0x1234.
        assertEquals(0x7F, ByteUtils.byteArrayToShort(new byte[] {0x7F}));
        assertEquals(0x1234, ByteUtils.byteArrayToShort(HexUtils.toBytes("123456")));
        assertArrayEquals(HexUtils.toBytes("010203"), ByteUtils.join(new byte[] {1}, new byte[] {2}, new byte[] {3}));
        // 258 = 0x0102, written big-endian over eight bytes.
        assertArrayEquals(HexUtils.toBytes("0000000000000102"), ByteUtils.longToByteArray(258));
        // Bit 7 is the high bit, 0x80: setting it on 0x01 gives 0x81, and clearing it on 0x81
        // gives 0x01.
        assertEquals((byte) 0x81, BitOperation.setBit((byte) 0x01, 7, true));
        assertEquals(0x01, BitOperation.setBit(0x81, 7, false));
        assertTrue(BitOperation.isBitSet((byte) 0x80, 7));
        assertFalse(BitOperation.isBitSet((byte) 0x7F, 7));
    }

    @Test
    public void derLengthsAndTlv() {
        // Lengths below 128 take one byte; 200 needs the 0x81 prefix and one byte, and 0x1234
        // needs the 0x82 prefix and two bytes.
        assertEquals("05", HexUtils.toHex(new FluentOutputStream().writeLength(5).toByteArray()));
        assertEquals("81C8", HexUtils.toHex(new FluentOutputStream().writeLength(200).toByteArray()));
        assertEquals("821234", HexUtils.toHex(new FluentOutputStream().writeLength(0x1234).toByteArray()));
        // The second argument forces two length bytes even for 5.
        assertEquals("820005", HexUtils.toHex(new FluentOutputStream().writeLength(5, 2).toByteArray()));
        // 0x5F20 is written as a two-byte tag ahead of length 1.
        assertEquals("5F2001AA", HexUtils.toHex(new FluentOutputStream().writeTlv(0x5F20, new byte[] {(byte) 0xAA}).toByteArray()));
    }

    @Test
    public void validationAndStrictStream() {
        // The message names the field and gives both bounds and the value.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> DataValidator.between(10, 1, 9, "size"));
        assertEquals("size must be between 1 and 9, got value: 10", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> DataValidator.length(null, 1, "key"));
        assertThrows(IllegalArgumentException.class, () -> DataValidator.validateLength("", 0, 3, "name"));
        assertThrows(IllegalArgumentException.class, () -> DataValidator.startsWith(new byte[] {1, 2}, new byte[] {2}, "d"));
        assertThrows(IllegalArgumentException.class, () -> DataValidator.containsAll(Arrays.asList(1), Arrays.asList(1, 2), "set"));
        // A null collection on one side passes without an exception.
        DataValidator.ofEqualSize(null, Collections.singleton(1), "a", "b");

        StrictByteArrayInputStream in = new StrictByteArrayInputStream(new byte[] {1, 2, 3});
        // skip returns the stream itself, so after skipping one byte the read gives 2.
        assertEquals(2, in.skip(1).read());
        // Asking for two bytes with one left throws rather than returning fewer, and an empty
        // stream throws rather than returning -1.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> in.read(2));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new StrictByteArrayInputStream(new byte[0]).read());
    }

    @Test
    public void constantsAndVersion() {
        assertEquals("1.0.0\n", Version.getVersion());
        byte[] params = SeosConstants.getDefaultInitFilesystemParams();
        // Bytes 3 to 12 of the parameters hold the filesystem applet AID.
        assertArrayEquals(SeosConstants.getSeosFileSystemAppletAid(), Arrays.copyOfRange(params, 3, 13));
        // Changing the returned array does not affect the next call's result, so each call hands
        // out its own array.
        params[3] = 0;
        assertEquals((byte) 0xA0, SeosConstants.getDefaultInitFilesystemParams()[3]);
    }
}
