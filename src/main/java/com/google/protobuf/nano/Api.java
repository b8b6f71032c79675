package com.google.protobuf.nano;

import java.io.IOException;

/** Read as Service field 3, repeated. No field of it is used, so mergeFrom skips them all. */
public final class Api extends MessageNano {
  private static volatile Api[] _emptyArray;

  public static Api[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Api[0];
        }
      }
    }
    return _emptyArray;
  }

  public Api() {
    clear();
  }

  public Api clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public Api mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
