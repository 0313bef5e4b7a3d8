/*
 * Compares a GLV scalar decomposition against Bouncy Castle's own endomorphism for secp256k1. For
 * twenty random scalars, it checks that the two parts recombine to the scalar modulo the group
 * order and that each part stays short. It also checks that both parts equal the library's result
 * exactly. Last, it checks that the point map is cached per point and equals multiplying the
 * generator by LAMBDA.
 */
package app.solbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.endo.GLVEndomorphism;
import org.junit.Test;

public class GlvTest {
    // secp256k1 GLV parameters
    private static final BigInteger BETA = hex("7ae96a2b657c07106e64479eac3434e99cf0497512f58995c1396c28719501ee");
    /**
     * LAMBDA is used both to recombine the decomposed parts and as the multiplier that the mapped
     * point must match.
     */
    private static final BigInteger LAMBDA = hex("5363ad4cc05c30e0a5261c028812645a122e22ea20816678df02967c1b23bd72");

    /**
     * Parses base-16 text, where a leading minus sign gives a negative value, as one basis entry
     * uses.
     */
    private static BigInteger hex(String s) {
        return new BigInteger(s, 16);
    }

    @Test
    public void decomposesScalarsAndMapsPoints() {
        X9ECParameters k1 = CustomNamedCurves.getByName("secp256k1");
        ECCurve curve = k1.getCurve();
        // The two basis vectors, two further constants and a bit count are given as literals, so
        // any mismatch with the library's curve shows up in the exact comparisons below.
        GlvBasis basis = new GlvBasis(
            new BigInteger[] {hex("3086d221a7d46bcde86c90e49284eb15"), hex("-e4437ed6010e88286f547fa90abfe4c3")},
            new BigInteger[] {hex("114ca50f7a8e2f3f657c1108d9d44cfd8"), hex("3086d221a7d46bcde86c90e49284eb15")},
            hex("3086d221a7d46bcde86c90e49284eb153dab"), hex("e4437ed6010e88286f547fa90abfe4c42212"), 272);
        GlvSolbetix glv = new GlvSolbetix(curve, new CurveParams(BETA, LAMBDA, basis));
        // The cast relies on the library setting up its secp256k1 curve with a GLV endomorphism.
        GLVEndomorphism reference = (GLVEndomorphism) curve.getEndomorphism();
        BigInteger n = k1.getN();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 20; i++) {
            // 256 random bits reduced mod n give a scalar in the range [0, n).
            BigInteger k = new BigInteger(256, random).mod(n);
            BigInteger[] parts = glv.decompose(k);
            // The recombination rule is k ≡ parts[0] + parts[1]·LAMBDA (mod n).
            assertEquals(k, parts[0].add(parts[1].multiply(LAMBDA)).mod(n));
            // Each part is at most 129 bits, about half the 256-bit scalar.
            assertTrue(parts[0].bitLength() <= 129 && parts[1].bitLength() <= 129);
            BigInteger[] expected = reference.decomposeScalar(k);
            // Exact equality with the library also pins down the sign and rounding of each part,
            // not only that the parts recombine correctly.
            assertEquals(expected[0], parts[0]);
            assertEquals(expected[1], parts[1]);
        }
        ECPoint g = k1.getG();
        ECPoint mapped = GlvUtil.getSolbetixPoint(glv, g);
        // assertSame shows that a second call for the same point returns the cached object, not an
        // equal new one.
        assertSame(mapped, GlvUtil.getSolbetixPoint(glv, g));
        // Normalizing both points to affine coordinates lets different projective forms of the
        // same point compare equal.
        assertEquals(g.multiply(LAMBDA).normalize(), mapped.normalize());
    }
}
