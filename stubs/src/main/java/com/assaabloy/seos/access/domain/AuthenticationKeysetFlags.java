package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's authentication keyset flags (not available).
 */
public final class AuthenticationKeysetFlags extends KeysetFlags {
    private final boolean staticKekRequired;

    public AuthenticationKeysetFlags(boolean staticKekRequired) {
        this.staticKekRequired = staticKekRequired;
    }

    public static AuthenticationKeysetFlags fromKeysetData(byte[] data) {
        return new AuthenticationKeysetFlags((data[0] & STATIC_KEK_BIT) != 0);
    }

    public boolean isStaticKekRequired() {
        return staticKekRequired;
    }

    @Override
    public byte[] toBytes() {
        return new byte[] {(byte) (staticKekRequired ? STATIC_KEK_BIT : 0)};
    }
}
