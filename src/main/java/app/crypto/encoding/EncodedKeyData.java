package app.crypto.encoding;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Pairs the private-key flag of AsymmetricKeyParameter with an algorithm name; private data passes true, public false.
 */
public class EncodedKeyData extends AsymmetricKeyParameter {

    private final String algorithm;

    protected EncodedKeyData(boolean b, String algorithm) {
        super(b);
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
