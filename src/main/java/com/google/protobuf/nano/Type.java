package com.google.protobuf.nano;

import java.io.IOException;

/** Read as Service fields 4 and 102, repeated. No field of it is used, so mergeFrom skips them all. */
public final class Type extends MessageNano {
  private static volatile Type[] _emptyArray;

  public static Type[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Type[0];
        }
      }
    }
    return _emptyArray;
  }

  public Type() {
    clear();
  }

  public Type clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public Type mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
