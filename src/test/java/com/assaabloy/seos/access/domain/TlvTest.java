/*
 * Exercises the TLV layer: Oid conversion between dot notation and DER bytes with its state and
 * type flags, and SeosInputStream's tag and length parsing, including custom parsers and the input
 * it rejects. It also covers Metadata in both MetadataFormat layouts and keyset objects parsed
 * back from their own seosData. Objects are mostly made by wrapping seosData in a TLV with
 * FluentOutputStream and reading it back, so each test checks encoder and parser against each
 * other.
 */
package com.assaabloy.seos.access.domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.crypto.SymmetricKeyBc;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERTaggedObject;
import org.junit.Test;

public class TlvTest {

    @Test
    public void oidDottedAndDer() {
        // Worked: the first two arcs give 1*40+0 = 0x28; 14888 = 116*128 + 40 gives F4 28 in base
        // 128, with the high bit on every byte but the last; the remaining arcs are single bytes.
        Oid oid = Oid.fromDotNotation("1.0.14888.1.3.1.2");
        assertEquals("28F42801030102", oid.dataAsHex());
        assertEquals("1.0.14888.1.3.1.2", oid.toDotNotation());
        assertTrue(oid.active());
        assertFalse(oid.relative());
        // Tag 0xD6 marks a disabled OID; its content 2A0304 is 1*40+2 = 42 followed by 3 and 4.
        Oid disabled = (Oid) new SeosInputStream(HexUtils.toBytes("D6032A0304")).readObject();
        assertEquals(Oid.State.DISABLED, disabled.oidState());
        assertFalse(disabled.active());
        assertEquals("1.2.3.4", disabled.toDotNotation());
        // copyOf keeps the disabled state.
        Oid copy = Oid.copyOf(disabled);
        assertEquals(Oid.State.DISABLED, copy.oidState());
        assertTrue(new Oid(Oid.Type.RELATIVE, new byte[] {1}).relative());
        // 31 content bytes exceed the limit the constructor enforces.
        assertThrows(IllegalArgumentException.class, () -> new Oid(new byte[31]));
    }

    @Test
    public void streamReadsTagsAndCustomParsers() {
        // The hex holds two TLVs: DF20 is a two-byte tag with two value bytes, and 81 is a
        // one-byte tag with one value byte.
        SeosInputStream in = new SeosInputStream(HexUtils.toBytes("DF2002AABB 8101CC"));
        // The parser claims only tag 0x81 and reports it as 0x99, so the second object shows the
        // custom parser took precedence, while the first was read by the built-in one.
        in.addCustomDataParser(new Parsable<SeosObject>() {
            @Override
            public boolean canParse(SeosTag expected, SeosTag actual, byte[] data) {
                return actual.tag() == 0x81;
            }

            @Override
            public SeosObject parse(SeosTag expected, SeosTag actual, byte[] data) {
                return new DataObject(new SeosTag(0x99), data);
            }
        });
        SeosObject first = in.readObject();
        assertEquals(new SeosTag(0xDF20), first.seosTag());
        assertArrayEquals(HexUtils.toBytes("AABB"), first.seosData());
        assertEquals(new SeosTag(0x99), in.readObject().seosTag());
        // At the end of the data readObject gives null rather than throwing.
        assertNull(in.readObject());
    }

    @Test
    public void streamRejectsWhatSeosCannotHold() {
        // DF 81 01 continues the tag into a third byte, which gives SeosException.
        assertThrows(SeosException.class, () -> new SeosInputStream(HexUtils.toBytes("DF810101AA")).readObject());
        // Length byte 0x80 is the BER indefinite form, refused with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new SeosInputStream(HexUtils.toBytes("0480AA0000")).readObject());
        // A zero tag and a tag cut short after its first byte both end in IOException.
        assertThrows(IOException.class, () -> new SeosInputStream(HexUtils.toBytes("0000")).readObject());
        assertThrows(IOException.class, () -> new SeosInputStream(HexUtils.toBytes("DF")).readObject());
    }

    /**
     * Fills every field except the end date and type, including one additional field under the ICE
     * number tag; the round-trip test checks the same values.
     */
    private static Metadata sample(MetadataFormat format) {
        return new Metadata.Builder(format)
            .withOid(HexUtils.toBytes("2A0304"))
            .withCredentialType(new Metadata.CredentialType(3))
            .withExternalId("ext-1")
            .withLabel("Room 101")
            .withBeginDate(MetadataFormat.createCalendar(2022, 4, 21, 11, 43))
            .withConfigUrl("https://example.org/c")
            .withIssuer("Hotel")
            .withCardNumber("42")
            .withAdditionalField(MetadataFormat.ICE_NUMBER_TAG, new byte[] {7})
            .build();
    }

