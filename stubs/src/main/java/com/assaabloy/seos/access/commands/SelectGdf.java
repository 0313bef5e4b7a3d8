package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.domain.SelectionResult;

/**
 * Stand-in for the key SDK's plain global data file selection (not available).
 */
class SelectGdf extends VoidResultCommand {
    @Override
    public ApduCommand createCommand(SelectionResult previousSelectionResult) {
        return SeosApduFactory.selectGdfCommand();
    }
}
