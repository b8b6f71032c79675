/*
 * A protobuf message of two strings, fields 1 and 2, serialized and parsed with protobuf nano;
 * AuthProto attaches it to field options as an extension. The constructor calls clear to set both
 * strings to "" and mark the cached size stale. writeTo and computeSerializedSize skip null or
 * empty strings under matching tests, and mergeFrom reads tagged fields until input ends.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AuthorizationRule extends MessageNano {

  private static volatile AuthorizationRule[] _emptyArray;
  /**
   * The shared zero-length array is created once under double-checked locking, and the volatile
   * field makes the assigned array visible to other threads.
   */
  public static AuthorizationRule[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AuthorizationRule[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <code>optional string selector = 1;</code>
   */
  public String selector;

  /**
   * <code>optional string permissions = 2;</code>
   */
  public String permissions;

  public AuthorizationRule() {
    clear();
  }

  public AuthorizationRule clear() {
    selector = "";
    permissions = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (selector != null && !selector.equals("")) {
      output.writeString(1, selector);
    }
    if (permissions != null && !permissions.equals("")) {
      output.writeString(2, permissions);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Starts from the base class's contribution, then adds each non-empty string; for example,
    // selector "ab" adds 4 bytes: tag, length and two characters.
    int size = super.computeSerializedSize();
    if (selector != null && !selector.equals("")) {
      size += CodedOutputByteBufferNano
          .computeStringSize(1, selector);
    }
    if (permissions != null && !permissions.equals("")) {
      size += CodedOutputByteBufferNano
          .computeStringSize(2, permissions);
    }
    return size;
  }

  @Override
  public AuthorizationRule mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are skipped so messages with extra fields still parse; when the skip
          // reports false, parsing stops and returns what was read.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          selector = input.readString();
          break;
        }
        case 18: {
          permissions = input.readString();
          break;
        }
      }
    }
  }

  public static AuthorizationRule parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AuthorizationRule(), data);
  }

  public static AuthorizationRule parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new AuthorizationRule().mergeFrom(input);
  }
}
