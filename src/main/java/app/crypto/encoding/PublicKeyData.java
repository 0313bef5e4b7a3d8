package app.crypto.encoding;

/**
 * Public key bytes; both the constructor and getData pass them through dd.a_2.e.
 */
public class PublicKeyData extends EncodedKeyData {

    private final byte[] data;

    public PublicKeyData(byte[] data, String algorithm) {
        super(true, algorithm);
        this.data = dd.a_2.e(data);
    }

    public byte[] getData() {
        return dd.a_2.e(data);
    }
}
