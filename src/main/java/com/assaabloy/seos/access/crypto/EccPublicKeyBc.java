/*
 * Wraps a P-256 public point for exporting its coordinates and verifying ECDSA signatures. Keys
 * come either from generated Bouncy Castle parameters or from encoded point bytes decoded on
 * secp256r1. getX and getY give fixed-width coordinates, which uncompressedPoint joins behind a 04
 * prefix. verify checks a signature after re-encoding it to DER.
 */
package com.assaabloy.seos.access.crypto;

import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;

import org.bouncycastle.asn1.sec.SECNamedCurves;

import org.bouncycastle.asn1.x9.X9ECParameters;

import org.bouncycastle.crypto.digests.SHA256Digest;

import org.bouncycastle.util.BigIntegers;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

import org.bouncycastle.crypto.signers.DSADigestSigner;
import org.bouncycastle.crypto.signers.ECDSASigner;

public class EccPublicKeyBc
    implements EccPublicKey
{
    private static final int COORDINATE_LENGTH = 32;
    private final ECPublicKeyParameters publicKey;


    EccPublicKeyBc(ECPublicKeyParameters publicKey)
    {
        this.publicKey = publicKey;
    }


    private static ECPublicKeyParameters composeEccPublicKey(byte[] publicKeyBytes)
    {
        X9ECParameters curveParameters = SECNamedCurves.getByName("secp256r1");
        ECDomainParameters dParams = new ECDomainParameters(curveParameters.getCurve(), curveParameters.getG(), curveParameters.getN());

        // decodePoint reads an encoded point, so the bytes from uncompressedPoint can be passed
        // back to the byte-array constructor.
        return new ECPublicKeyParameters(
            dParams.getCurve().decodePoint(publicKeyBytes),
            new ECDomainParameters(
                dParams.getCurve(),
                dParams.getG(),
                dParams.getN()
            )
        );
    }


    @Override
    public byte[] getX()
    {
        // Left-pads to 32 bytes, so a coordinate with leading zero bytes keeps its full width.
        return BigIntegers.asUnsignedByteArray(COORDINATE_LENGTH,
            this.publicKey
                .getQ().getAffineXCoord().toBigInteger()
        );
    }


    @Override
    public byte[] getY()
    {
        return BigIntegers.asUnsignedByteArray(COORDINATE_LENGTH,
            this.publicKey
                .getQ().getAffineYCoord().toBigInteger()
        );
    }


    @Override
    public byte[] uncompressedPoint()
    {
        // The output is 0x04, then X, then Y, always 65 bytes for this curve.
        return new FluentOutputStream()
            .write(HexUtils.toBytes("04"))
            .write(this.getX())
            .write(this.getY())
            .toByteArray();
    }


    @Override
    public void verify(byte[] message, EcdsaSignature signature)
    {
        try {
            DSADigestSigner verifier = new DSADigestSigner(new ECDSASigner(), new SHA256Digest());
            verifier.init(false, this.publicKey);
            verifier.update(message, 0, message.length);
            // A false result becomes an InvalidSignatureException; the catch below rethrows it
            // without wrapping, as it does any other failure.
            if (!verifier.verifySignature(signature.encodeAsn1())) {
                throw new InvalidSignatureException("Failed to verify ECDSA signature");
            }
        }
        catch (Throwable e) {
            // sneakyThrow never returns; writing throw here only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }


    public EccPublicKeyBc(byte[] bytes)
    {
        this.publicKey = composeEccPublicKey(bytes);
    }


    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
