package app.crypto.keygen;

import jb.g_2;
import jb.m_2;
import jb.p_2;
import jb.q_2;

/**
 * The digest and buffer are instance state reused by every call.
 */
public class KdfGenerator extends q_2 {

    private p_2 digest;
    private byte[] buffer;

    public KdfGenerator() {
        this(yb.a_2.b());
    }

    public KdfGenerator(m_2 digest) {
        this.digest = new rb.c_2(digest);
        this.buffer = new byte[this.digest.c()];
    }

    /**
     * XORs count chained digests into mask starting at outOff; count zero is rejected before any
     * digest update.
     */
    private void fFunction(byte[] shared, int count, byte[] counter, byte[] mask, int outOff) {
        if (count == 0){
            throw new IllegalArgumentException("iteration count must be at least 1.");
        }

        // A null shared value is skipped, so only the counter is digested.
        if (shared != null) {
            digest.update(shared, 0, shared.length);
        }

        digest.update(counter, 0, counter.length);
        digest.b(buffer, 0);
        System.arraycopy(buffer, 0, mask, outOff, buffer.length);
        for (int i = 1; i < count; i++) {
            digest.update(buffer, 0, buffer.length);
            digest.b(buffer, 0);
            for (int j = 0; j != buffer.length; j++) {
                mask[outOff+j] ^= buffer[j];
            }
        }
    }

    private byte[] generateBlock(int len) {
        int digestSize = digest.c();
        // Rounds up to whole digest blocks; len 40 with a 32-byte digest gives 2 blocks and a
        // 64-byte mask.
        int stop = (len + digestSize - 1) / digestSize;
        byte[] counter = new byte[4];
        byte[] mask = new byte[stop * digestSize];
        int outOff = 0;
        vb.q_2 kKey = new vb.q_2(a);
        // The digest is keyed once per call, before any block is produced.
        digest.a(kKey);
        for (int i = 1; i <= stop; i++) {
            // increment the big-endian block counter
            for (int j = 3; ++counter[j] == 0; j--) ;
            fFunction(b, c, counter, mask, outOff);
            outOff += digestSize;
        }

        return mask;
    }

    public g_2 generateKey(int sizeInBits) {
        return generateKeyBytes(sizeInBits);
    }

    public g_2 generateKeyBytes(int sizeInBits) {
        // Fractional bytes are dropped; 130 bits give 16 bytes, and only len bytes of the mask are
        // returned.
        int len = sizeInBits / 8;
        byte[] rv = generateBlock(len);
        return new vb.q_2(rv, 0, len);
    }
}
