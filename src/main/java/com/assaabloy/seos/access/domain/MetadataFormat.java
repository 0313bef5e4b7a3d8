/*
 * Converts credential metadata between Metadata objects and a sequence of implicitly tagged DER
 * elements, one per field. Each constant carries a tag offset: encodeContent adds it to the
 * logical field number when writing, and readMetadataField subtracts it when reading. This lets
 * the same field numbers serve both the SPECIFICATION layout and the shifted SEOS_TSM layout.
 * parseContent walks the top-level elements and hands each to readMetadataField, which routes
 * known numbers to the matching Metadata.Builder setter and all other numbers to additional
 * fields. Dates are written as UTC time and read back through parseDate, which also accepts a
 * US-style text date.
 */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import org.bouncycastle.util.Strings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.DERVisibleString;

public enum MetadataFormat {

    /**
     * Metadata tags as defined by the SEOS API specifications.
     */
    SPECIFICATION(0),
    
    /**
     * Legacy metadata format in which all tag numbers are shifted by -1 and the OID field is not encoded.
     *
     * Replaced by SPECIFICATION.
     */
    @Deprecated
    SEOS_TSM(-1);

    /**
     * Used only to decode the stored date text in parseDate; the other text fields are decoded
     * with Strings.fromByteArray instead.
     */
    private static final Charset CHARSET = Charset.forName("UTF-8");

    private static final int OID_TAG = 0;
    private static final int CREDENTIAL_TYPE_TAG = 1;
    private static final int EXTERNAL_ID_TAG = 2;
    private static final int LABEL_TAG = 3;
    private static final int BEGIN_DATE_TAG = 4;
    private static final int END_DATE_TAG = 5;
    private static final int CONFIG_URL_TAG = 6;
    private static final int ISSUER_TAG = 7;
    private static final int TYPE_TAG = 8;
    private static final int CARD_NUMBER_TAG = 9;

    private static final int DER_UTC_TIME_FIELD_LENGTH = 2;

    /**
     * These public numbers lie outside RESERVED_TAGS, so readMetadataField hands such fields to
     * the builder as additional fields.
     */
    public static final int ICE_NUMBER_TAG = 11;
    public static final int READBACK_URL_TAG = 10;
    public static final int PRE_ISSUANCE_WORK_ORDER_TAG = 10;
    /**
     * Added to each logical number in encodeContent and subtracted in readMetadataField; for
     * SEOS_TSM a wire tag of 3 therefore reads as logical 4, the begin date.
     */
    private final int tagOffset;

    private static final List<Integer> RESERVED_TAGS = Arrays.asList(
            OID_TAG,
            CREDENTIAL_TYPE_TAG,
            EXTERNAL_ID_TAG,
            LABEL_TAG,
            BEGIN_DATE_TAG,
            END_DATE_TAG,
            CONFIG_URL_TAG,
            ISSUER_TAG,
            TYPE_TAG,
            CARD_NUMBER_TAG
    );

    MetadataFormat(int tagOffset) {
        this.tagOffset = tagOffset;
    }

    /**
     * Month is zero-based, as in Calendar. getInstance starts from the current time, so seconds
     * and milliseconds are zeroed to make the result depend only on the arguments.
     */
    static Calendar createCalendar(int year, int month, int dayOfMonth, int hour, int minute) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Compares against logical numbers 0 to 9, so the number passed must be one without the format
     * offset.
     */
    static boolean isReservedTag(int tag) {
        return RESERVED_TAGS.contains(tag);
    }

    /**
     * Parses the two characters starting at index; a non-digit throws NumberFormatException, which
     * parseDate catches before trying the US-style form.
     */
    private int nextInt(String string, int index) {
        return Integer.parseInt(string.substring(index, index + DER_UTC_TIME_FIELD_LENGTH));
    }

    /**
     * Lets the always-written fields (external id, issuer, type) be encoded as an empty
     * VisibleString when unset.
     */
    private String nullSafeString(String string) {
        return string == null ? "" : string;
    }

