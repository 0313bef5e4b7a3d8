package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's privacy keyset flags (not available).
 */
public final class PrivacyKeysetFlags extends KeysetFlags {
    public static PrivacyKeysetFlags fromKeysetData(byte[] data) {
        return new PrivacyKeysetFlags();
    }

    @Override
    public byte[] toBytes() {
        return new byte[] {(byte) PRIVACY_BIT};
    }
}
