package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's BER tag value (not available): one- or two-byte tags.
 */
public final class SeosTag {
    private final int tag;

    public SeosTag(int tag) {
        this.tag = tag;
    }

    public int tag() {
        return tag;
    }

    /** BER tag number: low five bits of a one-byte tag, low seven bits of the second byte otherwise. */
    public int tagNumber() {
        return tag > 0xFF ? tag & 0x7F : tag & 0x1F;
    }

    public byte[] toBytes() {
        return tag > 0xFF ? new byte[] {(byte) (tag >> 8), (byte) tag} : new byte[] {(byte) tag};
    }

    public String toHexString() {
        return String.format(tag > 0xFF ? "%04X" : "%02X", tag);
    }

    /** Proprietary range DF30 - DF7F (primitive) and FF30 - FF7F (constructed). */
    public boolean isInSeosReservedRange() {
        return (tag >= 0xDF30 && tag <= 0xDF7F) || (tag >= 0xFF30 && tag <= 0xFF7F);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SeosTag && ((SeosTag) o).tag == tag;
    }

    @Override
    public int hashCode() {
        return tag;
    }

    @Override
    public String toString() {
        return "SeosTag{" + toHexString() + '}';
    }
}