    @Test
    public void metadataRoundTripsInBothLayouts() {
        // Each layout must give back the same values, except the OID, which only the SPECIFICATION
        // layout keeps; the other yields null, which toHex shows as the text null.
        for (MetadataFormat format : MetadataFormat.values()) {
            Metadata back = format.parseContent(format.encodeContent(sample(format)));
            assertEquals(format == MetadataFormat.SPECIFICATION ? "2A0304" : "null", HexUtils.toHex(back.oid()));
            assertEquals(3, back.credentialType().code());
            assertEquals("ext-1", back.externalId());
            assertEquals("Room 101", back.label());
            assertEquals(MetadataFormat.createCalendar(2022, 4, 21, 11, 43).getTime(), back.beginDate().getTime());
            assertNull(back.endDate());
            assertEquals("https://example.org/c", back.configUrl());
            assertEquals("Hotel", back.issuer());
            // A type never set reads back as an empty string, and the end date as null.
            assertEquals("", back.type());
            assertEquals("42", back.cardNumber());
            assertArrayEquals(new byte[] {7}, back.additionalFields().get(MetadataFormat.ICE_NUMBER_TAG));
        }
        byte[] tsm = MetadataFormat.SEOS_TSM.encodeContent(sample(MetadataFormat.SEOS_TSM));
        assertEquals(0x80, tsm[0] & 0xFF); // credential type moved to wire tag 0
        // The same content wrapped under METADATA_TAG comes out of SeosInputStream as a Metadata
        // object without an expected tag being given.
        Metadata viaStream = (Metadata) new SeosInputStream(new FluentOutputStream()
            .writeTlv(Metadata.METADATA_TAG.toBytes(), sample(MetadataFormat.SPECIFICATION).seosData()).toByteArray())
            .readObject();
        assertEquals("Room 101", viaStream.label());
    }

    @Test
    public void metadataReadsUsDatesAndRejectsBadInput() throws IOException {
        // Builds implicit context tag 4, the begin date, holding a US-style 12-hour text date
        // rather than the encoder's own form.
        byte[] content = new DERTaggedObject(false, 4,
            new DEROctetString("05/21/2022 12:43:47 PM".getBytes(StandardCharsets.US_ASCII))).getEncoded();
        Calendar begin = MetadataFormat.SPECIFICATION.parseContent(content).beginDate();
        // The test expects day 21 and hour 12 in the default time zone, so the text is read as
        // local time and 12 PM as noon.
        Calendar local = Calendar.getInstance(TimeZone.getDefault());
        local.setTime(begin.getTime());
        assertEquals(21, local.get(Calendar.DAY_OF_MONTH));
        assertEquals(12, local.get(Calendar.HOUR_OF_DAY));
        // Text that is no date gives IllegalArgumentException.
        byte[] bad = new DERTaggedObject(false, 4, new DEROctetString("tomorrow".getBytes(StandardCharsets.US_ASCII))).getEncoded();
        assertThrows(IllegalArgumentException.class, () -> MetadataFormat.SPECIFICATION.parseContent(bad));
        // 84 05 announces five bytes but only one follows, which gives SeosException.
        assertThrows(SeosException.class, () -> MetadataFormat.SPECIFICATION.parseContent(HexUtils.toBytes("8405AA")));
    }

    @Test
    public void keysetsParseKekSlotsAndKeys() {
        byte[] enc = HexUtils.toBytes("000102030405060708090A0B0C0D0E0F");
        byte[] mac = HexUtils.toBytes("101112131415161718191A1B1C1D1E1F");
        byte[] kekEnc = HexUtils.toBytes("202122232425262728292A2B2C2D2E2F");
        byte[] kekMac = HexUtils.toBytes("303132333435363738393A3B3C3D3E3F");
        KeyNumber number = new KeyNumber(1);
        // With the KEK flag set, the keyset carries four 16-byte keys; keys() lists the KEK
        // encryption key first and the MAC key last.
        PlainAuthenticationKeysetObject withKek = new PlainAuthenticationKeysetObject(number,
            new AuthenticationKeysetFlags(true), enc, mac, kekEnc, kekMac);
        PlainAuthenticationKeysetObject parsed = (PlainAuthenticationKeysetObject) readKeyset(number, withKek.seosData());
        List<SymmetricKey> keys = parsed.keys(EncryptionAlgorithm.AES_128);
        assertEquals(4, keys.size());
        assertEquals(new SymmetricKeyBc(EncryptionAlgorithm.AES_128, kekEnc), keys.get(0));
        assertEquals(new SymmetricKeyBc(EncryptionAlgorithm.AES_128, mac), keys.get(3));
        // Without the flag only two keys are listed, the encryption key first.
        PlainAuthenticationKeysetObject plain = (PlainAuthenticationKeysetObject) readKeyset(number,
            new PlainAuthenticationKeysetObject(number, new AuthenticationKeysetFlags(false), enc, mac).seosData());
        assertEquals(new SymmetricKeyBc(EncryptionAlgorithm.AES_128, enc), plain.keys(EncryptionAlgorithm.AES_128).get(0));
        assertEquals(2, plain.keys(EncryptionAlgorithm.AES_128).size());
        PlainPrivacyKeysetObject privacy = (PlainPrivacyKeysetObject) readKeyset(number,
            new PlainPrivacyKeysetObject(number, new PrivacyKeysetFlags(), enc, mac).seosData());
        assertArrayEquals(mac, privacy.getMacKey());
        // A set flag with no KEK keys and a 15-byte MAC key are both rejected.
        assertThrows(IllegalArgumentException.class, () -> new PlainAuthenticationKeysetObject(number,
            new AuthenticationKeysetFlags(true), enc, mac));
        assertThrows(IllegalArgumentException.class, () -> new PlainPrivacyKeysetObject(number,
            new PrivacyKeysetFlags(), enc, new byte[15]));
    }

    /**
     * Wraps keyset data under the key number's own tag; reading it back then yields the keyset
     * objects that the casts in the test rely on.
     */
    private static SeosObject readKeyset(KeyNumber number, byte[] data) {
        return new SeosInputStream(new FluentOutputStream().writeTlv(number.seosTag().toBytes(), data).toByteArray())
            .readObject();
    }
}
