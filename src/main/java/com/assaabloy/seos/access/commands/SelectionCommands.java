/*
 * Gathers static factories that return the package-private command classes behind the public
 * Command interface, typed by what each command's response parses to. Each factory passes its
 * arguments unchanged to one constructor. Callers outside the package can therefore build
 * selection and General Authenticate commands without seeing the classes themselves. No factory
 * keeps state.
 */
package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.auth.PrivacyKeyset;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.domain.SelectionResult;

import async.AuthenticationResult;

public final class SelectionCommands
{
    /**
     * Takes the same arguments as selectAdfWithPrivacy but produces AdminSelectAdfWithPrivacy
     * instead.
     */
    public static Command<SelectionResult> extendedSelectAdfWithPrivacy(PrivacyKeyset privacyKeyset, Oid entry, Oid... rest)
    {
        return new AdminSelectAdfWithPrivacy(privacyKeyset, entry, rest);
    }


    public static Command<byte[]> generalAuthenticateGetChallenge(SymmetricAuthenticationKeyset symmetricAuthenticationKeyset)
    {
        return new GetChallenge(symmetricAuthenticationKeyset);
    }


    public static Command<AuthenticationResult> generalAuthenticateMutualAuthentication(SymmetricAuthenticationKeyset symmetricAuthenticationKeyset, byte[] challengeA, SelectionResult selectionResult, boolean supportsSecureMessaging)
    {
        return new MutualAuthentication(symmetricAuthenticationKeyset, challengeA, selectionResult, supportsSecureMessaging);
    }


    public static Command<AuthenticationResult> generalAuthenticatePseudoRandomAuthentication(SymmetricAuthenticationKeyset symmetricAuthenticationKeyset, int receiptLengthInBytes, SelectionResult selectionResult, boolean supportsSecureMessaging)
    {
        return new PseudoRandomAuthentication(symmetricAuthenticationKeyset, receiptLengthInBytes, selectionResult, supportsSecureMessaging);
    }


    public static Command<byte[]> generalAuthenticatePseudoRandomGetChallenge(SymmetricAuthenticationKeyset symmetricAuthenticationKeyset, short expectedLength, SelectionResult selectionResult)
    {
        return new PseudoRandomGetChallenge(symmetricAuthenticationKeyset, expectedLength, selectionResult);
    }


    /**
     * The first OID is required and any further ones follow it in order, so the command always
     * carries at least one element.
     */
    public static Command<SelectionResult> selectAdfWithPrivacy(PrivacyKeyset privacyKeyset, Oid entry, Oid... rest)
    {
        return new SelectAdfWithPrivacy(privacyKeyset, entry, rest);
    }


    /**
     * Unlike the privacy variants, the plain selections return Command<Void>, so they yield no
     * selection result.
     */
    public static Command<Void> selectGdf()
    {
        return new SelectGdf();
    }


    public static Command<SelectionResult> selectGdfWithPrivacy(PrivacyKeyset privacyKeyset)
    {
        return new SelectGdfWithPrivacy(privacyKeyset);
    }


    public static Command<Void> selectSeosByAID()
    {
        return new SelectSeosAID();
    }


    private SelectionCommands()
    {
        // Suppresses default constructor, ensuring non-instantiability.
    }
}
