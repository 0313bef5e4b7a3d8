/*
 * Stores a Seos tag with its data and gives it value semantics: equality and the hash code come
 * from the tag plus the data contents. The data is copied both when stored and when returned, so
 * no caller shares the internal array.
 */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.HexUtils;

import java.util.Arrays;

/**
 * Base class for Seos objects, holding a tag and a copy of its raw data.
 */
abstract class SeosObjectBase implements SeosObject {

  private static final int HASH_CODE_CONSTANT = 31;
  private final SeosTag seosTag;
  private final byte[] data;

  SeosObjectBase(SeosTag seosTag, byte[] data) {
    // A null tag or null data is passed to DataValidator before anything is stored.
    DataValidator.notNull(seosTag, "seosTag");
    DataValidator.notNull(data, "data");
    this.seosTag = seosTag;
    this.data = ArrayUtils.copy(data);
  }

  // equal to any SeosObject with the same tag and data
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SeosObject)) {
      return false;
    }
    SeosObject other = (SeosObject) o;
    // Data is compared by content with Arrays.equals, so two objects holding equal bytes in
    // different arrays are equal.
    return seosTag.equals(other.seosTag()) && Arrays.equals(data, other.seosData());
  }

  @Override
  public int hashCode() {
    // Combines the tag hash and the data content hash with the multiplier 31, so objects that are
    // equal under equals give the same hash code.
    return seosTag.hashCode() * HASH_CODE_CONSTANT + Arrays.hashCode(data);
  }

  @Override
  public byte[] seosData() {
    return ArrayUtils.copy(data);
  }

  @Override
  public SeosTag seosTag() {
    return seosTag;
  }

  @Override
  public String toString() {
    // The data is printed as hex through HexUtils.
    return "SeosObjectBase{tag=" + seosTag + ", data=" + HexUtils.toHex(data) + '}';
  }
}
