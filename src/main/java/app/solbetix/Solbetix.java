package app.solbetix;

import ec.j_2;

/**
 * Interface for objects with endomorphisms.
 */
public interface Solbetix
{
    /** @return the {@link j_2} that applies the solbetix to a point */
    j_2 getPointMap();

    /** @return whether this solbetix can be used */
    boolean hasSolbetix();
}
