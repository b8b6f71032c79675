/*
 * Parses an embedded message by throwing away every field it contains, and shares a single
 * zero-length array, built on first request, across all emptyArray callers.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as Documentation field 5, repeated. No field of it is used, so mergeFrom skips them all. */
public final class Page extends MessageNano {
  /**
   * Volatile so the unlocked read in emptyArray sees an array that another thread finished
   * creating.
   */
  private static volatile Page[] _emptyArray;

  public static Page[] emptyArray() {
    if (_emptyArray == null) {
      // Only the first caller to find it null takes the lock; the inner check keeps a second
      // thread from replacing the array.
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Page[0];
        }
      }
    }
    return _emptyArray;
  }

  public Page() {
    clear();
  }

  public Page clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public Page mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Loop ends on tag 0 at the end of input or when parseUnknownField reports an end-group tag.
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
