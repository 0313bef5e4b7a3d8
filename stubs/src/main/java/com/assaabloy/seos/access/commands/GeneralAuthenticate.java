package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.domain.SeosInputStream;
import com.assaabloy.seos.access.domain.SeosObject;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.util.SeosException;

import java.security.SecureRandom;

import async.AuthenticationResult;

/**
 * Part of the command stand-ins: GENERAL AUTHENTICATE dynamic authentication template (7C) with
 * challenge (81) and response (82), and the session keys derived from the keyset keys with the
 * SP 800-108 KDF (derivation constants 04 for encryption, 06 for MAC, as in SCP03).
 */
abstract class GeneralAuthenticate<T> implements Command<T> {
    static final int TEMPLATE_TAG = 0x7C;
    static final int CHALLENGE_TAG = 0x81;
    static final int RESPONSE_TAG = 0x82;
    static final int RANDOM_LENGTH = 16;
    private static final byte SESSION_ENC = 0x04;
    private static final byte SESSION_MAC = 0x06;
    private static final SecureRandom RANDOM = new SecureRandom();

    final SymmetricAuthenticationKeyset keyset;
    final SelectionResult selectionResult;

    GeneralAuthenticate(SymmetricAuthenticationKeyset keyset, SelectionResult selectionResult) {
        this.keyset = keyset;
        this.selectionResult = selectionResult;
    }

    ApduCommand command(SelectionResult previous, int tag, byte[] value, int le) {
        SelectionResult selection = selectionResult != null ? selectionResult : previous;
        int algorithm = selection != null && selection.encryptionAlgorithm() != null
            ? selection.encryptionAlgorithm().id() : 0;
        byte[] template = new FluentOutputStream()
            .writeTlv(TEMPLATE_TAG, new FluentOutputStream().writeTlv(tag, value).toByteArray()).toByteArray();
        return SeosApduFactory.generalAuthenticateCommand(algorithm, keyset.keyReference(), template, le);
    }

    /** The value under tag inside the response's 7C template. */
    static byte[] read(byte[] response, int tag) {
        SeosObject template = new SeosInputStream(response).readObject();
        if (template == null || template.seosTag().tag() != TEMPLATE_TAG) {
            throw new SeosException("Missing dynamic authentication template");
        }
        SeosInputStream in = new SeosInputStream(template.seosData());
        SeosObject object;
        while ((object = in.readObject()) != null) {
            if (object.seosTag().tag() == tag) {
                return object.seosData();
            }
        }
        throw new SeosException("Missing tag " + Integer.toHexString(tag) + " in authentication response");
    }

    static byte[] random() {
        byte[] bytes = new byte[RANDOM_LENGTH];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    AuthenticationResult sessionResult(byte[] context, boolean secureMessaging) {
        return new AuthenticationResult(
            keyset.encryptionKey().deriveNIST_800_108(fixedInput(SESSION_ENC), 1, context),
            keyset.macKey().deriveNIST_800_108(fixedInput(SESSION_MAC), 1, context),
            selectionResult, secureMessaging);
    }

    private static byte[] fixedInput(byte constant) {
        return new FluentOutputStream().write(new byte[11]).write(constant).write((byte) 0)
            .write(new byte[] {0x00, (byte) 0x80}).toByteArray();
    }

    @Override
    public boolean supportsSecureMessaging() {
        return false;
    }
}
