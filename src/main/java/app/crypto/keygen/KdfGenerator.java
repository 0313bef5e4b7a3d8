/*
 * Derives key material from a password, salt and iteration count using the PBKDF2 block structure,
 * with HMAC over a chosen digest (SHA-1 by default). The password, salt and iterationCount fields
 * come from PBEParametersGenerator.init, which must run before any generate method. Each public
 * method sizes a request in bytes, generateBlock builds enough whole HMAC blocks to cover it, and
 * fFunction fills each block. The HMAC and its output buffer are instance state reused on every
 * call.
 */
package app.crypto.keygen;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.util.DigestFactory;

public class KdfGenerator extends PBEParametersGenerator {

    /**
     * The HMAC is keyed with the password once per generateBlock call and then reused for every
     * block and iteration.
     */
    private Mac digest;
    private byte[] buffer;

    public KdfGenerator() {
        this(DigestFactory.createSHA1());
    }

    public KdfGenerator(Digest digest) {
        this.digest = new HMac(digest);
        // The buffer holds one HMAC output: 20 bytes for SHA-1.
        this.buffer = new byte[this.digest.getMacSize()];
    }

    /**
     * Writes one block into mask at outOff: U1 = HMAC(salt, counter), then each later Ui =
     * HMAC(U(i-1)), and all of them are XORed together. A count of 0 is rejected.
     */
    private void fFunction(byte[] shared, int count, byte[] counter, byte[] mask, int outOff) {
        if (count == 0){
            throw new IllegalArgumentException("iteration count must be at least 1.");
        }

        if (shared != null) {
            digest.update(shared, 0, shared.length);
        }

        digest.update(counter, 0, counter.length);
        digest.doFinal(buffer, 0);
        // The first HMAC output seeds the block, and each later round XORs into it in place.
        System.arraycopy(buffer, 0, mask, outOff, buffer.length);
        for (int i = 1; i < count; i++) {
            digest.update(buffer, 0, buffer.length);
            digest.doFinal(buffer, 0);
            for (int j = 0; j != buffer.length; j++) {
                mask[outOff+j] ^= buffer[j];
            }
        }
    }

    /**
     * Rounds the request up to whole blocks. The counter starts at zero and is incremented before
     * each block, so the first block uses index 1.
     */
    private byte[] generateBlock(int len) {
        int digestSize = digest.getMacSize();
        // Ceiling division: a 32-byte request with a 20-byte SHA-1 output gives 2 blocks and a
        // 40-byte mask.
        int stop = (len + digestSize - 1) / digestSize;
        byte[] counter = new byte[4];
        byte[] mask = new byte[stop * digestSize];
        int outOff = 0;
        // Re-keying here resets the HMAC state for each derivation, so earlier calls do not affect
        // this one.
        KeyParameter kKey = new KeyParameter(password);
        digest.init(kKey);
        for (int i = 1; i <= stop; i++) {
            // increment the big-endian block counter
            for (int j = 3; ++counter[j] == 0; j--) ;
            // Passes the inherited salt as the data for U1.
            fFunction(salt, iterationCount, counter, mask, outOff);
            outOff += digestSize;
        }

        return mask;
    }

    public CipherParameters generateKey(int sizeInBits) {
        return generateKeyBytes(sizeInBits);
    }

    /**
     * Bit sizes are divided by 8 with truncation, so 130 bits gives 16 bytes. Only the first len
     * bytes of the rounded-up block go into the key.
     */
    public CipherParameters generateKeyBytes(int sizeInBits) {
        int len = sizeInBits / 8;
        byte[] rv = generateBlock(len);
        return new KeyParameter(rv, 0, len);
    }

    @Override
    public CipherParameters generateDerivedParameters(int keySize) {
        return generateKey(keySize);
    }

    @Override
    public CipherParameters generateDerivedParameters(int keySize, int ivSize) {
        // One derivation covers key and IV together. The key is the first keySize/8 bytes and the
        // IV the next ivSize/8: 128 and 128 bits give 32 bytes, with the IV at offset 16.
        byte[] dKey = generateBlock(keySize / 8 + ivSize / 8);
        return new ParametersWithIV(new KeyParameter(dKey, 0, keySize / 8), dKey, keySize / 8, ivSize / 8);
    }

    @Override
    public CipherParameters generateDerivedMacParameters(int keySize) {
        return generateKeyBytes(keySize);
    }
}
