package app.crypto.keygen;

import ec.h_2;
import ec.i_2;
import ec.x_2;

import java.math.BigInteger;
import java.security.SecureRandom;

import vb.k_2;
import vb.l_2;
import vb.n_2;
import vb.o_2;

/**
 * Generates a key pair from the k_2 and SecureRandom set in b().
 */
public class DsaKeyPairGenerator
    implements jb.c_2, ec.d_2 {

    k_2 params;
    SecureRandom random;

    /**
     * Subclasses may override this to supply another h_2 for computing y.
     */
    protected h_2 newExponentiator() {
			return new ec.k_2();
    }

    @Override
    public void b(jb.o_2 param) {
        l_2 p = (l_2)param;
        random = p.a();
        params = p.c();
    }

    @Override
    public jb.b_2 a() {
        BigInteger q = params.e();
        BigInteger x;
        // Threshold is a quarter of q's bit length; a 160-bit q needs x_2.h(x) of at least 40.
        int minWeight = q.bitLength() >>> 2;

        for (; ; )
        {
            x = dd.b_2.c(q.bitLength(), random);
            // Rejects candidates below b or not below q, then redraws.
            if (x.compareTo(b) < 0 || x.compareTo(q) >= 0) {
                continue;
            }
            if (x_2.h(x) < minWeight) {
                continue;
            }
            break;
        }

        h_2 e = newExponentiator();
        i_2 y = e.a(params.b(), x);

        return new jb.b_2(new o_2(y, params), new n_2(x, params));
    }
}
