package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.util.SeosException;

/**
 * Stand-in for the key SDK's pseudo-random get challenge (not available): as GetChallenge, for a
 * challenge of the expected length, which the response must have.
 */
class PseudoRandomGetChallenge extends GeneralAuthenticate<byte[]> {
    private final short expectedLength;

    PseudoRandomGetChallenge(SymmetricAuthenticationKeyset keyset, short expectedLength, SelectionResult selectionResult) {
        super(keyset, selectionResult);
        this.expectedLength = expectedLength;
    }

    @Override
    public ApduCommand createCommand(SelectionResult previousSelectionResult) {
        return command(previousSelectionResult, CHALLENGE_TAG, new byte[0], expectedLength & 0xFF);
    }

    @Override
    public byte[] parseResponse(byte[] response) {
        byte[] challenge = read(response, CHALLENGE_TAG);
        if (challenge.length != expectedLength) {
            throw new SeosException("Challenge length " + challenge.length + ", expected " + expectedLength);
        }
        return challenge;
    }
}
