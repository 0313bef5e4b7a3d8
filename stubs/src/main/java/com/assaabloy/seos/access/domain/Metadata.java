package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.ArrayUtils;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the key SDK's credential metadata (not available): the fields MetadataFormat reads
 * and writes; its data is the DER content in its format.
 */
public final class Metadata implements SeosObject {
    public static final SeosTag METADATA_TAG = new SeosTag(0xFF38);

    /** Credential type, carried as an ASN.1 INTEGER. */
    public static final class CredentialType {
        private final long code;

        public CredentialType(long code) {
            this.code = code;
        }

        public long code() {
            return code;
        }

        /** Reads the INTEGER content octets. */
        public static CredentialType parse(byte[] content) {
            return new CredentialType(new BigInteger(content).longValue());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CredentialType && ((CredentialType) o).code == code;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(code);
        }
    }

    private final MetadataFormat format;
    private final byte[] oid;
    private final CredentialType credentialType;
    private final String externalId;
    private final String label;
    private final Calendar beginDate;
    private final Calendar endDate;
    private final String configUrl;
    private final String issuer;
    private final String type;
    private final String cardNumber;
    private final Map<Integer, byte[]> additionalFields;

    private Metadata(Builder b) {
        format = b.format;
        oid = b.oid;
        credentialType = b.credentialType;
        externalId = b.externalId;
        label = b.label;
        beginDate = b.beginDate;
        endDate = b.endDate;
        configUrl = b.configUrl;
        issuer = b.issuer;
        type = b.type;
        cardNumber = b.cardNumber;
        additionalFields = Collections.unmodifiableMap(new TreeMap<>(b.additionalFields));
    }

    public MetadataFormat format() {
        return format;
    }

    public byte[] oid() {
        return ArrayUtils.copy(oid);
    }

    public CredentialType credentialType() {
        return credentialType;
    }

    public String externalId() {
        return externalId;
    }

    public String label() {
        return label;
    }

    public Calendar beginDate() {
        return beginDate;
    }

    public Calendar endDate() {
        return endDate;
    }

    public String configUrl() {
        return configUrl;
    }

    public String issuer() {
        return issuer;
    }

    public String type() {
        return type;
    }

    public String cardNumber() {
        return cardNumber;
    }

    public Map<Integer, byte[]> additionalFields() {
        return additionalFields;
    }

    @Override
    public SeosTag seosTag() {
        return METADATA_TAG;
    }

    @Override
    public byte[] seosData() {
        return format.encodeContent(this);
    }

    public static final class Builder {
        private final MetadataFormat format;
        private byte[] oid;
        private CredentialType credentialType;
        private String externalId;
        private String label;
        private Calendar beginDate;
        private Calendar endDate;
        private String configUrl;
        private String issuer;
        private String type;
        private String cardNumber;
        private final Map<Integer, byte[]> additionalFields = new TreeMap<>();

        public Builder(MetadataFormat format) {
            this.format = format;
        }

        public Builder withOid(byte[] oid) {
            this.oid = ArrayUtils.copy(oid);
            return this;
        }

        public Builder withCredentialType(CredentialType credentialType) {
            this.credentialType = credentialType;
            return this;
        }

        public Builder withExternalId(String externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withBeginDate(Calendar beginDate) {
            this.beginDate = beginDate;
            return this;
        }

        public Builder withEndDate(Calendar endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder withConfigUrl(String configUrl) {
            this.configUrl = configUrl;
            return this;
        }

        public Builder withIssuer(String issuer) {
            this.issuer = issuer;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public Builder withCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public Builder withAdditionalField(int tag, byte[] value) {
            additionalFields.put(tag, ArrayUtils.copy(value));
            return this;
        }

        public Metadata build() {
            return new Metadata(this);
        }
    }

    /** Reads metadata stored under METADATA_TAG in the specification layout. */
    static class Parser implements Parsable<Metadata> {
        @Override
        public boolean canParse(SeosTag expectedTag, SeosTag actualTag, byte[] data) {
            return expectedTag.equals(METADATA_TAG);
        }

        @Override
        public Metadata parse(SeosTag expectedTag, SeosTag actualTag, byte[] data) {
            return MetadataFormat.SPECIFICATION.parseContent(data);
        }
    }
}
