package app.crypto.encoding;

/**
 * Pairs the flag given to vb.b_2 with an algorithm name; public data passes true, private false.
 */
public class EncodedKeyData extends vb.b_2 {

    private final String algorithm;

    protected EncodedKeyData(boolean b, String algorithm) {
        super(b);
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
