/*
 * Builds the privacy variant of the Select ADF command for an ordered list of OIDs and reads its
 * reply. The constructor joins the first OID and any further ones into one array. createCommand
 * passes the keyset's key reference and per-element copies of that array to SeosApduFactory.
 * parseResponse hands the reply, together with the same keyset, to PrivacyUtils.
 */
package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.auth.PrivacyKeyset;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.util.HexUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SelectAdfWithPrivacy
    implements Command<SelectionResult>
{
    private final PrivacyKeyset privacyKeyset;
    private Oid[] oids;


    SelectAdfWithPrivacy(PrivacyKeyset privacyKeyset, Oid entry, Oid... rest)
    {
        this.privacyKeyset = privacyKeyset;
        // The entry always comes first, so for entry A and rest [B, C] the stored array is [A, B,
        // C]. Calling with no extra OIDs gives a one-element array.
        this.oids = joinToArray(entry, rest);
    }


    private static Oid[] joinToArray(Oid entry, Oid[] rest)
    {
        List<Oid> oidList = new ArrayList<>();
        oidList.add(entry);
        oidList.addAll(Arrays.asList(rest));

        return oidList.toArray(new Oid[oidList.size()]);
    }


    @Override
    public ApduCommand createCommand(SelectionResult previousSelectionResult)
    {
        // The previous selection result is not used; the command depends only on the keyset and
        // the OIDs.
        return SeosApduFactory
            .selectAdfCommand(privacyKeyset.keyReference(), getOids());
    }


    protected Oid[] getOids()
    {
        Oid[] result = new Oid[oids.length];
        for (int i = 0; i < oids.length; i++) {
            result[i] = Oid.copyOf(oids[i]);
        }
        return result;
    }


    protected byte[][] oids()
    {
        byte[][] result = new byte[oids.length][];
        int index = 0;
        for (Oid e : oids) {
            result[index++] = e.seosData();
        }
        return result;
    }


    @Override
    public SelectionResult parseResponse(byte[] response)
    {
        return PrivacyUtils.parseSelectResponse(privacyKeyset, response);
    }


    @Override
    public boolean supportsSecureMessaging()
    {
        return false;
    }


    @Override
    public String toString()
    {
        return new StringBuilder("Select ADF by Sequence of OIDs with Privacy")
            .append(" {")
            .append("privacyKeyset=").append(HexUtils.toHex(privacyKeyset.keyReference()))
            .append(", oids=").append(Arrays.toString(oids))
            .append('}').toString();
    }
}
