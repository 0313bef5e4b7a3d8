package app.crypto.encoding;

import org.bouncycastle.util.Arrays;

/**
 * Public key bytes; both the constructor and getData pass them through Arrays.clone.
 */
public class PublicKeyData extends EncodedKeyData {

    private final byte[] data;

    public PublicKeyData(byte[] data, String algorithm) {
        super(false, algorithm);
        this.data = Arrays.clone(data);
    }

    public byte[] getData() {
        return Arrays.clone(data);
    }
}