    /**
     * Empty content means the date is absent and yields null. A value that fits neither the UTC time
     * form nor the US form throws IllegalArgumentException.
     */
    private Calendar parseDate(ASN1OctetString value) {
        if (value.getOctets().length == 0) {
            return null;
        }
        String dateString = new String(value.getOctets(), CHARSET);

        try {
            // 1. Try parsing in DerUTCTime format
            DERUTCTime utcTime = new DERUTCTime(dateString);
            // The DERUTCTime constructor checks the form of the text; any exception here, from it
            // or from parseDerUtcTime, sends control to the fallback.
            return parseDerUtcTime(utcTime);
        } catch (Exception e) {
            // 2. Fall back to a US-style date string.
            // Format example: "05/21/2022 11:43:47 AM" without quotes.
            SimpleDateFormat floppySDF = new SimpleDateFormat("M/dd/yyyy hh:mm:ss aa", Locale.US);
            try {
                Date date = floppySDF.parse(dateString);
                // No time zone is set on the formatter, so the text is parsed in the JVM default
                // zone; the resulting instant is then shown through a UTC calendar.
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                cal.setTime(date);
                return cal;
            } catch (ParseException pe) {
                throw new IllegalArgumentException(pe);
            }
        }
    }

    private Calendar parseDerUtcTime(DERUTCTime utcTime) {
        String time = utcTime.getTime();
        int index = 0;
        // Reads the first ten characters as yy, MM, dd, HH and mm and assumes a year in the 2000s.
        // For text starting 2205211143 this gives 2022, month 4 (May), day 21, 11:43. Any seconds
        // are dropped.
        int year = 2000 + nextInt(time, index);
        index += 2;
        int month = nextInt(time, index) - 1;
        index += 2;
        int day = nextInt(time, index);
        index += 2;
        int hour = nextInt(time, index);
        index += 2;
        int minute = nextInt(time, index);
        return createCalendar(year, month, day, hour, minute);
    }

    private void readMetadataField(Metadata.Builder builder, ASN1TaggedObject object, ASN1OctetString value) {

        // Switches on the logical number. For SPECIFICATION the offset is 0; for SEOS_TSM, wire
        // tag 0 becomes 1 and lands in the credential type case.
        switch (object.getTagNo() - tagOffset) {
            case OID_TAG:
                builder.withOid(value.getOctets());
                break;
            case CREDENTIAL_TYPE_TAG:
                // Credential type receives the raw content octets, which encodeContent wrote as an
                // ASN1Integer.
                builder.withCredentialType(Metadata.CredentialType.parse(value.getOctets()));
                break;
            case EXTERNAL_ID_TAG:
                builder.withExternalId(visibleStringValue(value));
                break;
            case LABEL_TAG:
                builder.withLabel(visibleStringValue(value));
                break;
            case BEGIN_DATE_TAG:
                builder.withBeginDate(parseDate(value));
                break;
            case END_DATE_TAG:
                builder.withEndDate(parseDate(value));
                break;
            case CONFIG_URL_TAG:
                builder.withConfigUrl(Strings.fromByteArray(value.getOctets()));
                break;
            case ISSUER_TAG:
                builder.withIssuer(visibleStringValue(value));
                break;
            case TYPE_TAG:
                builder.withType(visibleStringValue(value));
                break;
            case CARD_NUMBER_TAG:
                builder.withCardNumber(visibleStringValue(value));
                break;
            default:
                // Keeps the logical number, so encodeContent adds the offset back and the field
                // returns under its original wire tag.
                builder.withAdditionalField(object.getTagNo() - tagOffset, value.getOctets());
        }
    }

    private String visibleStringValue(ASN1OctetString value) {
        return Strings.fromByteArray(value.getOctets());
    }

