package com.assaabloy.seos.access.crypto;

/**
 * Stand-in for the key SDK's hash algorithm list (not available).
 */
public enum HashAlgorithm {
    SHA_1(0x06),
    SHA_256(0x07);

    private final int id;

    HashAlgorithm(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public static HashAlgorithm fromId(int id) {
        for (HashAlgorithm algorithm : values()) {
            if (algorithm.id == id) {
                return algorithm;
            }
        }
        throw new IllegalArgumentException("Unknown hash algorithm: " + id);
    }
}
