package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.domain.SelectionResult;

/**
 * Stand-in for the key SDK's applet command type (not available): builds the APDU, given the
 * current selection, and reads the response data (status word removed).
 */
public interface Command<T> {
    ApduCommand createCommand(SelectionResult previousSelectionResult);

    T parseResponse(byte[] response);

    boolean supportsSecureMessaging();
}
