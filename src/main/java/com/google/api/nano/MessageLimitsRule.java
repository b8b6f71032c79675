/*
 * Carries a selector string and two int32 limits as a protocol buffer message. Unlike the other
 * messages here it extends ExtendableMessageNano, so mergeFrom keeps unrecognised fields in
 * unknownFieldData, and super.writeTo and super.computeSerializedSize emit and count them again.
 * Fields equal to their defaults, an empty selector or zero limits, are left off the wire.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

/**
 * Request and response size limits for the elements matched by a selector.
 */
public final class MessageLimitsRule extends ExtendableMessageNano<MessageLimitsRule> {
  private static volatile MessageLimitsRule[] _emptyArray;
  public static MessageLimitsRule[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new MessageLimitsRule[0];
        }
      }
    }
    return _emptyArray;
  }

  public String selector;
  public int requestLimit;
  public int responseLimit;

  public MessageLimitsRule() {
    clear();
  }

  public MessageLimitsRule clear() {
    selector = "";
    requestLimit = 0;
    this.responseLimit = 0;
    // Stored unknown fields are dropped as well, so a cleared message serializes without them.
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (selector != null && !selector.equals("")) {
      output.writeString(1, this.selector);
    }
    // Zero is the default and is not written, so after a round trip an explicit zero limit cannot
    // be told apart from an unset one.
    if (requestLimit != 0) {
      output.writeInt32(2, this.requestLimit);
    }
    if (this.responseLimit != 0) {
      output.writeInt32(3, this.responseLimit);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (selector != null && !selector.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.selector);
    }
    if (requestLimit != 0) {
      // Size is one tag byte plus the varint: requestLimit 300 needs two varint bytes, so 3 in
      // all; a negative value is sign-extended and takes ten varint bytes.
      size += CodedOutputByteBufferNano.computeInt32Size(2, this.requestLimit);
    }
    if (this.responseLimit != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.responseLimit);
    }
    return size;
  }

  @Override
  public com.google.api.nano.MessageLimitsRule mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Records the field's raw bytes for later writing; false means an end-group tag, which
          // ends parsing.
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          selector = input.readString();
          break;
        }
        // Tag 16 is field 2 as a varint (2 << 3 | 0); tag 24 below is field 3.
        case 16: {
          requestLimit = input.readInt32();
          break;
        }
        case 24: {
          responseLimit = input.readInt32();
          break;
        }
      }
    }
  }

  public static MessageLimitsRule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new MessageLimitsRule(), data);
  }

  public static MessageLimitsRule parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new MessageLimitsRule().mergeFrom(input);
  }
}
