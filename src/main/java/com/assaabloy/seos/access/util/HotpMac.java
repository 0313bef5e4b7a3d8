/*
 * Produces successive HMAC-SHA1 values over an eight-byte big-endian counter, in the HOTP manner,
 * and advances the counter after each call so the next call covers the next counter value.
 */
package com.assaabloy.seos.access.util;

import java.nio.ByteBuffer;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

public class HotpMac {
    private static final int HMAC_LENGTH = 20;
    private static final int LONG_BYTE_ARRAY_LENGTH = 8;

    private long counter;
    private final HMac hMac;

    public HotpMac(final byte[] hmacKey, final long counter) {
        this.counter = counter;
        hMac = new HMac(new SHA1Digest());
        hMac.init(new KeyParameter(hmacKey));
    }

    public byte[] calculateNextHmac() {
        final byte[] returnArray = new byte[HMAC_LENGTH];
        // The MAC is reset before the counter is fed in, so each result covers only this counter
        // value; the counter is incremented only after doFinal.
        hMac.reset();
        hMac.update(ByteBuffer.allocate(LONG_BYTE_ARRAY_LENGTH).putLong(counter).array(), 0, LONG_BYTE_ARRAY_LENGTH);
        hMac.doFinal(returnArray, 0);
        counter++;
        return returnArray;
    }
}
