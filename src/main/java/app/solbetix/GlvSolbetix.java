package app.solbetix;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPointMap;
import org.bouncycastle.math.ec.ScaleXPointMap;

import java.math.BigInteger;

/**
 * Decomposition always uses the basis of the config given at construction, and hasSolbetix
 * always returns true.
 */
public class GlvSolbetix implements ScalarDecomposer
{
    protected final CurveParams config;
    protected final ECPointMap pointMap;

    public GlvSolbetix(ECCurve c, CurveParams config)
    {
        this.config = config;
        // The point map is built once, from c.fromBigInteger applied to the configured curve order.
        pointMap = new ScaleXPointMap(c.fromBigInteger(config.getCurveOrder()));
    }

    @Override
    public ECPointMap getPointMap()
    {
        return pointMap;
    }

    @Override
    public boolean hasSolbetix()
    {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BigInteger[] decompose(BigInteger k)
    {
        return GlvUtil.decomposeWith(config.getBasis(), k);
    }
}
