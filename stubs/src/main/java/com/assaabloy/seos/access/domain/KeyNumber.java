package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's keyset number (not available): keysets 0-15 live under tags DF60-DF6F.
 */
public final class KeyNumber {
    private static final int KEYSET_TAG_BASE = 0xDF60;
    private static final int MAX_KEYSETS = 16;

    private final int number;

    public KeyNumber(int number) {
        if (number < 0 || number >= MAX_KEYSETS) {
            throw new IllegalArgumentException("Key number must be between 0 and " + (MAX_KEYSETS - 1));
        }
        this.number = number;
    }

    public int number() {
        return number;
    }

    public SeosTag seosTag() {
        return new SeosTag(KEYSET_TAG_BASE + number);
    }

    public static boolean isKeysetTag(SeosTag tag) {
        return tag.tag() >= KEYSET_TAG_BASE && tag.tag() < KEYSET_TAG_BASE + MAX_KEYSETS;
    }

    public static KeyNumber fromSeosTag(SeosTag tag) {
        if (!isKeysetTag(tag)) {
            throw new IllegalArgumentException("Not a keyset tag: " + tag.toHexString());
        }
        return new KeyNumber(tag.tag() - KEYSET_TAG_BASE);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyNumber && ((KeyNumber) o).number == number;
    }

    @Override
    public int hashCode() {
        return number;
    }
}
