/*
 * Keeps the outcome of a Seos selection: the chosen encryption and hash algorithms, the selected
 * ADF's Oid and its diversifier. These are exposed through plain accessors and a toString.
 */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;

public class SelectionResult {

  private final HashAlgorithm hashAlgorithm;
  private final EncryptionAlgorithm encryptionAlgorithm;
  private final Oid selectedAdf;
  private final Diversifier diversifier;

  /**
   * The argument order puts the encryption algorithm before the hash algorithm, unlike the field
   * order, and no argument is null-checked.
   */
  public SelectionResult(EncryptionAlgorithm encryptionAlgorithm, HashAlgorithm hashAlgorithm,
                         Oid selectedAdf, Diversifier diversifier) {
    this.selectedAdf = selectedAdf;
    this.diversifier = diversifier;
    this.hashAlgorithm = hashAlgorithm;
    this.encryptionAlgorithm = encryptionAlgorithm;
  }

  /**
   * Builds a new AlgorithmInfo from the two algorithms on every call rather than storing one.
   */
  public AlgorithmInfo algorithmInfo() {
    return new AlgorithmInfo(encryptionAlgorithm, hashAlgorithm);
  }

  public Diversifier diversifier() {
    return diversifier;
  }

  public EncryptionAlgorithm encryptionAlgorithm() {
    return encryptionAlgorithm;
  }

  public HashAlgorithm hashAlgorithm() {
    return hashAlgorithm;
  }

  public Oid selectedAdf() {
    return selectedAdf;
  }

  @Override
  public String toString() {
    return "SelectionResult{" +
           "hashAlgorithm=" + hashAlgorithm +
           ", encryptionAlgorithm=" + encryptionAlgorithm +
           ", selectedAdf=" + selectedAdf +
           ", diversifier=" + diversifier +
           '}';
  }

}
