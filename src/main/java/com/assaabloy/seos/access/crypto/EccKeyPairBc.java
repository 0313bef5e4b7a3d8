/*
 * Holds a P-256 (secp256r1) key pair as Bouncy Castle-backed public and private key wrappers. The
 * no-argument constructor generates a new pair with a SecureRandom source. The byte-array
 * constructor rebuilds both halves from encoded bytes and leaves the parsing to EccPublicKeyBc and
 * EccPrivateKeyBc.
 */
package com.assaabloy.seos.access.crypto;

import org.bouncycastle.asn1.sec.SECNamedCurves;

import java.security.SecureRandom;

import app.crypto.keygen.DsaKeyPairGenerator;

import org.bouncycastle.asn1.x9.X9ECParameters;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

public class EccKeyPairBc
    extends EccKeyPairImpl
{
    private final EccPublicKey publicKey;
    private final EccPrivateKey privateKey;


    public EccKeyPairBc()
    {
        AsymmetricCipherKeyPair asymmetricKeyPair = getAsymmetricKeyPair();
        // The casts assume the generator returns EC parameter objects; anything else fails here
        // with a ClassCastException.
        this.publicKey = new EccPublicKeyBc((ECPublicKeyParameters) asymmetricKeyPair.getPublic());
        this.privateKey = new EccPrivateKeyBc((ECPrivateKeyParameters) asymmetricKeyPair.getPrivate());
    }


    private AsymmetricCipherKeyPair getAsymmetricKeyPair()
    {
        X9ECParameters curveParameters = SECNamedCurves.getByName("secp256r1");
        // Domain parameters are built from the named curve's curve, base point G and order N.
        ECDomainParameters dParams = new ECDomainParameters(curveParameters.getCurve(), curveParameters.getG(), curveParameters.getN());
        DsaKeyPairGenerator generator = new DsaKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(dParams, new SecureRandom()));

        return generator.generateKeyPair();
    }


    @Override
    public EccPrivateKey getPrivateKey()
    {
        return this.privateKey;
    }


    @Override
    public EccPublicKey getPublicKey()
    {
        return this.publicKey;
    }


    public EccKeyPairBc(byte[] publicKey, byte[] privateKey)
    {
        // The public bytes must be an encoded curve point, and the private bytes the scalar as
        // unsigned big-endian.
        this.publicKey = new EccPublicKeyBc(publicKey);
        this.privateKey = new EccPrivateKeyBc(privateKey);
    }
}
