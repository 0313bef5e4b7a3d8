/*
 * Builds the privacy variant of the global ADF selection, which asks for a response, and parses
 * that reply with the same privacy keyset through PrivacyUtils. The keyset's key reference is the
 * only input to the command and the only detail shown by toString.
 */
package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.auth.PrivacyKeyset;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.util.HexUtils;

class SelectGdfWithPrivacy
    implements Command<SelectionResult>
{
    private final PrivacyKeyset privacyKeyset;


    SelectGdfWithPrivacy(PrivacyKeyset privacyKeyset)
    {
        this.privacyKeyset = privacyKeyset;
    }


    @Override
    public ApduCommand createCommand(SelectionResult previousSelectionResult)
    {
        return SeosApduFactory.selectGlobalAdfWithResponseCommand(privacyKeyset.keyReference());
    }


    @Override
    public SelectionResult parseResponse(byte[] response)
    {
        return PrivacyUtils.parseSelectResponse(privacyKeyset, response);
    }


    @Override
    public boolean supportsSecureMessaging()
    {
        // Reported as unsupported, as it is for the ADF selection with privacy.
        return false;
    }


    @Override
    public String toString()
    {
        return new StringBuilder("Select GDF").append(" with Privacy")
            .append(" {")
            .append("privacyKeyset=").append(HexUtils.toHex(privacyKeyset.keyReference()))
            .append('}').toString();
    }
}
