package com.assaabloy.seos.access.crypto;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Stand-in for the key SDK's Bouncy Castle symmetric key (not available): AES-CBC, AES-CMAC and
 * the SP 800-108 counter-mode KDF through Bouncy Castle.
 */
public class SymmetricKeyBc implements SymmetricKey {
    private static final int BLOCK_SIZE = 16;

    private final EncryptionAlgorithm algorithm;
    private final byte[] key;

    public SymmetricKeyBc(EncryptionAlgorithm algorithm, byte[] key) {
        DataValidator.notNull(algorithm, "algorithm");
        DataValidator.length(key, algorithm.keySize(), "key");
        this.algorithm = algorithm;
        this.key = ArrayUtils.copy(key);
    }

    @Override
    public EncryptionAlgorithm algorithm() {
        return algorithm;
    }

    @Override
    public byte[] keyBytes() {
        return ArrayUtils.copy(key);
    }

    @Override
    public SymmetricKey deriveNIST_800_108(byte[] fixedInputData, int counter, byte[] context) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = counter; out.size() < algorithm.keySize(); i++) {
            byte[] input = new byte[fixedInputData.length + 1 + context.length];
            System.arraycopy(fixedInputData, 0, input, 0, fixedInputData.length);
            input[fixedInputData.length] = (byte) i;
            System.arraycopy(context, 0, input, fixedInputData.length + 1, context.length);
            out.write(mac(input), 0, BLOCK_SIZE);
        }
        return new SymmetricKeyBc(algorithm, Arrays.copyOf(out.toByteArray(), algorithm.keySize()));
    }

    @Override
    public byte[] encrypt(byte[] data) {
        return cbc(true, data);
    }

    @Override
    public byte[] decrypt(byte[] data) {
        return cbc(false, data);
    }

    @Override
    public byte[] mac(byte[] data) {
        CMac cmac = new CMac(AESEngine.newInstance());
        cmac.init(new KeyParameter(key));
        cmac.update(data, 0, data.length);
        byte[] out = new byte[cmac.getMacSize()];
        cmac.doFinal(out, 0);
        return out;
    }

    private byte[] cbc(boolean encrypt, byte[] data) {
        if (data.length % BLOCK_SIZE != 0) {
            throw new IllegalArgumentException("Data must be a multiple of " + BLOCK_SIZE + " bytes");
        }
        BufferedBlockCipher cipher = new BufferedBlockCipher(CBCBlockCipher.newInstance(AESEngine.newInstance()));
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), new byte[BLOCK_SIZE]));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int len = cipher.processBytes(data, 0, data.length, out, 0);
        try {
            cipher.doFinal(out, len);
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SymmetricKeyBc && ((SymmetricKeyBc) o).algorithm == algorithm
            && Arrays.equals(((SymmetricKeyBc) o).key, key);
    }

    @Override
    public int hashCode() {
        return algorithm.hashCode() * 31 + Arrays.hashCode(key);
    }
}
