package app.crypto.encoding;

import org.bouncycastle.util.Arrays;

/**
 * Private key bytes; both the constructor and getData pass them through Arrays.clone.
 */
public class PrivateKeyData extends EncodedKeyData {

    private final byte[] data;

    public PrivateKeyData(byte[] data, String algorithm) {
        super(true, algorithm);
        this.data = Arrays.clone(data);
    }

    public byte[] getData() {
        return Arrays.clone(data);
    }
}
