/*
 * Tests EccKeyPairBc, its keys and EcdsaSignature. A fixed key pair and signature are checked, and
 * generated pairs are rebuilt from their exported bytes and agree on derived symmetric keys.
 * Signatures round-trip through the raw and ASN.1 encodings. Verification reports failure by
 * throwing, which assertThrows checks.
 */
package com.assaabloy.seos.access.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;

public class EccTest {
    // RFC 6979 A.2.5, P-256 with SHA-256, message "sample"
    private static final String X = "C9AFA9D845BA75166B5C215767B1D6934E50C3DB36E89B127B8A622B120F6721";
    /**
     * UX and UY are the public point's coordinates, joined after 04 below to form the uncompressed
     * point.
     */
    private static final String UX = "60FED4BA255A9D31C961EB74C6356D68C049B8923B61FA6CE669622E60F29FB6";
    private static final String UY = "7903FE1008B8BC99A41AE9E95628BC64F2F1B20C2D7E9F5177A3C294D4462299";
    /**
     * R followed by S forms the raw signature over SAMPLE.
     */
    private static final String R = "EFD48B2AACB6A8FD1140DD9CD45E81D69D2C877B56AAF991C34D0EA84EAF3716";
    private static final String S = "F7CB1C942D657C41D436C7A1B6E29F65F3E900DBB9AFF4064DC4AB2F843ACDA8";
    private static final byte[] SAMPLE = "sample".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void verifiesKnownAnswerAndSignsWithImportedKey() {
        EccKeyPairBc pair = new EccKeyPairBc(HexUtils.toBytes("04" + UX + UY), HexUtils.toBytes(X));
        EccPublicKey pub = pair.getPublicKey();
        // verify returns nothing, so passing means no exception was thrown.
        pub.verify(SAMPLE, EcdsaSignature.decodeRaw(HexUtils.toBytes(R + S)));
        assertThrows(InvalidSignatureException.class,
            () -> pub.verify("other".getBytes(StandardCharsets.US_ASCII), EcdsaSignature.decodeRaw(HexUtils.toBytes(R + S))));
        assertEquals(UX, HexUtils.toHex(pub.getX()));
        assertArrayEquals(HexUtils.toBytes(X), pair.getPrivateKey().getBytes());
        // A signature made now by the imported private key also verifies.
        pub.verify(SAMPLE, pair.getPrivateKey().sign(SAMPLE));
    }

    @Test
    public void generatedPairsAgreeOnDerivedKeys() {
        EccKeyPairBc a = new EccKeyPairBc();
        EccKeyPairBc b = new EccKeyPairBc();
        // 65 bytes: one prefix byte followed by two 32-byte coordinates.
        assertEquals(65, a.getPublicKey().uncompressedPoint().length);
        // Rebuilding from the exported point and private bytes gives a pair whose public key
        // accepts the original's signatures.
        EccKeyPairBc rebuilt = new EccKeyPairBc(a.getPublicKey().uncompressedPoint(), a.getPrivateKey().getBytes());
        rebuilt.getPublicKey().verify(SAMPLE, a.getPrivateKey().sign(SAMPLE));
        byte[] seed = new byte[] {1, 2, 3};
        Map<Byte, SymmetricKey> ab = a.getPrivateKey().deriveKeys(b.getPublicKey().uncompressedPoint(), seed, (byte) 1, (byte) 2);
        Map<Byte, SymmetricKey> ba = b.getPrivateKey().deriveKeys(a.getPublicKey().uncompressedPoint(), seed, (byte) 1, (byte) 2);
        // Each side combines its own private key with the other's public point, and both get the
        // same map of keys by id.
        assertEquals(ab, ba);
        // Ids 1 and 2 get different keys from the same exchange.
        assertNotEquals(ab.get((byte) 1), ab.get((byte) 2));
        assertEquals(16, ab.get((byte) 1).keyBytes().length);
    }

    @Test
    public void signatureEncodings() {
        EcdsaSignature small = new EcdsaSignature(BigInteger.ONE, new BigInteger(S, 16));
        // Even with r equal to 1, the raw form keeps its fixed 64 bytes, so small values are
        // padded.
        byte[] raw = small.encodeRaw();
        assertEquals(64, raw.length);
        assertEquals(BigInteger.ONE, EcdsaSignature.decodeRaw(raw).getR());
        assertEquals(small.getS(), EcdsaSignature.decodeRaw(raw).getS());
        EcdsaSignature der = EcdsaSignature.decodeAsn1(small.encodeAsn1());
        assertEquals(small.getS(), der.getS());
        // r = 1 and s = 2 encode as a DER sequence of two one-byte integers.
        assertEquals("3006020101020102", HexUtils.toHex(new EcdsaSignature(BigInteger.ONE, BigInteger.valueOf(2)).encodeAsn1()));
        // These are the first five bytes of that encoding, so the input is cut short and decoding
        // throws SeosException.
        assertThrows(SeosException.class, () -> EcdsaSignature.decodeAsn1(HexUtils.toBytes("3006020101")));
    }
}
