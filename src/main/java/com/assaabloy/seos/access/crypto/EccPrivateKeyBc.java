/*
 * Wraps a P-256 private scalar for ECDH key agreement, key derivation and ECDSA signing.
 * deriveKeys first computes the ECDH shared value Z with the peer's point in calculateZ. It hashes
 * Z followed by DIGEST_CONSTANT with SHA-256 and truncates the digest to an AES-128 key-derivation
 * key. For each requested integrity key id it then builds fixed input data from LABEL, the id,
 * SEPARATOR and KEY_LENGTH_IN_BITS. From that data it derives one symmetric key through
 * deriveNIST_800_108, and the returned map holds each key under its id.
 */
package com.assaabloy.seos.access.crypto;

import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;

import org.bouncycastle.asn1.sec.SECNamedCurves;

import org.bouncycastle.asn1.x9.X9ECParameters;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.crypto.agreement.ECDHBasicAgreement;

import org.bouncycastle.crypto.digests.SHA256Digest;

import org.bouncycastle.util.BigIntegers;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import org.bouncycastle.crypto.signers.DSADigestSigner;
import org.bouncycastle.crypto.signers.ECDSASigner;

public class EccPrivateKeyBc
    implements EccPrivateKey
{
    private final ECPrivateKeyParameters privateKey;

    private static final byte SEPARATOR = 0x00;
    /**
     * Eleven bytes whose last byte is SEPARATOR; they open every fixed input block.
     */
    private static final byte[] LABEL = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, SEPARATOR};
    /**
     * 0x0080 is 128, the bit length matching the AES-128 keys being derived.
     */
    private static final byte[] KEY_LENGTH_IN_BITS = {0x00, (byte) 0x80};
    private static final byte[] DIGEST_CONSTANT = HexUtils.toBytes("00000001");


    EccPrivateKeyBc(ECPrivateKeyParameters privateKey)
    {
        this.privateKey = privateKey;
    }


    /**
     * The peer bytes are decoded as a point on secp256r1, and the agreement value is returned as
     * unsigned big-endian bytes with no leading sign byte.
     */
    private byte[] calculateZ(byte[] peerPublicKey)
    {
        X9ECParameters curveParameters = SECNamedCurves.getByName("secp256r1");
        ECDomainParameters dParams = new ECDomainParameters(curveParameters.getCurve(), curveParameters.getG(), curveParameters.getN());

        ECPublicKeyParameters localPublicKey = new ECPublicKeyParameters(
            dParams.getCurve().decodePoint(peerPublicKey),
            new ECDomainParameters(
                dParams.getCurve(),
                dParams.getG(),
                dParams.getN()
            )
        );

        ECDHBasicAgreement ecdhBasicAgreement = new ECDHBasicAgreement();
        ecdhBasicAgreement.init(this.privateKey);

        BigInteger z = ecdhBasicAgreement.calculateAgreement(localPublicKey);

        return BigIntegers.asUnsignedByteArray(z);
    }


    private static ECPrivateKeyParameters composeEccPrivateKey(byte[] privateKeyBytes)
    {
        X9ECParameters curveParameters = SECNamedCurves.getByName("secp256r1");
        ECDomainParameters dParams = new ECDomainParameters(curveParameters.getCurve(), curveParameters.getG(), curveParameters.getN());

        return new ECPrivateKeyParameters(
            new BigInteger(1, privateKeyBytes),
            new ECDomainParameters(
                dParams.getCurve(),
                dParams.getG(),
                dParams.getN()
            )
        );
    }


    @Override
    public Map<Byte, SymmetricKey> deriveKeys(byte[] peerPublicKey, byte[] seed, byte... integrityKeyIds)
    {
        byte[] z = calculateZ(peerPublicKey);
        SHA256Digest sha256 = new SHA256Digest();
        sha256.update(z, 0, z.length);
        sha256.update(DIGEST_CONSTANT, 0, DIGEST_CONSTANT.length);

        byte[] outBuf = new byte[sha256.getDigestSize()];
        sha256.doFinal(outBuf, 0);

        // The SHA-256 digest is 32 bytes; only its first AES_128.keySize() bytes become the
        // key-derivation key.
        SymmetricKeyBc keyDerivationKey = new SymmetricKeyBc(EncryptionAlgorithm.AES_128, Arrays.copyOf(outBuf, EncryptionAlgorithm.AES_128.keySize()));

        Map<Byte, SymmetricKey> derivedKeys = new HashMap<>();
        for (byte integrityKeyId : integrityKeyIds) {
            // For id 0x05 the block is the eleven LABEL bytes, then 05, 00 and 00 80, fifteen
            // bytes in all; only the id differs between iterations.
            byte[] fixedInputData = new FluentOutputStream()
                .write(LABEL)
                .write(integrityKeyId)
                .write(SEPARATOR)
                .write(KEY_LENGTH_IN_BITS)
                .toByteArray();

            SymmetricKey symmetricKey = keyDerivationKey.deriveNIST_800_108(fixedInputData, 1, seed);

            // A repeated id produces the same input again, and the later put replaces the earlier
            // entry. With no ids the map is empty, though Z is still computed.
            derivedKeys.put(integrityKeyId, symmetricKey);
        }
        return derivedKeys;
    }


    @Override
    public byte[] getBytes()
    {
        // Returns the scalar D as unsigned big-endian bytes, the same form the byte-array
        // constructor reads back.
        return BigIntegers.asUnsignedByteArray(this.privateKey.getD());
    }


    @Override
    public EcdsaSignature sign(byte[] message)
    {
        // SHA-256 digests the message and ECDSA signs with a fresh SecureRandom; decodeAsn1 then
        // splits the DER output into r and s.
        DSADigestSigner signer = new DSADigestSigner(new ECDSASigner(), new SHA256Digest());
        signer.init(true, new ParametersWithRandom(this.privateKey, new SecureRandom()));
        signer.update(message, 0, message.length);

        return EcdsaSignature.decodeAsn1(signer.generateSignature());
    }


    public EccPrivateKeyBc(byte[] bytes)
    {
        this.privateKey = composeEccPrivateKey(bytes);
    }
}
