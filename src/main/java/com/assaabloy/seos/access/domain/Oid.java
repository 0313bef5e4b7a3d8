package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.io.IOException;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Object Identifier
 *
 * <p>Represents a single Object Identifier.</p>
 */
public final class Oid extends WritableSeosObjectBase {

    /*
     * Maximum length of the OID data in bytes.
     */
    private static final int MAX_OID_DATA_SIZE = 30;
    /**
     * Tags of the enabled, relative, disabled and one-time forms. The state is carried by the tag,
     * not by the data.
     */
    static final SeosTag ENABLED_OID_TAG = new SeosTag(0x06);
    static final SeosTag RELATIVEOID_TAG = new SeosTag(0x0D);
    static final SeosTag DISABLED_OID_TAG = new SeosTag(0xD6);
    static final SeosTag ENABLED_ONE_TIME_OID_TAG = new SeosTag(0xD1);
    private final State state;
    private final Type type;

    /**
     * Creates an Oid instance.
     *
     * @param oidType OID type
     * @param oidData OID data in BER format
     */
    public Oid(Type oidType, byte[] oidData) {
        // Public construction with a type always yields an ENABLED OID.
        this(oidType, oidData, State.ENABLED);
    }

    Oid(Type type, byte[] derEncodedValue, State state) {
        super(type.seosTag(), derEncodedValue, true, AmrObjectPriority.OID_PRIORITY);
        this.type = type;
        this.state = state;
    }

    /**
     * Constructs a copy of given instance.
     *
     * @param oid source
     * @return the copy, never <code>null</code>
     */
    public static Oid copyOf(Oid oid) {
        // Copies the data bytes. The copy keeps the state of the source.
        return new Oid(oid.type, Arrays.copyOf(oid.seosData(), oid.seosData().length), oid.state);
    }

    /**
     * Constructs Oid from OID string e.g. {@code 1.0.14888.1.3.1.2}
     *
     * @param oid OID in dot notation
     * @return the parsed Oid
     */
    public static Oid fromDotNotation(String oid) {
        // Encodes the dotted string with ASN1ObjectIdentifier and reads the DER bytes back through SeosInputStream.
        // The cast requires that reading to return an Oid.
        try {
            ASN1Object asnOid = new ASN1ObjectIdentifier(oid);
            return (Oid) new SeosInputStream(asnOid.getEncoded("DER")).readObject();

        } catch (IOException e) {
            throw new SeosException("Failed to parse OID dot notation", e);
        }
    }

    /**
     * @return true for active states
     */
    public boolean active() {
        // Only DISABLED counts as inactive.
        return state == State.ENABLED || state == State.ENABLED_ONE_USE;
    }

    /**
     * Returns data part of the OID in form of hex String
     *
     * @return hex-string
     */
    public String dataAsHex() {
        return HexUtils.toHex(seosData());
    }

    /**
     * @return state of this OID
     */
    public State oidState() {
        return state;
    }

    /**
     * @return type of OID
     */
    public Type oidType() {
        return type;
    }

    /**
     * @return true if OID is of relative format
     */
    public boolean relative() {
        return seosTag().tag() == RELATIVEOID_TAG.tag();
    }

    /**
     * Converts OID to dot notation string e.g. {@code 1.0.14888.1.3.1.2}
     * @return OID in dot notation
     */
    public String toDotNotation() {
        // Rebuilds the full TLV so ASN1ObjectIdentifier.getInstance can read it back. The result depends only on tag and
        // data, not on the state.
        ASN1ObjectIdentifier bcOid = ASN1ObjectIdentifier.getInstance(tlvEncode());
        return bcOid.getId();
    }

    @Override
    public String toString() {
        return "Oid{" +
                "type=" + type +
                ", state=" + state +
                ", value=" + HexUtils.toHex(seosData()) +
                '}';
    }

    /**
     * OID type
     */
    public enum Type {

        /**
         * Indicates that full object identifier is used i.e. this is not relative object identifier
         */
        FULL(ENABLED_OID_TAG),

        /**
         * Indicates that relative object identifier is used
         */
        RELATIVE(RELATIVEOID_TAG);

        private final SeosTag seosTag;

        Type(SeosTag seosTag) {
            this.seosTag = seosTag;
        }

        SeosTag seosTag() {
            return seosTag;
        }
    }

    /**
     * OID state
     */
    public enum State {
        /**
         * OID is active
         */
        ENABLED,

        /**
         * OID is one-time-use mode i.e. it will be disabled after the first usage
         */
        ENABLED_ONE_USE,

        /**
         * OID is inactive i.e. disabled
         */
        DISABLED
    }

    /**
     * Maps the enabled, disabled and one-time tags each to an Oid with the matching state. The
     * type is always FULL.
     */
    static class Parser implements Parsable<Oid> {

        @Override
        public boolean canParse(SeosTag tag, SeosTag nestedTag, byte[] data) {
            return tag.equals(DISABLED_OID_TAG) || tag.equals(ENABLED_OID_TAG) ||
                 tag.equals(ENABLED_ONE_TIME_OID_TAG);
        }

        @Override
        public Oid parse(SeosTag tag, SeosTag nestedTag, byte[] data) {
            if (tag.equals(ENABLED_OID_TAG)) {
               // Goes through the public constructor, which also checks the data length.
               return new Oid(data);
            } else if (tag.equals(DISABLED_OID_TAG)) {
               return new Oid(Type.FULL, data, State.DISABLED);
            } else if (tag.equals(ENABLED_ONE_TIME_OID_TAG)) {
               return new Oid(Type.FULL, data, State.ENABLED_ONE_USE);
            } else { //should never happen since canParse limits usage to the 3 supported tags
               throw new IllegalStateException("Oid.Parser can't handle tag: " + tag.toHexString());
            }
        }
    }

    /**
     * Creates new instance.
     *
     * @param derEncodedValue application identifier data in DER/TLV format, not <code>null</code>
     */
    public Oid(byte[] derEncodedValue) {
        this(Type.FULL, derEncodedValue);
        // Checked after delegation because the this(...) call must come first. The bound is 0 to
        // MAX_OID_DATA_SIZE bytes.
        DataValidator.length(derEncodedValue, 0, MAX_OID_DATA_SIZE, "derEncodedValue");
    }
}
