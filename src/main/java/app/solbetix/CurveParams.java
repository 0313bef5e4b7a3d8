/*
 * Holds a curve's order, cofactor and GLV basis exactly as given, without checks. GlvSolbetix
 * reads the order to build its point map and the basis to decompose scalars.
 */
package app.solbetix;

import java.math.BigInteger;

public class CurveParams
{
    protected final BigInteger curveOrder;
    protected final BigInteger cofactor;
    protected final GlvBasis basis;

    public CurveParams(BigInteger c, BigInteger h, GlvBasis basis)
    {
        this.curveOrder = c;
        this.cofactor = h;
        this.basis = basis;
    }

    public BigInteger getCurveOrder()
    {
        return curveOrder;
    }

    public GlvBasis getBasis()
    {
        return basis;
    }
}
