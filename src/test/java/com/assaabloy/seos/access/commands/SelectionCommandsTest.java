/*
 * Tests SelectionCommands and SeosObjects by comparing each command's createCommand bytes with
 * fixed hex and feeding its parseResponse responses built in the test. Protected responses are
 * sealed with Cryptogram using the same ENC and MAC keys that the keysets hold, so parsing can
 * open them. Tampered or mismatched responses must throw SeosException. The mutual-authentication
 * test opens what the terminal sends, builds the card's answer from it and rebuilds the expected
 * session key to compare.
 */
package com.assaabloy.seos.access.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.assaabloy.seos.access.auth.PrivacyKeyset;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.crypto.SymmetricKeyBc;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.domain.SeosTag;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.util.Arrays;

import org.junit.Test;

import async.AuthenticationResult;

public class SelectionCommandsTest {
    private static final SymmetricKey ENC = new SymmetricKeyBc(EncryptionAlgorithm.AES_128, new byte[16]);
    private static final SymmetricKey MAC = new SymmetricKeyBc(EncryptionAlgorithm.AES_128, HexUtils.toBytes("0F0E0D0C0B0A09080706050403020100"));
    /**
     * A privacy keyset over ENC and MAC, used by every privacy command below.
     */
    private static final PrivacyKeyset PRIVACY = new PrivacyKeyset(new byte[] {0x01}, ENC, MAC);

    @Test
    public void selectByAidAndGdf() {
        // Spaces in the expected hex only group the bytes and are removed before comparing.
        assertEquals("00A404000A A0000004400001010001 00".replace(" ", ""),
            HexUtils.toHex(SelectionCommands.selectSeosByAID().createCommand(null).toBytes()));
        // A one-byte response to the plain GDF select parses to null.
        assertNull(SelectionCommands.selectGdf().parseResponse(new byte[] {1}));
        assertEquals("80A50000", HexUtils.toHex(SelectionCommands.selectGdf().createCommand(null).toBytes()));
    }

    @Test
    public void selectAdfWithPrivacySendsOidsAndReadsProtectedResponse() {
        Oid adf = Oid.fromDotNotation("1.2.3.4");
        Oid second = Oid.fromDotNotation("1.2.3.5");
        Command<SelectionResult> select = SelectionCommands.selectAdfWithPrivacy(PRIVACY, adf, second);
        assertEquals("80A504000D 06032A0304 06032A0305 830101 00".replace(" ", ""),
            HexUtils.toHex(select.createCommand(null).toBytes()));
        // The extended form differs from the plain one only in its fourth byte.
        assertEquals("80A504010D 06032A0304 06032A0305 830101 00".replace(" ", ""), HexUtils.toHex(
            SelectionCommands.extendedSelectAdfWithPrivacy(PRIVACY, adf, second).createCommand(null).toBytes()));
        assertEquals("80A5040003830101 00".replace(" ", ""),
            HexUtils.toHex(SelectionCommands.selectGdfWithPrivacy(PRIVACY).createCommand(null).toBytes()));

        // The card's plaintext holds the ADF OID in TLV form, an algorithm entry under tag 0xCD
        // and the diversifier under 0xCF.
        byte[] content = new FluentOutputStream().write(adf.tlvEncode())
            .writeTlv(0xCD, new byte[] {0x09, 0x07}).writeTlv(0xCF, new byte[] {5, 6}).toByteArray();
        // Sealed with the privacy keyset's own keys, as the card would answer.
        byte[] response = Cryptogram.seal(ENC, MAC, content);
        SelectionResult result = select.parseResponse(response);
        assertEquals("1.2.3.4", result.selectedAdf().toDotNotation());
        assertEquals(EncryptionAlgorithm.AES_128, result.algorithmInfo().encryptionAlgorithm());
        // Both the encryption and hash algorithms come from the two bytes under 0xCD.
        assertEquals(HashAlgorithm.SHA_256, result.hashAlgorithm());
        assertArrayEquals(new byte[] {5, 6}, result.diversifier().value());

        // Flipping one bit of the sealed response must make parsing throw instead of returning
        // data.
        response[0] ^= 1;
        assertThrows(SeosException.class, () -> select.parseResponse(response));
    }

