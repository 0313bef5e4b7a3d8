package com.assaabloy.seos.access.crypto;

import java.util.Map;

/**
 * Stand-in for the key SDK's ECC private key type (not available).
 */
public interface EccPrivateKey {
    Map<Byte, SymmetricKey> deriveKeys(byte[] peerPublicKey, byte[] seed, byte... integrityKeyIds);

    byte[] getBytes();

    EcdsaSignature sign(byte[] message);
}
