package com.assaabloy.seos.access.auth;

import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.internal.util.ArrayUtils;

/**
 * Stand-in for the key SDK's privacy keyset (not available): the key reference sent with a select
 * and the keys that protect the selection response.
 */
public final class PrivacyKeyset {
    private final byte[] keyReference;
    private final SymmetricKey encryptionKey;
    private final SymmetricKey macKey;

    public PrivacyKeyset(byte[] keyReference, SymmetricKey encryptionKey, SymmetricKey macKey) {
        this.keyReference = ArrayUtils.copy(keyReference);
        this.encryptionKey = encryptionKey;
        this.macKey = macKey;
    }

    public byte[] keyReference() {
        return ArrayUtils.copy(keyReference);
    }

    public SymmetricKey encryptionKey() {
        return encryptionKey;
    }

    public SymmetricKey macKey() {
        return macKey;
    }
}