    @Test
    public void mutualAuthenticationAgreesSessionKeysWithTheCard() {
        SymmetricAuthenticationKeyset keyset = new SymmetricAuthenticationKeyset(new byte[] {0x03}, ENC, MAC);
        byte[] challenge = HexUtils.toBytes("00112233445566778899AABBCCDDEEFF");
        // The card answers the challenge request with tag 0x81 nested inside 0x7C.
        byte[] challengeResponse = new FluentOutputStream().writeTlv(0x7C,
            new FluentOutputStream().writeTlv(0x81, challenge).toByteArray()).toByteArray();
        Command<byte[]> getChallenge = SelectionCommands.generalAuthenticateGetChallenge(keyset);
        assertEquals("0087000304 7C028100 00".replace(" ", ""), HexUtils.toHex(getChallenge.createCommand(null).toBytes()));
        assertArrayEquals(challenge, getChallenge.parseResponse(challengeResponse));
        // The pseudo-random variant refuses this same response.
        assertThrows(SeosException.class, () -> SelectionCommands
            .generalAuthenticatePseudoRandomGetChallenge(keyset, (short) 8, null).parseResponse(challengeResponse));

        Command<AuthenticationResult> auth =
            SelectionCommands.generalAuthenticateMutualAuthentication(keyset, challenge, null, true);
        // The command data has four bytes ahead of the sealed part; the test skips them and opens
        // the rest.
        byte[] data = auth.createCommand(null).data();
        byte[] sent = Cryptogram.open(ENC, MAC, Arrays.copyOfRange(data, 4, data.length));
        // The card's plaintext is the challenge, then the first 16 bytes of what the terminal
        // sent, then 16 zero bytes.
        byte[] cardPlain = new FluentOutputStream().write(challenge).write(Arrays.copyOf(sent, 16))
            .write(new byte[16]).toByteArray();
        byte[] cardResponse = new FluentOutputStream().writeTlv(0x7C, new FluentOutputStream()
            .writeTlv(0x82, Cryptogram.seal(ENC, MAC, cardPlain)).toByteArray()).toByteArray();
        AuthenticationResult result = auth.parseResponse(cardResponse);
        // Bytes 32 to 47 of the opened terminal message serve as the derivation context.
        byte[] context = Arrays.copyOfRange(sent, 32, 48);
        byte[] fixed = HexUtils.toBytes("0000000000000000000000 04 00 0080".replace(" ", ""));
        // The session encryption key must equal ENC run through deriveNIST_800_108 with these
        // fixed bytes, 1 and that context.
        assertEquals(ENC.deriveNIST_800_108(fixed, 1, context), result.sessionEncryptionKey());

        Command<AuthenticationResult> replay =
            SelectionCommands.generalAuthenticateMutualAuthentication(keyset, new byte[16], null, true);
        replay.createCommand(null);
        // The card's answer was built for the first challenge, so a command started with a
        // different one refuses it.
        assertThrows(SeosException.class, () -> replay.parseResponse(cardResponse));
    }

    @Test
    public void descriptorsAndReservedTags() {
        assertArrayEquals(HexUtils.toBytes("4D04FF478F80"), SeosObjects.OTP_VALUE.tagDescriptor().encoded());
        assertArrayEquals(HexUtils.toBytes("5C02DF47"), SeosObjects.SEOS_HOTP.tagDescriptor().encoded());
        assertArrayEquals(HexUtils.toBytes("5C015F"), SeosObjects.dataObject(new SeosTag(0x5F), null).tagDescriptor().encoded());
        // Tag 0xDF30 is refused without data, and tag 0xFF7F is refused with data.
        assertThrows(IllegalArgumentException.class, () -> SeosObjects.dataObject(new SeosTag(0xDF30)));
        assertThrows(IllegalArgumentException.class, () -> SeosObjects.dataObject(new SeosTag(0xFF7F), new byte[1]));
    }
}
