package app.crypto.keygen;

import org.bouncycastle.math.ec.WNafUtil;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.DSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.util.BigIntegers;

/**
 * Generates a key pair from the DSAKeyGenerationParameters set in init(); init() must be called before generateKeyPair().
 */
public class DhKeyPairGenerator implements AsymmetricCipherKeyPairGenerator {

    private static final BigInteger ONE = BigInteger.valueOf(1);

    private DSAKeyGenerationParameters param;

    @Override
    public void init(KeyGenerationParameters param) {
        this.param = (DSAKeyGenerationParameters)param;
    }

    /**
     * Modulus comes first: modPow(m, b, e) returns b^e mod m.
     */
    private static BigInteger modPow(BigInteger m,BigInteger b, BigInteger e) {
        return b.modPow(e, m);
    }

    /**
     * Retries until the NAF weight of the candidate reaches a quarter of maxValue's bit length; a 256-bit
     * bound needs at least 64.
     */
    private static BigInteger randomExponent(BigInteger maxValue, SecureRandom random) {
        BigInteger L = maxValue;
        final int minWeight = L.bitLength() >>> 2;
        BigInteger x;
        for (;;) {
            x = BigIntegers.createRandomInRange(ONE, L.subtract(ONE), random);
            if (WNafUtil.getNafWeight(x) >= minWeight) {
                break;
            }
        }
        return x;
    }

    @Override
    public AsymmetricCipherKeyPair generateKeyPair() {
        DSAParameters p = param.getParameters();
        BigInteger x = randomExponent(p.getQ(), param.getRandom());
        // Computes g^x mod p, the public value paired with private x.
        BigInteger y = modPow(p.getP(), p.getG(), x);
        return new AsymmetricCipherKeyPair(new DSAPublicKeyParameters(y, p), new DSAPrivateKeyParameters(x, p));
    }
}
