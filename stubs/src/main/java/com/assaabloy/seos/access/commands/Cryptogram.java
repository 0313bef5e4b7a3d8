package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.internal.util.ByteUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Part of the command stand-ins: protected payloads are ISO 9797-1 method 2 padded, AES-CBC
 * encrypted and followed by the first 8 bytes of the CMAC over the ciphertext.
 */
final class Cryptogram {
    static final int MAC_LENGTH = 8;
    private static final int BLOCK_SIZE = 16;

    static byte[] seal(SymmetricKey encKey, SymmetricKey macKey, byte[] plain) {
        byte[] padded = Arrays.copyOf(plain, (plain.length / BLOCK_SIZE + 1) * BLOCK_SIZE);
        padded[plain.length] = (byte) 0x80;
        byte[] encrypted = encKey.encrypt(padded);
        return ByteUtils.join(encrypted, Arrays.copyOf(macKey.mac(encrypted), MAC_LENGTH));
    }

    static byte[] open(SymmetricKey encKey, SymmetricKey macKey, byte[] cryptogram) {
        if (cryptogram == null || cryptogram.length < BLOCK_SIZE + MAC_LENGTH) {
            throw new SeosException("Cryptogram too short");
        }
        byte[] encrypted = Arrays.copyOf(cryptogram, cryptogram.length - MAC_LENGTH);
        byte[] mac = Arrays.copyOfRange(cryptogram, encrypted.length, cryptogram.length);
        if (!MessageDigest.isEqual(Arrays.copyOf(macKey.mac(encrypted), MAC_LENGTH), mac)) {
            throw new SeosException("Cryptogram MAC verification failed");
        }
        byte[] padded = encKey.decrypt(encrypted);
        int end = padded.length - 1;
        while (end >= 0 && padded[end] == 0) {
            end--;
        }
        if (end < 0 || padded[end] != (byte) 0x80) {
            throw new SeosException("Invalid cryptogram padding");
        }
        return Arrays.copyOf(padded, end);
    }

    private Cryptogram() {
    }
}
