package com.assaabloy.seos.access.crypto;

/**
 * Stand-in for the key SDK's symmetric key type (not available).
 */
public interface SymmetricKey {
    EncryptionAlgorithm algorithm();

    byte[] keyBytes();

    /** NIST SP 800-108 counter-mode derivation with a CMAC PRF over fixedInputData || counter || context. */
    SymmetricKey deriveNIST_800_108(byte[] fixedInputData, int counter, byte[] context);

    /** CBC encryption with a zero IV; data must be a whole number of blocks. */
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);

    /** Full-length CMAC of data. */
    byte[] mac(byte[] data);
}
