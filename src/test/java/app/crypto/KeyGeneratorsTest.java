/*
 * Checks the app's key generators against number-theoretic properties and fixed expected outputs.
 * RSA pairs are tested for factor and CRT consistency and for an encrypt-decrypt round trip. The
 * KDF must produce exact bytes at two iteration counts and lengths. The DH generator, fed DSA
 * parameters, must produce a valid private x with y = g^x mod p. The key-data holders must report
 * the right private flag and copy their input bytes.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.crypto.encoding.PrivateKeyData;
import app.crypto.encoding.PublicKeyData;
import app.crypto.keygen.DhKeyPairGenerator;
import app.crypto.keygen.KdfGenerator;
import app.crypto.keygen.RsaKeyPairGenerator;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.DSAParametersGenerator;
import org.bouncycastle.crypto.params.DSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class KeyGeneratorsTest {
    /**
     * One shared SecureRandom feeds all generators; every check holds for any random choice, so
     * outputs need not be reproducible.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    @Test
    public void rsaKeysAreConsistent() {
        RsaKeyPairGenerator generator = new RsaKeyPairGenerator();
        // Public exponent 65537, a 1024-bit modulus and 80 as the prime certainty of
        // BouncyCastle's RSAKeyGenerationParameters.
        generator.init(new RSAKeyGenerationParameters(BigInteger.valueOf(65537), RANDOM, 1024, 80));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        RSAKeyParameters pub = (RSAKeyParameters) pair.getPublic();
        RSAPrivateCrtKeyParameters priv = (RSAPrivateCrtKeyParameters) pair.getPrivate();
        BigInteger p = priv.getP();
        BigInteger q = priv.getQ();
        assertEquals(1024, pub.getModulus().bitLength());
        assertEquals(pub.getModulus(), p.multiply(q));
        // p must be the larger prime, which the qInv check below relies on: qInv is the inverse of
        // q modulo p.
        assertTrue(p.compareTo(q) > 0);
        // dP must equal d mod (p - 1), the CRT exponent used with p.
        assertEquals(priv.getExponent().mod(p.subtract(BigInteger.ONE)), priv.getDP());
        assertEquals(BigInteger.ONE, priv.getQInv().multiply(q).mod(p));
        BigInteger m = new BigInteger("123456789");
        // Raising 123456789 to e and then to d modulo n must give the same number back, which
        // holds because it is below the modulus.
        assertEquals(m, m.modPow(pub.getExponent(), pub.getModulus()).modPow(priv.getExponent(), pub.getModulus()));
    }

    @Test
    public void kdfFollowsRfc6070() {
        KdfGenerator kdf = new KdfGenerator();
        // The same generator instance is re-initialised for the second case, so init must fully
        // replace password, salt and iteration count.
        kdf.init("password".getBytes(StandardCharsets.US_ASCII), "salt".getBytes(StandardCharsets.US_ASCII), 2);
        assertEquals("ea6c014dc72d6f8ccd1ed92ace1d41f0d8de8957",
            Hex.toHexString(((KeyParameter) kdf.generateKey(160)).getKey()));
        kdf.init("passwordPASSWORDpassword".getBytes(StandardCharsets.US_ASCII),
            "saltSALTsaltSALTsaltSALTsaltSALTsalt".getBytes(StandardCharsets.US_ASCII), 4096);
        // 200 bits gives 25 bytes, which is 50 hex digits, this time through generateKeyBytes
        // rather than generateKey.
        assertEquals("3d2eec4fe41c849b80c8d83662c0e44a8b291a964cf2f07038",
            Hex.toHexString(((KeyParameter) kdf.generateKeyBytes(200)).getKey()));
    }

    @Test
    public void dsaStyleKeyPairFromDhGenerator() {
        DSAParametersGenerator paramGen = new DSAParametersGenerator();
        // A 512-bit p with certainty 20 keeps parameter generation quick in a test.
        paramGen.init(512, 20, RANDOM);
        DSAParameters params = paramGen.generateParameters();
        DhKeyPairGenerator generator = new DhKeyPairGenerator();
        generator.init(new DSAKeyGenerationParameters(RANDOM, params));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        BigInteger x = ((DSAPrivateKeyParameters) pair.getPrivate()).getX();
        // The private value x must lie strictly between 0 and q.
        assertTrue(x.signum() > 0 && x.compareTo(params.getQ()) < 0);
        assertEquals(params.getG().modPow(x, params.getP()), ((DSAPublicKeyParameters) pair.getPublic()).getY());
    }

    @Test
    public void keyDataFlagsPrivateOnlyForPrivateData() {
        byte[] bytes = {1, 2};
        PublicKeyData pub = new PublicKeyData(bytes, "EC");
        PrivateKeyData priv = new PrivateKeyData(bytes, "EC");
        assertFalse(pub.isPrivate());
        assertTrue(priv.isPrivate());
        // Changing the caller's array after construction must not show through getData, so the
        // constructor has to copy it.
        bytes[0] = 9;
        assertArrayEquals(new byte[] {1, 2}, pub.getData());
        assertEquals("EC", priv.getAlgorithm());
    }
}
