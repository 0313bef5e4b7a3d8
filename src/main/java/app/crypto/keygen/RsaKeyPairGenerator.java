/*
 * Builds an RSA key pair with CRT values from RSAKeyGenerationParameters, which init must set
 * first. Two primes of about half the strength are drawn until their difference, the modulus bit
 * length and the modulus NAF weight all pass. The private exponent is then the inverse of e modulo
 * lcm(p-1, q-1), and a private exponent that is too small restarts the whole draw. generatePrime
 * filters candidates against e and a magnitude bound, and isPrime checks them with trial division
 * plus Miller-Rabin rounds sized by rsaMrRounds.
 */
package app.crypto.keygen;

import org.bouncycastle.math.Primes;
import org.bouncycastle.math.ec.WNafUtil;

import java.math.BigInteger;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.util.BigIntegers;

public class RsaKeyPairGenerator
    implements AsymmetricCipherKeyPairGenerator {

    private static final BigInteger ONE = BigInteger.valueOf(1);

    private RSAKeyGenerationParameters param;

    /**
     * Picks the Miller-Rabin round count from the bit size band and the requested certainty.
     * Examples: 2048 bits at certainty 100 gives 3, 1024 bits at certainty 120 gives 5 + (120 -
     * 112 + 1) / 2 = 9, and under 512 bits at certainty 80 gives 40.
     */
    private static int rsaMrRounds(int bitSize, int certainty) {
      if (bitSize >= 1536) {
            return certainty <= 100 ? 3
                : certainty <= 128 ? 4
                : 4 + (certainty - 128 + 1) / 2;
        }
        if (bitSize >= 1024) {
            return certainty <= 100 ? 4
                : certainty <= 112 ? 5
                : 5 + (certainty - 112 + 1) / 2;
        }
        if (bitSize >= 512) {
            return certainty <= 80 ? 5
                : certainty <= 100 ? 7
                : 7 + (certainty - 100 + 1) / 2;
        }
        return certainty <= 80 ? 40 : 40 + (certainty - 80 + 1) / 2;
    }

    @Override
    public void init(KeyGenerationParameters param) {
        this.param = (RSAKeyGenerationParameters)param;
    }

    @Override
    public AsymmetricCipherKeyPair generateKeyPair() {
        int strength = param.getStrength();
        // An odd strength gives p the extra bit: 2047 splits into 1024 and 1023.
        int pbitlength = (strength + 1) / 2;
        int qbitlength = strength - pbitlength;
        // For 2048 bits this is 924, which is above 2048/3 = 682, so it stands. For 512 bits it
        // would be 156, so it is raised to 512/3 = 170.
        int mindiffbits = strength / 2 - 100;
        int minWeight = strength >> 2;
        if (mindiffbits < strength / 3) {
            mindiffbits = strength / 3;
        }

        // The private exponent must exceed 2^(strength/2), which is 2^1024 for a 2048-bit key.
        BigInteger dLowerBound = BigInteger.valueOf(2).pow(strength / 2);
        BigInteger e, p, q, n, d;
        // 2^(strength-1) is the smallest value with the full bit length; generatePrime requires
        // each prime squared to reach it.
        BigInteger modulusLowerBound = ONE.shiftLeft(strength - 1);
        BigInteger pSubQLowerBound = ONE.shiftLeft(mindiffbits);
        for (;;) {
            e = param.getPublicExponent();
            p = generatePrime(pbitlength, e, modulusLowerBound);

            // ensure p & q are distinct & have sufficient difference
            for (;;) {
                q = generatePrime(qbitlength, e, modulusLowerBound);
                BigInteger diff = q.subtract(p).abs();
                // Requires q - p to have at least mindiffbits bits and to exceed 2^mindiffbits;
                // otherwise only q is redrawn.
                if (diff.bitLength() < mindiffbits
                    || diff.compareTo(pSubQLowerBound) <= 0) {
                    continue;
                }
                n = p.multiply(q);
                // A modulus one bit short keeps the larger prime as p and redraws q.
                if (n.bitLength() != strength) {
                    p = p.max(q);
                    continue;
                }
                // If the NAF weight of n is under a quarter of strength, p is regenerated and q redrawn.
                if (WNafUtil.getNafWeight(n) < minWeight) {
                    p = generatePrime(pbitlength, e, modulusLowerBound);
                    continue;
                }
                break;
            }
            // Orders the primes so that p is the larger one before the CRT values are derived.
            if (p.compareTo(q) < 0) {
                BigInteger tmp = p;
                p = q;
                q = tmp;
            }

            BigInteger pSub1 = p.subtract(ONE);
            BigInteger qSub1 = q.subtract(ONE);
            // Dividing before multiplying yields lcm(p-1, q-1) = (p-1)(q-1)/gcd(p-1, q-1).
            BigInteger pSub1div = pSub1.divide(pSub1.gcd(qSub1));
            BigInteger LCM_pq = pSub1div.multiply(qSub1);

            // The inverse exists because generatePrime accepts only primes where gcd(e, prime - 1)
            // is 1.
            d = e.modInverse(LCM_pq);
            // A private exponent at or below the bound discards both primes and starts over.
            if (d.compareTo(dLowerBound) <= 0) {
                continue;
            }
            break;
        }
        // These are d mod (p-1) and d mod (q-1), the CRT exponents.
        BigInteger dPmod = d.remainder(p.subtract(ONE));
        BigInteger dQmod = d.remainder(q.subtract(ONE));
        BigInteger CRTC = BigIntegers.modOddInverse(p, q);

        return new AsymmetricCipherKeyPair(
            new RSAKeyParameters(false, n, e),
            new RSAPrivateCrtKeyParameters(n, e, d, p, q, dPmod, dQmod, CRTC));
    }

    protected BigInteger generatePrime(
        int bitLength,
        BigInteger e,
        BigInteger m) {
        // Allows five tries per bit, so a 1024-bit prime gets 5120 attempts before the exception.
        final int maxAttempts = bitLength * 5;

        for (int i = 0; i != maxAttempts; i++) {
            BigInteger prime;
            // Certainty 1 keeps this draw cheap; isPrime then runs the full test.
            prime = BigIntegers.createRandomPrime(bitLength, 1, param.getRandom());

            // Skips primes congruent to 1 modulo e.
            if (!prime.mod(e).equals(ONE)) {
                // Requires prime squared to be at least the modulus lower bound, so two such
                // primes give a product near the target size.
                if (prime.multiply(prime).compareTo(m) >= 0)
                {
                    // Needs gcd(e, prime - 1) to be 1 so that e is invertible modulo the lcm used
                    // later.
                    if (isPrime(prime) && e.gcd(prime.subtract(ONE)).equals(ONE))
                    {
                        return prime;
                    }
                }
            }
        }
        // Reached only after every attempt fails a filter; this propagates out of generateKeyPair.
        throw new IllegalStateException("unable to generate prime number for RSA key");
    }

    protected boolean isPrime(BigInteger p) {
        // Round count comes from rsaMrRounds using the prime's bit length and param.getCertainty().
        final int iterations = rsaMrRounds(p.bitLength(), param.getCertainty());
        // Cheap trial division against small primes runs first and short-circuits before the
        // Miller-Rabin rounds.
        return !Primes.hasAnySmallFactors(p) && Primes.isMRProbablePrime(p, param.getRandom(), iterations);
    }
}
