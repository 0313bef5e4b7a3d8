package com.assaabloy.seos.access.apdu;

import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;

/**
 * Stand-in for the key SDK's APDU builder (not available). SELECT by AID is ISO 7816-4; the
 * applet's SELECT ADF (INS A5) carries the OIDs as TLVs and the privacy key reference under tag 83,
 * P1 04 asking for the (encrypted) selection response; GENERAL AUTHENTICATE is INS 87.
 */
public final class SeosApduFactory {
    static final int CLA_ISO = 0x00;
    static final int CLA_PROPRIETARY = 0x80;
    static final int INS_SELECT = 0xA4;
    static final int INS_SELECT_ADF = 0xA5;
    static final int INS_GENERAL_AUTHENTICATE = 0x87;
    static final int P1_WITH_RESPONSE = 0x04;
    static final int P2_EXTENDED = 0x01;
    static final int KEY_REFERENCE_TAG = 0x83;

    public static ApduCommand selectAidCommand(byte[] aid) {
        return new ApduCommand(CLA_ISO, INS_SELECT, 0x04, 0x00, aid, 0x00);
    }

    public static ApduCommand selectAdfCommand(byte[] keyReference, Oid[] oids) {
        return selectAdf(keyReference, oids, 0x00);
    }

    /** The administrative form, which also reaches disabled ADFs. */
    public static ApduCommand extendedSelectAdfCommand(byte[] keyReference, Oid[] oids) {
        return selectAdf(keyReference, oids, P2_EXTENDED);
    }

    public static ApduCommand selectGlobalAdfWithResponseCommand(byte[] keyReference) {
        return selectAdf(keyReference, new Oid[0], 0x00);
    }

    /** Selects the global data file without asking for a response. */
    public static ApduCommand selectGdfCommand() {
        return new ApduCommand(CLA_PROPRIETARY, INS_SELECT_ADF, 0x00, 0x00, null, ApduCommand.NO_LE);
    }

    public static ApduCommand generalAuthenticateCommand(int algorithm, byte[] keyReference, byte[] template, int le) {
        return new ApduCommand(CLA_ISO, INS_GENERAL_AUTHENTICATE, algorithm,
            keyReference[keyReference.length - 1] & 0xFF, template, le);
    }

    private static ApduCommand selectAdf(byte[] keyReference, Oid[] oids, int p2) {
        FluentOutputStream data = new FluentOutputStream();
        for (Oid oid : oids) {
            data.write(oid.tlvEncode());
        }
        data.writeTlv(KEY_REFERENCE_TAG, keyReference);
        return new ApduCommand(CLA_PROPRIETARY, INS_SELECT_ADF, P1_WITH_RESPONSE, p2, data.toByteArray(), 0x00);
    }

    private SeosApduFactory() {
    }
}
