/*
 * A protobuf message holding two strings, fields 1 and 2, with protobuf nano serialization and
 * parsing. The constructor's clear call sets both to "" and resets the cached size, and writeTo
 * and computeSerializedSize omit null or empty strings under matching tests. mergeFrom fills
 * fields from tagged input until the stream ends or the unknown-field skipper signals a stop, and
 * AuthenticationRule keeps instances of this type in its requirements array.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AuthRequirement extends MessageNano {

  private static volatile AuthRequirement[] _emptyArray;
  /**
   * Zero-length array shared as the default for repeated fields of this type, such as
   * AuthenticationRule's requirements; it is created once through double-checked locking on the
   * library lock.
   */
  public static AuthRequirement[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AuthRequirement[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <code>optional string provider_id = 1;</code>
   */
  public String providerId;

  /**
   * <code>optional string audiences = 2;</code>
   */
  public String audiences;

  public AuthRequirement() {
    clear();
  }

  public AuthRequirement clear() {
    providerId = "";
    audiences = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // writeTo and computeSerializedSize must test each field the same way, or the length recorded
    // for this message would disagree with the bytes written.
    if (providerId != null && !providerId.equals("")) {
      output.writeString(1, providerId);
    }
    if (audiences != null && !audiences.equals("")) {
      output.writeString(2, audiences);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (providerId != null && !providerId.equals("")) {
      size += CodedOutputByteBufferNano
          .computeStringSize(1, providerId);
    }
    if (audiences != null && !audiences.equals("")) {
      size += CodedOutputByteBufferNano
          .computeStringSize(2, audiences);
    }
    return size;
  }

  @Override
  public AuthRequirement mergeFrom(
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
        // Tag 10 is field 1 << 3 | wire type 2, and tag 18 is field 2 the same way; a repeated
        // occurrence overwrites the earlier string.
        case 10: {
          providerId = input.readString();
          break;
        }
        case 18: {
          audiences = input.readString();
          break;
        }
      }
    }
  }

  public static AuthRequirement parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AuthRequirement(), data);
  }

  public static AuthRequirement parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new AuthRequirement().mergeFrom(input);
  }
}
