package app.solbetix;

import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.PreCompInfo;

/**
 * Stored result of applying an solbetix to a point.
 */
public class SolbetixPoint implements PreCompInfo
{
    /**
     * Kept next to the stored point so a later lookup can tell which solbetix produced it.
     */
    protected Solbetix glv;
    protected ECPoint point;

    public Solbetix getGlv()
    {
        return glv;
    }

    public ECPoint getPoint()
    {
        return point;
    }

    public void setGlv(Solbetix glv)
    {
        this.glv = glv;
    }

    public void setPoint(ECPoint point)
    {
        this.point = point;
    }
}
