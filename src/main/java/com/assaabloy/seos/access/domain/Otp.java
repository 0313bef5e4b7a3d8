/*
 * Builds the HOTP generation request stored under tag FF47 and parses it back. The Builder fills
 * three slots (counter, secret and an optional format), each either a literal value or a reference
 * to another object's tag. build passes them to the private constructor, where formatHotp writes
 * them as implicitly tagged DER octet strings in the order counter, secret, format. OtpItem packs
 * the slot number and a reference flag into one tag number, and OtpParser reverses that split for
 * the two or three elements it reads.
 */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERTaggedObject;

/**
 * One Time Password GenerationRequest - OTP (HOTP)
 */
public class Otp extends WritableSeosObjectBase {

    public static final SeosTag OTP_TAG = new SeosTag(0xFF47);
    public static final byte[] NEXT_OTP_VALUE_SELECTOR = HexUtils.toBytes("8F80");
    public static final byte[] COUNTER_VALUE_SELECTOR = HexUtils.toBytes("8080");

    private Otp(OtpItem... items) {
        super(OTP_TAG, formatHotp(items), false, AmrObjectPriority.RESERVED_TAGS_PRIORITY);
    }

    /**
     * Each non-null item is wrapped in a DERTaggedObject under tagNumber(), with its data as a DEROctetString. A null item,
     * such as an unset format, is left out.
     */
    private static byte[] formatHotp(OtpItem... seosObjects) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ASN1OutputStream out = ASN1OutputStream.create(baos);
        try {
            for (OtpItem seosObject : seosObjects) {
                // Because a null item is skipped, a request without a format has only two
                // elements, which OtpParser accepts.
                if (seosObject != null) {
                    // Implicit tagging turns the tag number into a context-specific tag; a secret
                    // given by key reference (number 1 plus 0x10) is written with tag byte 0x91.
                    DERTaggedObject tao = new DERTaggedObject(false, seosObject.tagNumber(),
                            new DEROctetString(seosObject.data())); // DER
                    out.writeObject(tao);
                }
            }
            return baos.toByteArray();
        } catch (IOException e) {
            throw new SeosException(e);
        }
    }

    private static class OtpItem {

        /**
         * A reference item adds 0x10 to its slot number; the low four bits hold the slot itself.
         */
        private static final int REFERENCE_OFFSET = 0x10;
        private static final int OTP_TAG_NUMBER_FILTER = 0x0F;
        private final int tagNumber;
        private final boolean reference;
        private final byte[] data;

        OtpItem(int tagNumber, boolean reference, byte[] data) {
            this.tagNumber = tagNumber;
            this.reference = reference;
            this.data = ArrayUtils.copy(data);
        }

        byte[] data() {
            return ArrayUtils.copy(data);
        }

        int tagNumber() {
            // For example, the secret slot 1 as a reference yields 0x11, while a literal secret
            // stays 1.
            return tagNumber + (reference ? REFERENCE_OFFSET : 0);
        }

        OtpItem(SeosObject seosObject) {
            // Splits a parsed tag number back into slot and reference flag, undoing tagNumber():
            // 0x11 gives slot 1 with reference set, so re-encoding reproduces 0x11.
            this.tagNumber = seosObject.seosTag().tagNumber() & OTP_TAG_NUMBER_FILTER;
            this.reference = (seosObject.seosTag().tagNumber() & REFERENCE_OFFSET) != 0;
            this.data = seosObject.seosData();
        }
    }

    public static class Builder {

        private static final int COUNTER_TAG_NO = 0;
        private static final int FORMAT_TAG_NO = 2;
        private static final int SECRET_TAG_NO = 1;

        private OtpItem secretItem;
        private OtpItem counterItem;
        private OtpItem formatItem;

        /**
         * Each slot may be set only once across both overloads; a second call for the same slot
         * throws IllegalArgumentException.
         */
        private void verifyNotSet(OtpItem value, String name) {
            if (value != null) {
                throw new IllegalArgumentException(name + " has already been specified.");
            }
        }

        public Otp build() {
            // Counter and secret are required and format is optional; the argument order here
            // fixes the encoded order.
            DataValidator.notNull(counterItem, "Counter");
            DataValidator.notNull(secretItem, "Secret");
            return new Otp(counterItem, secretItem, formatItem);
        }

        public Builder withCounter(long counter) {
            verifyNotSet(counterItem, "Counter");
            // The counter is written as eight big-endian bytes, so 5 becomes 00 00 00 00 00 00 00
            // 05.
            ByteBuffer buffer = ByteBuffer.allocate(8);
            buffer.putLong(counter);
            this.counterItem = new OtpItem(COUNTER_TAG_NO, false, buffer.array());
            return this;
        }

        public Builder withFormat(OtpFormat format) {
            verifyNotSet(formatItem, "Format");
            this.formatItem = new OtpItem(FORMAT_TAG_NO, false, format.encoded());
            return this;
        }

        public Builder withSecret(KeyNumber keyNumber) {
            verifyNotSet(secretItem, "Secret");
            // Stores the key number's tag bytes, not key material, and marks them as a reference.
            this.secretItem = new OtpItem(SECRET_TAG_NO, true, keyNumber.seosTag().toBytes());
            return this;
        }

        public Builder withCounter(SeosTag pointerToCounter) {
            verifyNotSet(counterItem, "Counter");
            this.counterItem = new OtpItem(COUNTER_TAG_NO, true, pointerToCounter.toBytes());
            return this;
        }

        public Builder withFormat(SeosTag pointerToFormat) {
            verifyNotSet(formatItem, "Format");
            this.formatItem = new OtpItem(FORMAT_TAG_NO, true, pointerToFormat.toBytes());
            return this;
        }

        public Builder withSecret(byte[] secret) {
            verifyNotSet(secretItem, "Secret");
            this.secretItem = new OtpItem(SECRET_TAG_NO, false, secret);
            return this;
        }
    }

    static class OtpParser implements Parsable<Otp> {

        @Override
        public boolean canParse(SeosTag tag, SeosTag nestedTag, byte[] data) {
            return tag.equals(OTP_TAG);
        }

        @Override
        public Otp parse(SeosTag tag, SeosTag nestedTag, byte[] data) {
            // Try-with-resources closes the stream whether parsing succeeds or fails.
            try (SeosInputStream sis = new SeosInputStream(data)) {
                // The first two elements are taken in stream order without checking their slot
                // numbers; each keeps the tag it was read with.
                OtpItem hotpItem1 = new OtpItem(sis.readObject());
                OtpItem hotpItem2 = new OtpItem(sis.readObject());
                // A third element is optional; null from readObject means the request ended after
                // two elements.
                SeosObject hotpItem3obj = sis.readObject();
                if (hotpItem3obj != null) {
                    OtpItem hotpItem3 = new OtpItem(hotpItem3obj);
                    return new Otp(hotpItem1, hotpItem2, hotpItem3);
                } else {
                    return new Otp(hotpItem1, hotpItem2);
                }
            } catch (IOException e) {
                throw new SeosException("Failed to parse OTP", e);
            }
        }
    }
}
