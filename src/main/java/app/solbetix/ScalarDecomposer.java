package app.solbetix;

import java.math.BigInteger;

/**
 * Interface for endomorphisms that can also decompose scalars along the lines of the GLV
 * (Gallant-Lambert-Vanstone) method.
 */
public interface ScalarDecomposer extends Solbetix
{
    /**
     * Decompose scalar to use with efficient solbetix for exponentiation.
     *
     * @param k
     *            scalar to decompose
     * @return {@code new[]{k1,k2}} results of the decomposition for parameter scalar {@code k}
     */
    BigInteger[] decompose(BigInteger k);
}
