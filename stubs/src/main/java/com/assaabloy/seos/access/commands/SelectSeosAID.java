package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.util.SeosConstants;

/**
 * Stand-in for the key SDK's applet selection by AID (not available).
 */
class SelectSeosAID extends VoidResultCommand {
    @Override
    public ApduCommand createCommand(SelectionResult previousSelectionResult) {
        return SeosApduFactory.selectAidCommand(SeosConstants.getSeosAppletAid());
    }

    @Override
    public boolean supportsSecureMessaging() {
        return false;
    }
}
