/*
 * Message type whose parser keeps no field. mergeFrom passes each tag to parseUnknownField until
 * readTag gives 0 at the end of input or a group-end tag makes it return false. emptyArray lazily
 * makes one shared zero-length array.
 */
package com.google.iam.v1.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as Rule field 6, repeated. No field of it is used, so mergeFrom skips them all. */
public final class Condition extends MessageNano {
  /**
   * Volatile so the double-checked null test in emptyArray sees a fully built array made on
   * another thread.
   */
  private static volatile Condition[] _emptyArray;

  public static Condition[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Condition[0];
        }
      }
    }
    return _emptyArray;
  }

  public Condition() {
    clear();
  }

  public Condition clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public Condition mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
