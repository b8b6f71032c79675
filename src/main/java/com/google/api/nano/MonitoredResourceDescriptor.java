/*
 * Parses an embedded message by discarding all of its content, and exposes one lazily created
 * zero-length array that all callers of emptyArray share instead of allocating their own.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as Service field 25, repeated. No field of it is used, so mergeFrom skips them all. */
public final class MonitoredResourceDescriptor extends MessageNano {
  /**
   * Null until first requested; volatile so the reference written under the lock is visible to
   * threads that read it without locking.
   */
  private static volatile MonitoredResourceDescriptor[] _emptyArray;

  public static MonitoredResourceDescriptor[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        // Rechecked under the shared lock because another thread may have created the array
        // between the first check and acquiring the lock.
        if (_emptyArray == null) {
          _emptyArray = new MonitoredResourceDescriptor[0];
        }
      }
    }
    return _emptyArray;
  }

  public MonitoredResourceDescriptor() {
    clear();
  }

  public MonitoredResourceDescriptor clear() {
    // -1 marks the serialized size as not yet computed.
    cachedSize = -1;
    return this;
  }

  @Override
  public MonitoredResourceDescriptor mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // A tag of 0 means the input is exhausted; otherwise parseUnknownField skips the field and
      // returns false only at an end-group tag.
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
