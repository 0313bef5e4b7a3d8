package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.auth.PrivacyKeyset;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.domain.Diversifier;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.domain.SeosInputStream;
import com.assaabloy.seos.access.domain.SeosObject;
import com.assaabloy.seos.access.domain.SeosTag;
import com.assaabloy.seos.access.util.SeosException;

/**
 * Stand-in for the key SDK's selection-response reader (not available). The response is a
 * cryptogram under the privacy keys (see Cryptogram) whose content is TLVs: the selected ADF's OID,
 * CD with the encryption and hash algorithm ids, CF with the key diversifier.
 */
final class PrivacyUtils {
    static final SeosTag ALGORITHM_INFO_TAG = new SeosTag(0xCD);
    static final SeosTag DIVERSIFIER_TAG = new SeosTag(0xCF);

    static SelectionResult parseSelectResponse(PrivacyKeyset privacyKeyset, byte[] response) {
        byte[] content = Cryptogram.open(privacyKeyset.encryptionKey(), privacyKeyset.macKey(), response);
        Oid selectedAdf = null;
        EncryptionAlgorithm encryptionAlgorithm = null;
        HashAlgorithm hashAlgorithm = null;
        Diversifier diversifier = null;
        SeosInputStream in = new SeosInputStream(content);
        SeosObject object;
        while ((object = in.readObject()) != null) {
            if (object instanceof Oid) {
                selectedAdf = (Oid) object;
            } else if (object.seosTag().equals(ALGORITHM_INFO_TAG)) {
                byte[] ids = object.seosData();
                if (ids.length != 2) {
                    throw new SeosException("Invalid algorithm info in selection response");
                }
                encryptionAlgorithm = EncryptionAlgorithm.fromId(ids[0] & 0xFF);
                hashAlgorithm = HashAlgorithm.fromId(ids[1] & 0xFF);
            } else if (object.seosTag().equals(DIVERSIFIER_TAG)) {
                diversifier = new Diversifier(object.seosData());
            }
        }
        if (selectedAdf == null) {
            throw new SeosException("Selection response names no ADF");
        }
        return new SelectionResult(encryptionAlgorithm, hashAlgorithm, selectedAdf, diversifier);
    }

    private PrivacyUtils() {
    }
}
