/*
 * Declares a message with no fields of its own plus int constants under Attr; clear() only resets
 * the cached size and mergeFrom skips every tag it reads, so a parsed SystemContext holds no data
 * from the input. Writing and sizing use the MessageNano base methods, as this class overrides
 * neither.
 */
package com.google.iam.v1.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SystemContext extends MessageNano {

  public interface Attr {
    int NO_ATTR = 0;
    int REGION = 1;
    int SERVICE = 2;
    int NAME = 3;
    int IP = 4;
  }

  private static volatile SystemContext[] _emptyArray;

  /**
   * Same double-checked lazy creation of one shared zero-length array as the other messages.
   */
  public static SystemContext[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new SystemContext[0];
        }
      }
    }
    return _emptyArray;
  }
  public SystemContext() {
    clear();
  }

  public SystemContext clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public SystemContext mergeFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Every nonzero tag falls to default, so input is skipped until it ends or parseUnknownField
    // returns false.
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
      }
    }
  }

  public static SystemContext parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new SystemContext(), data);
  }

  public static SystemContext parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new SystemContext().mergeFrom(input);
  }
}
