package app.crypto.encoding;

/**
 * Private key bytes; both the constructor and getData pass them through dd.a_2.e.
 */
public class PrivateKeyData extends EncodedKeyData {

    private final byte[] data;

    public PrivateKeyData(byte[] data, String algorithm) {
        super(false, algorithm);
        this.data = dd.a_2.e(data);
    }

    public byte[] getData() {
        return dd.a_2.e(data);
    }
}
