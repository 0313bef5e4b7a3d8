package com.assaabloy.seos.access.crypto;

/**
 * Stand-in for the key SDK's symmetric algorithm list (not available). Only AES-128 is used.
 */
public enum EncryptionAlgorithm {
    AES_128(0x09, 16);

    private final int id;
    private final int keySize;

    EncryptionAlgorithm(int id, int keySize) {
        this.id = id;
        this.keySize = keySize;
    }

    /** Algorithm identifier as sent in selection responses. */
    public int id() {
        return id;
    }

    /** Key size in bytes. */
    public int keySize() {
        return keySize;
    }

    public static EncryptionAlgorithm fromId(int id) {
        for (EncryptionAlgorithm algorithm : values()) {
            if (algorithm.id == id) {
                return algorithm;
            }
        }
        throw new IllegalArgumentException("Unknown encryption algorithm: " + id);
    }

    /** Key material is a whole number of keys of one algorithm. */
    public static EncryptionAlgorithm fromKeyData(byte[] keyData) {
        if (keyData != null && keyData.length > 0 && keyData.length % AES_128.keySize == 0) {
            return AES_128;
        }
        throw new IllegalArgumentException("Unsupported key data length: " + (keyData == null ? 0 : keyData.length));
    }
}
