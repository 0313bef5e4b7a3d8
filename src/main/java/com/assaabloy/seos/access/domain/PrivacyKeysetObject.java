/*
 * Holds a privacy keyset as ready-made SymmetricKey objects rather than raw bytes, with the
 * encryption and MAC keys required and a KEK pair optional. keys() hands these stored objects back
 * as they are, so its algorithm argument plays no part in the result.
 */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.internal.util.DataValidator;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

public class PrivacyKeysetObject extends SymmetricKeysetObject<PrivacyKeysetFlags> {

  @Getter
  private final SymmetricKey encryptionKey;
  @Getter
  private final SymmetricKey macKey;
  private final SymmetricKey kekEncKey;
  private final SymmetricKey kekMacKey;

  public PrivacyKeysetObject(final KeyNumber keyNumber, final PrivacyKeysetFlags keyFlags,
                             final SymmetricKey encKey, final SymmetricKey macKey,
                             final SymmetricKey kekEncKey, final SymmetricKey kekMacKey) {
    super(keyNumber, keyFlags);
    // The encryption and MAC keys must not be null. The KEKs may be null, and are then left out of
    // keys().
    DataValidator.notNull(encKey, "encryptionKey");
    this.encryptionKey = encKey;
    DataValidator.notNull(macKey, "macKey");
    this.macKey = macKey;
    this.kekEncKey = kekEncKey;
    this.kekMacKey = kekMacKey;
  }

  public PrivacyKeysetObject(final KeyNumber keyNumber, final PrivacyKeysetFlags keyFlags,
                             final SymmetricKey encKey, final SymmetricKey macKey) {
    this(keyNumber, keyFlags, encKey, macKey, null, null);
  }

  @Override
  protected List<SymmetricKey> keys(EncryptionAlgorithm algorithm) {
    List<SymmetricKey> keys = new ArrayList<>();
    // Both KEKs must be set for either to be listed, and they come before the encryption and MAC
    // keys.
    if (kekEncKey != null && kekMacKey != null) {
      keys.add(kekEncKey);
      keys.add(kekMacKey);
    }
    keys.add(encryptionKey);
    keys.add(macKey);
    return keys;
  }
}
