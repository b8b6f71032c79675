/*
 * Message type that discards its contents. mergeFrom skips every field through parseUnknownField,
 * stopping at tag 0 or when that call returns false for a group end. emptyArray gives a single
 * zero-length array, built once under the nano library's shared lock.
 */
package com.google.iam.v1.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as Rule field 7, repeated. No field of it is used, so mergeFrom skips them all. */
public final class LogConfig extends MessageNano {
  /**
   * Volatile, so a thread that finds it non-null in emptyArray also sees the finished array.
   */
  private static volatile LogConfig[] _emptyArray;

  public static LogConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new LogConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public LogConfig() {
    clear();
  }

  public LogConfig clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public LogConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
