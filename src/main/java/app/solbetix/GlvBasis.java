package app.solbetix;

import java.math.BigInteger;

public class GlvBasis
{
    /**
     * Rejects null arrays, arrays not of length 2, and null entries, so the four components can be
     * read later without checks.
     */
    private static void checkVector(BigInteger[] v, String name)
    {
        if (v == null || v.length != 2 || v[0] == null || v[1] == null)
        {
            throw new IllegalArgumentException(
                "'" + name + "' must consist of exactly 2 (non-null) values");
        }
    }

    protected final BigInteger v1x, v1y, v2x, v2y;
    protected final BigInteger g1, g2;
    /**
     * Used as the rounding shift, so it must be at least 1. g1, g2 and this value are not
     * validated here.
     */
    protected final int bitLength;

    /**
     * @param v1
     *            first basis vector
     * @param v2
     *            second basis vector
     * @param g1
     *            multiplier for the first rounded coefficient
     * @param g2
     *            multiplier for the second rounded coefficient
     * @param bitlength
     *            number of bits the products with g1 and g2 are shifted right by
     */
    public GlvBasis(BigInteger[] v1, BigInteger[] v2, BigInteger g1, BigInteger g2, int bitlength)
    {
        checkVector(v1, "v1");
        checkVector(v2, "v2");

        this.v1x = v1[0];
        this.v1y = v1[1];
        this.v2x = v2[0];
        this.v2y = v2[1];

        this.g1 = g1;
        this.g2 = g2;
        this.bitLength = bitlength;
    }

    public int getBitLength()
    {
        return bitLength;
    }

    public BigInteger getG1()
    {
        return g1;
    }

    public BigInteger getG2()
    {
        return g2;
    }

    public BigInteger getV1x()
    {
        return v1x;
    }

    public BigInteger getV1y()
    {
        return v1y;
    }

    public BigInteger getV2x()
    {
        return v2x;
    }

    public BigInteger getV2y()
    {
        return v2y;
    }
}
