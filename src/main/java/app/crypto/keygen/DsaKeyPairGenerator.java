package app.crypto.keygen;

import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.math.ec.WNafUtil;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.BigIntegers;

/**
 * Generates a key pair from the ECDomainParameters and SecureRandom set in init().
 */
public class DsaKeyPairGenerator
    implements AsymmetricCipherKeyPairGenerator, ECConstants {

    ECDomainParameters params;
    SecureRandom random;

    /**
     * Subclasses may override this to supply another ECMultiplier for computing y.
     */
    protected ECMultiplier newExponentiator() {
			return new FixedPointCombMultiplier();
    }

    @Override
    public void init(KeyGenerationParameters param) {
        ECKeyGenerationParameters p = (ECKeyGenerationParameters)param;
        random = p.getRandom();
        params = p.getDomainParameters();
    }

    @Override
    public AsymmetricCipherKeyPair generateKeyPair() {
        BigInteger q = params.getN();
        BigInteger x;
        // Threshold is a quarter of q's bit length; a 160-bit q needs a NAF weight of at least 40.
        int minWeight = q.bitLength() >>> 2;

        for (; ; )
        {
            x = BigIntegers.createRandomBigInteger(q.bitLength(), random);
            // Rejects candidates below ONE or not below q, then redraws.
            if (x.compareTo(ONE) < 0 || x.compareTo(q) >= 0) {
                continue;
            }
            if (WNafUtil.getNafWeight(x) < minWeight) {
                continue;
            }
            break;
        }

        ECMultiplier e = newExponentiator();
        ECPoint y = e.multiply(params.getG(), x);

        return new AsymmetricCipherKeyPair(new ECPublicKeyParameters(y, params), new ECPrivateKeyParameters(x, params));
    }
}
