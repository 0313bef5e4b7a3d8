package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.HexUtils;

import java.util.Arrays;

/**
 * Stand-in for the key SDK's key diversifier value (not available).
 */
public final class Diversifier {
    private final byte[] value;

    public Diversifier(byte[] value) {
        this.value = ArrayUtils.copy(value);
    }

    public byte[] value() {
        return ArrayUtils.copy(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Diversifier && Arrays.equals(((Diversifier) o).value, value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public String toString() {
        return "Diversifier{" + HexUtils.toHex(value) + '}';
    }
}
