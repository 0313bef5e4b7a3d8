package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.util.ByteUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.security.MessageDigest;
import java.util.Arrays;

import async.AuthenticationResult;

/**
 * Stand-in for the key SDK's mutual authentication (not available). The reader sends, under the
 * keyset keys (see Cryptogram), RND.IFD || challenge A || K.IFD; the card answers
 * challenge A || RND.IFD || K.ICC. The session keys are derived with context K.IFD xor K.ICC.
 */
class MutualAuthentication extends GeneralAuthenticate<AuthenticationResult> {
    private final byte[] challengeA;
    private final boolean secureMessaging;
    private byte[] rndIfd;
    private byte[] kIfd;

    MutualAuthentication(SymmetricAuthenticationKeyset keyset, byte[] challengeA, SelectionResult selectionResult,
                         boolean secureMessaging) {
        super(keyset, selectionResult);
        this.challengeA = challengeA.clone();
        this.secureMessaging = secureMessaging;
    }

    @Override
    public ApduCommand createCommand(SelectionResult previousSelectionResult) {
        rndIfd = random();
        kIfd = random();
        byte[] cryptogram = Cryptogram.seal(keyset.encryptionKey(), keyset.macKey(),
            ByteUtils.join(rndIfd, challengeA, kIfd));
        return command(previousSelectionResult, RESPONSE_TAG, cryptogram, 0x00);
    }

    @Override
    public AuthenticationResult parseResponse(byte[] response) {
        byte[] plain = Cryptogram.open(keyset.encryptionKey(), keyset.macKey(), read(response, RESPONSE_TAG));
        int a = challengeA.length;
        if (plain.length != a + 2 * RANDOM_LENGTH
            || !MessageDigest.isEqual(Arrays.copyOf(plain, a), challengeA)
            || !MessageDigest.isEqual(Arrays.copyOfRange(plain, a, a + RANDOM_LENGTH), rndIfd)) {
            throw new SeosException("Mutual authentication failed");
        }
        byte[] kIcc = Arrays.copyOfRange(plain, a + RANDOM_LENGTH, plain.length);
        byte[] context = new byte[RANDOM_LENGTH];
        for (int i = 0; i < context.length; i++) {
            context[i] = (byte) (kIfd[i] ^ kIcc[i]);
        }
        return sessionResult(context, secureMessaging);
    }

    @Override
    public boolean supportsSecureMessaging() {
        return secureMessaging;
    }
}
