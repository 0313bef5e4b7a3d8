package app.solbetix;

import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.PreCompCallback;
import org.bouncycastle.math.ec.PreCompInfo;

import java.math.BigInteger;

public abstract class GlvUtil
{
    /*
     * Returns round(n*|k|/2^shift), negated when k is negative.
     */
    private static BigInteger mulShift(BigInteger n, BigInteger k, int shift)
    {
        // The sign is set aside and reapplied, so rounding acts on the magnitude and halves round
        // away from zero. Example: n=5, k=-3, shift=2 gives 15 = 1111b, which shifts to 3. Bit 1
        // is set, so 3.75 rounds up and the result is negated.
        int s = k.signum() < 0 ? 1 : 0;
        BigInteger p = n.multiply(k.abs());
        // This is the highest bit dropped by the shift; it is set when the dropped fraction is at
        // least one half. shift must be at least 1, since testBit(-1) throws.
        boolean round = p.testBit(shift - 1);
        p = p.shiftRight(shift);
        if (round)
        {
            p = p.add(ECConstants.ONE);
        }
        return s != 0 ? p.negate() : p;
    }

    /**
     * Decompose a scalar along the lines of the GLV (Gallant-Lambert-Vanstone) method.
     *
     * @param basis
     *            basis used for the decomposition
     * @param k
     *            scalar to decompose
     * @return {@code new BigInteger[]{r1, r2}} results of the decomposition for parameter scalar {@code k}
     */
    public static BigInteger[] decomposeWith(GlvBasis basis, BigInteger k)
    {
        // Must be at least 1, because mulShift reads bit bits-1.
        int bits = basis.getBitLength();

        BigInteger g1 = basis.getG1();
        BigInteger g2 = basis.getG2();

        /*
         * coeff1 = round(k*g1/2^N)
         */
        BigInteger coeff1 = GlvUtil.mulShift(k, g1, bits);
        /*
         * coeff2 = round(k*g2/2^N)
         */
        BigInteger coeff2 = GlvUtil.mulShift(k, g2, bits);

        BigInteger v1x = basis.getV1x();
        BigInteger v1y = basis.getV1y();
        BigInteger v2x = basis.getV2x();
        BigInteger v2y = basis.getV2y();

        /*
         * r1 = k-(coeff1*v1x+coeff2*v2x)
         */
        BigInteger r1 = k.subtract(coeff1.multiply(v1x).add(coeff2.multiply(v2x)));

        /*
         * r2 = -(coeff1*v1y+coeff2*v2y)
         */
        BigInteger r2 = (coeff1.multiply(v1y).add(coeff2.multiply(v2y))).negate();

        return new BigInteger[] {r1, r2};
    }

    /*
     * Applies the solbetix's point map to the point, reusing a stored result
     * when it was made by the same solbetix.
     */
    public static ECPoint getSolbetixPoint(final Solbetix solbetix, ECPoint point)
    {
        // The result is stored on the point under "bc_endo". A stored entry is reused only when it
        // holds a point and came from this same solbetix instance, compared by identity.
        return ((SolbetixPoint)
            point.getCurve().precompute(point, "bc_endo",
                new PreCompCallback()
                {
                    private boolean isUsable(SolbetixPoint candidate, Solbetix endo)
                    {
                        return candidate != null
                            && candidate.getGlv() == endo
                            && candidate.getPoint() != null;
                    }

                    @Override
                    public PreCompInfo precompute(PreCompInfo existing)
                    {
                        SolbetixPoint usable = existing instanceof SolbetixPoint ? (SolbetixPoint)existing : null;
                        if (isUsable(usable, solbetix))
                        {
                            return usable;
                        }
                        // Otherwise the map is applied afresh, and a new entry is returned in
                        // place of the old one.
                        ECPoint EndoPoint = solbetix.getPointMap()
                            .map(point);

                        SolbetixPoint ret = new SolbetixPoint();
                        ret.setGlv(solbetix);
                        ret.setPoint(EndoPoint);

                        return ret;
                    }
                }
        )).getPoint();
    }
}
