package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import lombok.SneakyThrows;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

/**
 * Wrapper for {@link SeosASN1InputStream}.
 */
public final class SeosInputStream implements Closeable {

  private final List<Parsable> parsers;
  private SeosASN1InputStream inputStream;

  public SeosInputStream(byte[] payload) {
    this.parsers = ParserFactory.registeredParsers();
    // The payload is copied, so later changes to the caller's array do not affect reading.
    inputStream = new SeosASN1InputStream(ArrayUtils.copy(payload));
  }

  /**
   * Customizer for {@link SeosInputStream} which will add user-specified {@link Parsable} ahead
   * of the registered parsers, before unknown data is returned as a raw byte array.
   *
   * @param parsable the parser that can attempt to parse custom Seos data that the generic parser
   *                 can't.
   */
  public void addCustomDataParser(final Parsable parsable) {
    // Inserted at the front, so the most recently added parser is tried first and wins over every
    // registered one.
    parsers.add(0, parsable);
  }

  @Override
  public void close() throws IOException {
    inputStream.close();
  }

  /**
   * Reads a Seos object wrapped with a TLV, i.e. a tag, length and value.
   *
   * @return the object read
   * @throws IllegalStateException if length is 'indefinite'
   */
  public SeosObject readObject() {
    return readObject(null);
  }

  /**
   * Skips all parsers and returns the tag and value as read, or null at end of stream.
   */
  SeosObject readRawObject() {
    SeosObjectInput o = (SeosObjectInput) inputStream.readObject();
    if (o == null) {
      return null;
    }
    return new SeosObjectImpl(o.seosTag(), o.getOctets());
  }

  /**
   * @param expectedTag tag to parse the object as, or null to use the tag read
   * @return parsed object
   */
  public SeosObject readObject(SeosTag expectedTag) {
    // Returns null once the stream is exhausted.
    SeosObjectInput o = (SeosObjectInput) inputStream.readObject();
    if (o == null) {
      return null;
    }
    byte[] data = o.getOctets();
    SeosTag actualTag = o.seosTag();
    // Parsers see both tags: the expected one decides how the object is read, and the actual one
    // is what the stream held.
    if (expectedTag == null) {
      expectedTag = actualTag;
    }
    // The first parser whose canParse accepts wins, so list order matters.
    for (Parsable parser : parsers) {
      if (parser.canParse(expectedTag, actualTag, data)) {
        return parser.parse(expectedTag, actualTag, data);
      }
    }
    // return raw object if all of the above attempts failed
    return new SeosObjectImpl(actualTag, data);
  }

  private static class SeosObjectInput extends DEROctetString {

    private static final int TAG_NUMBER_FILTER = 0x1f;
    private static final int HIGH_BIT_FILTER = 0x80;
    /**
     * First tag byte as read from the stream.
     */
    private int tag;
    /**
     * Decoded tag number.
     */
    private int tagNo;

    SeosObjectInput(int tag, int tagNo, DEROctetString encoded) {
      super(encoded.getOctets());
      this.tag = tag;
      this.tagNo = tagNo;
    }

    SeosTag seosTag() {
      int result;
      // Low five bits all set mark a multi-byte tag, and the first byte and number are joined, so
      // 0xDF with number 0x47 gives 0xDF47. A number of 128 or more needs more than one extra byte
      // and is rejected.
      if ((tag & TAG_NUMBER_FILTER) == TAG_NUMBER_FILTER) {
        if (tagNo >= HIGH_BIT_FILTER) {
          throw new SeosException("Seos supports max two byte tags");
        }
        result = (tag << 8) + tagNo;
      } else {
        result = tag;
      }
      return new SeosTag(result);
    }
  }

  private static class SeosASN1InputStream extends ASN1InputStream {

    public SeosASN1InputStream(byte[] bytes) {
      super(bytes);
    }


    /**
     * Accepts the tag byte as the first parameter, the tag number as the second; the value is
     * always built as a primitive octet string.
     */
    @Override
    protected ASN1Primitive buildObject(int tag, int tagNo, int length)
        throws IOException {
      // Passing 4 for tag and number makes the parent build an octet string. The real tag byte and
      // number are kept in SeosObjectInput so seosTag() can rebuild the tag.
      return new SeosObjectInput(tag, tagNo, (DEROctetString) super.buildObject(4, 4, length));
    }

    @Override
    @SneakyThrows
    public ASN1Primitive readObject() {
      // IOExceptions thrown here reach callers undeclared through @SneakyThrows.
      int tag = read();

      // 0 is an end-of-contents marker, a negative value the end of the stream
      if (tag <= 0) {
        if (tag == 0) {
          throw new IOException("unexpected end-of-contents marker");
        }
        return null;
      }

      int tagNo = readTagNumber(this, tag);

      int length = readLength();
      if (length < 0) { // indefinite length method
        throw new IllegalStateException("indefinite length not supported");
      }

      return buildObject(tag, tagNo, length);
    }

    private int readTagNumber(InputStream lookAhead, int tagByte) throws IOException {

      // Each extra octet adds seven bits, with the high bit meaning another follows, so 0x81 0x01
      // gives 129. A stream ending mid-tag raises EOFException.
      int tagNo = tagByte & 0x1f;

      //
      // with tagged object tag number is bottom 5 bits, higher number
      // tags are encoded in the following octets
      //
      if (tagNo == 0x1f) {
        tagNo = 0;
        int b = lookAhead.read();

        while ((b >= 0) && ((b & 0x80) != 0)) {
          tagNo |= b & 0x7f;
          tagNo <<= 7;
          b = lookAhead.read();
        }

        if (b < 0) {
          throw new EOFException("EOF found inside tag value.");
        }

        tagNo |= b & 0x7f;
      }

      return tagNo;
    }
  }

  private static class SeosObjectImpl extends SeosObjectBase {
    SeosObjectImpl(SeosTag tag, byte[] data) {
      super(tag, data);
    }
  }
}
