/*
 * Parses an embedded message by skipping over all of its fields, and offers one zero-length array
 * of its type, created on the first emptyArray call and returned unchanged afterwards.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as AdvancedServiceConfig field 1, repeated. No field of it is used, so mergeFrom skips them all. */
public final class RenameMethodRule extends MessageNano {
  /**
   * Starts null; volatile so the lock-free fast path in emptyArray reads a fully published
   * reference.
   */
  private static volatile RenameMethodRule[] _emptyArray;

  public static RenameMethodRule[] emptyArray() {
    if (_emptyArray == null) {
      // The lock is the library's shared lazy-init lock, and the second null check prevents a
      // duplicate array when two threads both saw null.
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new RenameMethodRule[0];
        }
      }
    }
    return _emptyArray;
  }

  public RenameMethodRule() {
    clear();
  }

  public RenameMethodRule clear() {
    // -1 means the cached serialized size must be recomputed.
    cachedSize = -1;
    return this;
  }

  @Override
  public RenameMethodRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Returns at end of input (tag 0) or when parseUnknownField declines a tag, as it does for
      // an end-group tag.
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
