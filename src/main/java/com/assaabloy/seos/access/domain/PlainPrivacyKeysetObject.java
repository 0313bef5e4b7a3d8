/*
 * Holds a privacy keyset as raw bytes: encryption and MAC keys plus an optional KEK pair. The
 * nested Parser builds instances from keyset data read from Seos, and keys() wraps the bytes as
 * SymmetricKeyBc objects for a given algorithm. Unlike the authentication keyset, no flag forces
 * the KEK pair. The parser only ever reads the encryption and MAC keys, so parsed objects carry no
 * KEKs.
 */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.crypto.SymmetricKeyBc;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlainPrivacyKeysetObject extends SymmetricKeysetObject<PrivacyKeysetFlags> {

  private final byte[] encryptionKey;
  private final byte[] macKey;
  private final byte[] kekEncKey;
  private final byte[] kekMacKey;

  public PlainPrivacyKeysetObject(final KeyNumber keyNumber, final PrivacyKeysetFlags keyFlags,
                                  final byte[] encKey, final byte[] macKey, final byte[] kekEncKey,
                                  final byte[] kekMacKey) {
    super(keyNumber, keyFlags);
    // Both keys are passed to DataValidator with a length of 16 and stored as copies.
    DataValidator.length(encKey, 16, "encryptionKey");
    this.encryptionKey = ArrayUtils.copy(encKey);
    DataValidator.length(macKey, 16, "macKey");
    this.macKey = ArrayUtils.copy(macKey);
    this.kekEncKey = ArrayUtils.copy(kekEncKey);
    this.kekMacKey = ArrayUtils.copy(kekMacKey);
  }

  public PlainPrivacyKeysetObject(final KeyNumber keyNumber, final PrivacyKeysetFlags keyFlags,
                                  final byte[] encKey, final byte[] macKey) {
    this(keyNumber, keyFlags, encKey, macKey, null, null);
  }

  /**
   * Returns a copy so callers cannot alter the stored key; getMacKey does the same.
   */
  public byte[] getEncryptionKey() {
    return ArrayUtils.copy(encryptionKey);
  }

  public byte[] getMacKey() {
    return ArrayUtils.copy(macKey);
  }

  @Override
  protected List<SymmetricKey> keys(EncryptionAlgorithm algorithm) {
    List<SymmetricKey> keys = new ArrayList<>();
    // KEKs are listed first, and only when both are set, giving KEK enc, KEK MAC, enc, MAC;
    // otherwise the list is just enc, MAC.
    if (kekEncKey != null && kekMacKey != null) {
      keys.add(new SymmetricKeyBc(algorithm, kekEncKey));
      keys.add(new SymmetricKeyBc(algorithm, kekMacKey));
    }
    keys.add(new SymmetricKeyBc(algorithm, encryptionKey));
    keys.add(new SymmetricKeyBc(algorithm, macKey));
    return keys;
  }

  static class Parser implements Parsable<PlainPrivacyKeysetObject> {

    @Override
    public boolean canParse(SeosTag expectedTag, SeosTag actualTag, byte[] data) {
      // Matches on a keyset expected tag whose data marks a privacy key; the actual tag is
      // ignored.
      return KeyNumber.isKeysetTag(expectedTag)
             && KeysetFlags.getKeyType(data) == KeysetFlags.KeyType.PRIVACY_KEY;
    }

    @Override
    public PlainPrivacyKeysetObject parse(SeosTag expectedTag, SeosTag actualTag, byte[] data) {
      final KeyNumber keyNumber = KeyNumber.fromSeosTag(expectedTag);
      final PrivacyKeysetFlags keyFlags = PrivacyKeysetFlags.fromKeysetData(data);
      byte[] keyData = Arrays.copyOfRange(data, keyFlags.getFlagSize(), data.length);
      EncryptionAlgorithm encAlgo = EncryptionAlgorithm.fromKeyData(keyData);
      int keyLength = encAlgo.keySize();
      // The two keys sit back to back after the flags: with a key size of 16, the encryption key
      // is bytes 0-15 of keyData and the MAC key is bytes 16-31. Any bytes after that are ignored.
      byte[] encKey = Arrays.copyOfRange(keyData, 0, keyLength);
      byte[] macKey = Arrays.copyOfRange(keyData, keyLength, keyLength * 2);
      return new PlainPrivacyKeysetObject(keyNumber, keyFlags, encKey, macKey);
    }
  }
}
