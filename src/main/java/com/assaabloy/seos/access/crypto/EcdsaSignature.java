/*
 * Holds an ECDSA signature as its two integers r and s and converts between two encodings. One is
 * a DER sequence of two INTEGERs, as Bouncy Castle signers produce and consume. The other is a raw
 * form holding r and s as 32 unsigned big-endian bytes each, 64 bytes in all.
 */
package com.assaabloy.seos.access.crypto;

import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.util.SeosException;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

import org.bouncycastle.util.BigIntegers;

public class EcdsaSignature
{
    private static final int COORDINATE_LENGTH = 32;

    private final BigInteger r;
    private final BigInteger s;


    EcdsaSignature(BigInteger r, BigInteger s)
    {
        this.r = r;
        this.s = s;
    }


    public static EcdsaSignature decodeAsn1(byte[] signature)
    {
        ASN1InputStream derIn = null;
        try {
            derIn = new ASN1InputStream(signature);
            // Expects a sequence whose first two elements are INTEGERs. An IOException while
            // reading becomes a SeosException, and the stream is closed in finally with any close
            // error ignored.
            ASN1Sequence seq = ASN1Sequence.getInstance(derIn.readObject());

            ASN1Integer r = ASN1Integer.getInstance(seq.getObjectAt(0));
            ASN1Integer s = ASN1Integer.getInstance(seq.getObjectAt(1));

            return new EcdsaSignature(r.getValue(), s.getValue());
        }
        catch (IOException ioex) {
            throw new SeosException("Failed to decode ECDSA ASN.1", ioex);
        }
        finally {
            if (derIn != null) {
                try {
                    derIn.close();
                }
                catch (IOException e) { /* No operation */ }
            }
        }
    }


    public static EcdsaSignature decodeRaw(byte[] signature)
    {
        // For a 64-byte input, bytes 0 to 31 give r and bytes 32 to 63 give s, and both are read
        // as positive. An input shorter than 32 bytes makes copyOfRange throw
        // IllegalArgumentException.
        BigInteger r = new BigInteger(1, Arrays.copyOf(signature, COORDINATE_LENGTH));
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(signature, COORDINATE_LENGTH, signature.length));

        return new EcdsaSignature(r, s);
    }


    public byte[] encodeAsn1()
    {
        try {
            ASN1EncodableVector vector = new ASN1EncodableVector();
            vector.add(new ASN1Integer(r));
            vector.add(new ASN1Integer(s));
            ASN1Sequence der = new DERSequence(vector);

            return der.getEncoded();
        }
        catch (IOException e) {
            throw new SeosException("Failed to encode ECDSA ASN.1", e);
        }
    }


    public byte[] encodeRaw()
    {
        // Each value is padded to exactly 32 bytes, so the output matches what decodeRaw reads.
        return new FluentOutputStream()
            .write(BigIntegers.asUnsignedByteArray(COORDINATE_LENGTH, r))
            .write(BigIntegers.asUnsignedByteArray(COORDINATE_LENGTH, s))
            .toByteArray();
    }


    public BigInteger getR()
    {
        return r;
    }


    public BigInteger getS()
    {
        return s;
    }
}
