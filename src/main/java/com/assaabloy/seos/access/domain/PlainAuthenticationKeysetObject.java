/*
 * Holds an authentication keyset as raw key bytes: an encryption key and a MAC key, plus an
 * optional key-encryption (KEK) pair for encryption and MAC. The nested Parser builds an instance
 * from keyset data read from Seos by reading the flags first and then slicing the key bytes that
 * follow them. keys() later wraps the stored bytes as SymmetricKeyBc objects for whatever
 * algorithm the caller supplies. The incoming byte arrays are copied, so later changes to the
 * caller's arrays do not reach the stored keys.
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

public final class PlainAuthenticationKeysetObject extends SymmetricKeysetObject<AuthenticationKeysetFlags> {

  private final byte[] encryptionKey;
  private final byte[] macKey;
  private final byte[] kekEncKey;
  private final byte[] kekMacKey;

  public PlainAuthenticationKeysetObject(final KeyNumber keyNumber,
                                         final AuthenticationKeysetFlags keyFlags,
                                         final byte[] encKey,
                                         final byte[] macKey,
                                         final byte[] kekEncKey,
                                         final byte[] kekMacKey) {
    super(keyNumber, keyFlags);
    // The encryption and MAC keys are each passed to DataValidator with a length of 16 before
    // being copied.
    DataValidator.length(encKey, 16, "encryptionKey");
    this.encryptionKey = ArrayUtils.copy(encKey);
    DataValidator.length(macKey, 16, "macKey");
    this.macKey = ArrayUtils.copy(macKey);
    // When the flags demand a static KEK, both KEK arrays must be given. When the flag is off,
    // null KEKs are accepted and keys() then leaves them out.
    if (keyFlags.isStaticKekRequired() && (kekEncKey == null || kekMacKey == null)) {
      throw new IllegalArgumentException("Static KEK required for key but KEK keys not provided");
    }
    this.kekEncKey = ArrayUtils.copy(kekEncKey);
    this.kekMacKey = ArrayUtils.copy(kekMacKey);
  }

  public PlainAuthenticationKeysetObject(final KeyNumber keyNumber,
                                         final AuthenticationKeysetFlags keyFlags,
                                         final byte[] encKey,
                                         final byte[] macKey) {
    this(keyNumber, keyFlags, encKey, macKey, null, null);
  }

  @Override
  protected List<SymmetricKey> keys(EncryptionAlgorithm algorithm) {
    List<SymmetricKey> keys = new ArrayList<>();
    // The list order is KEK encryption, KEK MAC, encryption, MAC when both KEKs are set. If either
    // KEK is null, only the last two appear.
    if (kekEncKey != null && kekMacKey != null) {
      keys.add(new SymmetricKeyBc(algorithm, kekEncKey));
      keys.add(new SymmetricKeyBc(algorithm, kekMacKey));
    }
    keys.add(new SymmetricKeyBc(algorithm, encryptionKey));
    keys.add(new SymmetricKeyBc(algorithm, macKey));
    return keys;
  }

  static class Parser implements Parsable<PlainAuthenticationKeysetObject> {

    @Override
    public boolean canParse(SeosTag expectedTag, SeosTag actualTag, byte[] data) {
      // Only the expected tag and the key type read from the data decide a match; the actual tag
      // is not consulted.
      return KeyNumber.isKeysetTag(expectedTag)
          && KeysetFlags.getKeyType(data) == KeysetFlags.KeyType.AUTHENTICATION_KEY;
    }

    @Override
    public PlainAuthenticationKeysetObject parse(SeosTag expectedTag, SeosTag actualTag,
                                                 byte[] data) {
      final KeyNumber keyNumber = KeyNumber.fromSeosTag(expectedTag);
      final AuthenticationKeysetFlags keyFlags = AuthenticationKeysetFlags.fromKeysetData(data);

      // The key bytes start right after the flag bytes, whose count comes from the parsed flags.
      byte[] keyData = Arrays.copyOfRange(data, keyFlags.getFlagSize(), data.length);

      EncryptionAlgorithm encAlgo = EncryptionAlgorithm.fromKeyData(keyData);
      int keyLength = encAlgo.keySize();
      final byte[][] keys = new byte[4][keyLength];
      // Empty fields if no static KEK
      keys[0] = null;
      keys[1] = null;

      // Rows 0 and 1 hold the KEK pair and stay null unless the flags require a static KEK; the
      // loop fills consecutive rows from startIndex up to 3. With a 16-byte key size and a KEK
      // required, KEK enc is 0-15, KEK MAC 16-31, enc 32-47 and MAC 48-63. Without a KEK, enc is
      // 0-15 and MAC 16-31.
      int startIndex = 0;
      if (!keyFlags.isStaticKekRequired()) {
        startIndex += 2;
      }

      int start = 0;
      int end;
      for (int i = startIndex; i < keys.length; i++) {
        end = start + keyLength;
        keys[i] = Arrays.copyOfRange(keyData, start, end);
        start = end;
      }

      // Rows 2 and 3 are always filled by the loop and become the encryption and MAC keys, while
      // rows 0 and 1 go in as the KEK pair.
      return new PlainAuthenticationKeysetObject(keyNumber, keyFlags, keys[2], keys[3], keys[0],
          keys[1]);
    }
  }

}
