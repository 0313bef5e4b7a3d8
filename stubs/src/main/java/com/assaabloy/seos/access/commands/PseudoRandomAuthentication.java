package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.util.SeosException;

import java.security.MessageDigest;
import java.util.Arrays;

import async.AuthenticationResult;

/**
 * Stand-in for the key SDK's pseudo-random authentication (not available): the reader sends a
 * random challenge (81); the card proves the keyset by a receipt (82), the first
 * receiptLengthInBytes bytes of the CMAC of the challenge under the MAC key. The session keys are
 * derived with the challenge as context.
 */
class PseudoRandomAuthentication extends GeneralAuthenticate<AuthenticationResult> {
    private final int receiptLengthInBytes;
    private final boolean secureMessaging;
    private byte[] challenge;

    PseudoRandomAuthentication(SymmetricAuthenticationKeyset keyset, int receiptLengthInBytes,
                               SelectionResult selectionResult, boolean secureMessaging) {
        super(keyset, selectionResult);
        this.receiptLengthInBytes = receiptLengthInBytes;
        this.secureMessaging = secureMessaging;
    }

    @Override
    public ApduCommand createCommand(SelectionResult previousSelectionResult) {
        challenge = random();
        return command(previousSelectionResult, CHALLENGE_TAG, challenge, 0x00);
    }

    @Override
    public AuthenticationResult parseResponse(byte[] response) {
        byte[] expected = Arrays.copyOf(keyset.macKey().mac(challenge), receiptLengthInBytes);
        if (!MessageDigest.isEqual(expected, read(response, RESPONSE_TAG))) {
            throw new SeosException("Pseudo-random authentication failed");
        }
        return sessionResult(challenge, secureMessaging);
    }

    @Override
    public boolean supportsSecureMessaging() {
        return secureMessaging;
    }
}
