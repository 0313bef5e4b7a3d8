package com.assaabloy.seos.access.crypto;

/**
 * Stand-in for the key SDK's ECC key pair base (not available).
 */
public abstract class EccKeyPairImpl {
    public abstract EccPrivateKey getPrivateKey();

    public abstract EccPublicKey getPublicKey();
}
