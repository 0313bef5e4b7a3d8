package app.solbetix;

import ec.e_2;
import ec.j_2;
import ec.r_2;

import java.math.BigInteger;

/**
 * Decomposition always uses the basis of the config given at construction, and hasSolbetix
 * always returns true.
 */
public class GlvSolbetix implements ScalarDecomposer
{
    protected final CurveParams config;
    protected final j_2 pointMap;

    public GlvSolbetix(e_2 c, CurveParams config)
    {
        this.config = config;
        // The point map is built once, from c.m applied to the configured curve order.
        pointMap = new r_2(c.m(config.getCurveOrder()));
    }

    @Override
    public j_2 getPointMap()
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
