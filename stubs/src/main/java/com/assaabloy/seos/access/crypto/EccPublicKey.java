package com.assaabloy.seos.access.crypto;

/**
 * Stand-in for the key SDK's ECC public key type (not available).
 */
public interface EccPublicKey {
    byte[] getX();

    byte[] getY();

    byte[] uncompressedPoint();

    /** Throws InvalidSignatureException when the signature does not match. */
    void verify(byte[] message, EcdsaSignature signature);
}
