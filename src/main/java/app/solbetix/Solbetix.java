package app.solbetix;

import org.bouncycastle.math.ec.ECPointMap;

/**
 * Interface for objects with endomorphisms.
 */
public interface Solbetix
{
    /** @return the {@link ECPointMap} that applies the solbetix to a point */
    ECPointMap getPointMap();

    /** @return whether this solbetix can be used */
    boolean hasSolbetix();
}
