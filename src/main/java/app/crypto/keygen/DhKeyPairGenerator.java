package app.crypto.keygen;

import ec.x_2;

import java.math.BigInteger;
import java.security.SecureRandom;

import jb.o_2;

import vb.e_2;
import vb.g_2;
import vb.h_2;
import vb.i_2;

/**
 * Generates a key pair from the e_2 set in b(); b() must be called before a().
 */
public class DhKeyPairGenerator implements jb.c_2 {

    private static final BigInteger ONE = BigInteger.valueOf(1);

    private e_2 param;

    @Override
    public void b(o_2 param) {
        this.param = (e_2)param;
    }

    /**
     * Modulus comes first: modPow(m, b, e) returns b^e mod m.
     */
    private static BigInteger modPow(BigInteger m,BigInteger b, BigInteger e) {
        return b.modPow(e, m);
    }

    /**
     * Retries until x_2.h of the candidate reaches a quarter of maxValue's bit length; a 256-bit
     * bound needs at least 64.
     */
    private static BigInteger randomExponent(BigInteger maxValue, SecureRandom random) {
        BigInteger L = maxValue;
        final int minWeight = L.bitLength() >>> 2;
        BigInteger x;
        for (;;) {
            x = dd.b_2.d(ONE, L.subtract(ONE), random);
            if (x_2.h(x) >= minWeight) {
                break;
            }
        }
        return x;
    }

    @Override
    public jb.b_2 a() {
        g_2 p = param.c();
        BigInteger x = randomExponent(p.c(), param.a());
        // Computes p.a()^x mod p.b(), the public value paired with private x.
        BigInteger y = modPow(p.b(), p.a(), x);
        return new jb.b_2(new i_2(y, p), new h_2(x, p));
    }
}
