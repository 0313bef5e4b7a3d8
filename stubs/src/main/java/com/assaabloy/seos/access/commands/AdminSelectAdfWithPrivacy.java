package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.auth.PrivacyKeyset;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.domain.SelectionResult;

/**
 * Stand-in for the key SDK's extended (administrative) ADF selection (not available): the same
 * OIDs and response as SelectAdfWithPrivacy, sent as the extended select.
 */
class AdminSelectAdfWithPrivacy extends SelectAdfWithPrivacy {
    private final PrivacyKeyset privacyKeyset;

    AdminSelectAdfWithPrivacy(PrivacyKeyset privacyKeyset, Oid entry, Oid... rest) {
        super(privacyKeyset, entry, rest);
        this.privacyKeyset = privacyKeyset;
    }

    @Override
    public ApduCommand createCommand(SelectionResult previousSelectionResult) {
        return SeosApduFactory.extendedSelectAdfCommand(privacyKeyset.keyReference(), getOids());
    }
}
