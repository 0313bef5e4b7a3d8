package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKey;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Stand-in for the key SDK's symmetric keyset base (not available): data is the flag bytes
 * followed by the keys in keys() order, as the keyset parsers read it.
 */
public abstract class SymmetricKeysetObject<F extends KeysetFlags> extends KeysetObject {
    private final F flags;

    SymmetricKeysetObject(KeyNumber keyNumber, F flags) {
        super(keyNumber);
        this.flags = flags;
    }

    public F flags() {
        return flags;
    }

    protected abstract List<SymmetricKey> keys(EncryptionAlgorithm algorithm);

    @Override
    public byte[] seosData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(flags.toBytes(), 0, flags.getFlagSize());
        for (SymmetricKey key : keys(EncryptionAlgorithm.AES_128)) {
            byte[] bytes = key.keyBytes();
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }
}