    byte[] encodeContent(Metadata metadata) {

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Produces DER output. Every element below is implicitly tagged (false), so the
            // context tag replaces the inner type's own tag and only the content octets remain.
            ASN1OutputStream aos = ASN1OutputStream.create(baos, ASN1Encoding.DER);

            // The OID is left out for SEOS_TSM even when it is set, so a metadata round trip in
            // that format loses it.
            if (metadata.oid() != null && this != SEOS_TSM) {
                aos.writeObject(
                        new DERTaggedObject(false, tagOffset + OID_TAG, new DEROctetString(metadata.oid())));
            }
            // Credential type, external id, issuer and type are written unconditionally; the other
            // standard fields are written only when present.
            aos.writeObject(
                    new DERTaggedObject(false, tagOffset + CREDENTIAL_TYPE_TAG,
                            new ASN1Integer(metadata.credentialType().code())));

            aos.writeObject(
                    new DERTaggedObject(false, tagOffset + EXTERNAL_ID_TAG,
                            new DERVisibleString(nullSafeString(metadata.externalId()))));

            // An empty label is treated like a missing one and is not written, unlike the external
            // id just above.
            if (metadata.label() != null && metadata.label().length() != 0) {
                aos.writeObject(
                        new DERTaggedObject(false, tagOffset + LABEL_TAG,
                                new DERVisibleString(nullSafeString(metadata.label()))));
            }

            // DERUTCTime keeps only a two-digit year and is built in UTC; on reading,
            // parseDerUtcTime adds 2000 and drops the seconds.
            if(metadata.beginDate() != null) {
                aos.writeObject(
                        new DERTaggedObject(false, tagOffset + BEGIN_DATE_TAG,
                                new DERUTCTime(metadata.beginDate().getTime()))); // DER
            }

            if(metadata.endDate() != null) {
                aos.writeObject(
                        new DERTaggedObject(false, tagOffset + END_DATE_TAG,
                                new DERUTCTime(metadata.endDate().getTime()))); // DER
            }

            // Written as a PrintableString rather than the VisibleString used for the other text
            // fields.
            if (metadata.configUrl() != null && metadata.configUrl().length() != 0) {
                aos.writeObject(
                        new DERTaggedObject(false, tagOffset + CONFIG_URL_TAG,
                                new DERPrintableString(nullSafeString(metadata.configUrl())))); // DER
            }

            aos.writeObject(
                    new DERTaggedObject(false, tagOffset + ISSUER_TAG,
                            new DERVisibleString(nullSafeString(metadata.issuer()))));

            aos.writeObject(
                    new DERTaggedObject(false, tagOffset + TYPE_TAG,
                            new DERVisibleString(nullSafeString(metadata.type()))));

            if (metadata.cardNumber() != null && metadata.cardNumber().length() != 0) {
                aos.writeObject(
                        new DERTaggedObject(false, tagOffset + CARD_NUMBER_TAG,
                                new DERVisibleString(nullSafeString(metadata.cardNumber()))));
            }

            // Write additional fields
            for (Map.Entry<Integer, byte[]> additionalField : metadata.additionalFields().entrySet()) {
                // Keys are logical numbers; these entries are written after the standard fields,
                // in the map's iteration order.
                aos.writeObject(
                        new DERTaggedObject(false, tagOffset + additionalField.getKey(),
                                new DEROctetString(additionalField.getValue())));
            }

            return baos.toByteArray();
        } catch (IOException e) {
            // Writing goes to memory, so an IOException is not expected; it is rethrown unchecked.
            throw new IllegalStateException("Failed to DER encode metadata", e);
        }
    }

    /**
     * Reads top-level objects until the stream returns null, casting each to ASN1TaggedObject and its base object to
     * ASN1OctetString. Only IOException is wrapped, as a SeosException that carries the input in hex.
     */
    Metadata parseContent(byte[] content) {
        Metadata.Builder builder = new Metadata.Builder(this);
        ASN1InputStream ais = null;
        try {
            ais = new ASN1InputStream(content);

            ASN1TaggedObject object;
            while ((object = (ASN1TaggedObject) ais.readObject()) != null) {
                // Relies on implicit tagging: the base object is taken as an octet string holding
                // the field's content bytes, whatever type the field was written as.
                readMetadataField(builder, object, (ASN1OctetString) object.getBaseObject());
            }
        } catch (IOException e) {
            throw new SeosException("Failed to read metadata from stream, data: " + HexUtils.toHex(content), e);
        } finally {
            try {
                // Closing is attempted even after a failure; an error while closing is ignored so
                // it cannot replace the exception being thrown or the result.
                if (ais != null) {
                    ais.close();
                }
            } catch (IOException e) {
                // Ignored
            }
        }
        return builder.build();
    }

    int tagOffset() {
        return tagOffset;
    }
}
