package app.solbetix;

import ec.i_2;
import ec.q_2;

/**
 * Stored result of applying an solbetix to a point.
 */
public class SolbetixPoint implements q_2
{
    /**
     * Kept next to the stored point so a later lookup can tell which solbetix produced it.
     */
    protected Solbetix glv;
    protected i_2 point;

    public Solbetix getGlv()
    {
        return glv;
    }

    public i_2 getPoint()
    {
        return point;
    }

    public void setGlv(Solbetix glv)
    {
        this.glv = glv;
    }

    public void setPoint(i_2 point)
    {
        this.point = point;
    }
}
