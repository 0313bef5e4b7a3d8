package com.assaabloy.seos.access.auth;

import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.internal.util.ArrayUtils;

/**
 * Stand-in for the key SDK's authentication keyset (not available): the key reference named in
 * GENERAL AUTHENTICATE and the keys the card and reader share.
 */
public final class SymmetricAuthenticationKeyset {
    private final byte[] keyReference;
    private final SymmetricKey encryptionKey;
    private final SymmetricKey macKey;

    public SymmetricAuthenticationKeyset(byte[] keyReference, SymmetricKey encryptionKey, SymmetricKey macKey) {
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
