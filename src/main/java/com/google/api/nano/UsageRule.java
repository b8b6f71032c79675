/*
 * Parses an embedded message by discarding everything in it, and keeps one zero-length array, made
 * on first demand, that emptyArray hands to every caller.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as Usage field 6, repeated. No field of it is used, so mergeFrom skips them all. */
public final class UsageRule extends MessageNano {
  /**
   * Volatile so threads reading it outside the lock see the array once it has been assigned.
   */
  private static volatile UsageRule[] _emptyArray;

  public static UsageRule[] emptyArray() {
    if (_emptyArray == null) {
      // The second null check under the shared lock stops a racing thread from allocating a second
      // array.
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UsageRule[0];
        }
      }
    }
    return _emptyArray;
  }

  public UsageRule() {
    clear();
  }

  public UsageRule clear() {
    // -1 marks the serialized size as unknown until next computed.
    cachedSize = -1;
    return this;
  }

  @Override
  public UsageRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Tag 0 signals end of input; parseUnknownField returns false at an end-group tag, which
      // also ends the message.
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
