/*
 * A protobuf message with two string fields, numbered 1 and 2, serialized and parsed with protobuf
 * nano. The constructor calls clear to set both strings to "" and reset the cached size, and
 * writeTo and computeSerializedSize skip null or empty strings under identical tests so the
 * computed size matches the bytes written. mergeFrom reads tagged fields until input ends, and
 * both parseFrom methods run it on a fresh instance.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AuditingRule extends MessageNano {

  private static volatile AuditingRule[] _emptyArray;
  /**
   * Returns one shared zero-length array, built on first use; the second null check inside the
   * library lock keeps two racing threads from each assigning one, and the volatile field
   * publishes the result.
   */
  public static AuditingRule[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AuditingRule[0];
        }
      }
    }
    return _emptyArray;
  }

  public String selector;

  public String directive;

  public AuditingRule() {
    clear();
  }

  public AuditingRule clear() {
    selector = "";
    directive = "";
    // -1 marks the size as not computed, so the next size request recomputes it rather than
    // returning a value from before the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (selector != null && !selector.equals("")) {
      output.writeString(1, selector);
    }
    if (directive != null && !directive.equals("")) {
      output.writeString(2, directive);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (selector != null && !selector.equals("")) {
      // For example, selector "abc" adds 5 bytes: one tag byte, one length byte and three
      // characters.
      size += CodedOutputByteBufferNano
          .computeStringSize(1, selector);
    }
    if (directive != null && !directive.equals("")) {
      size += CodedOutputByteBufferNano
          .computeStringSize(2, directive);
    }
    return size;
  }

  @Override
  public AuditingRule mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); if the field appears twice, the later
        // string replaces the earlier one.
        case 10: {
          selector = input.readString();
          break;
        }
        case 18: {
          directive = input.readString();
          break;
        }
      }
    }
  }

  public static AuditingRule parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AuditingRule(), data);
  }

  public static AuditingRule parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new AuditingRule().mergeFrom(input);
  }
}
