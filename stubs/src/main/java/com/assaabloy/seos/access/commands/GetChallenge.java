package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.domain.SelectionResult;

/**
 * Stand-in for the key SDK's GENERAL AUTHENTICATE get challenge (not available): asks the card for
 * its challenge (empty 81), returns the challenge.
 */
class GetChallenge extends GeneralAuthenticate<byte[]> {
    GetChallenge(SymmetricAuthenticationKeyset keyset) {
        super(keyset, null);
    }

    @Override
    public ApduCommand createCommand(SelectionResult previousSelectionResult) {
        return command(previousSelectionResult, CHALLENGE_TAG, new byte[0], 0x00);
    }

    @Override
    public byte[] parseResponse(byte[] response) {
        return read(response, CHALLENGE_TAG);
    }
}
