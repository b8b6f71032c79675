package com.google.protobuf.nano;

import java.io.IOException;

/** Read as Enum and EnumValue field 3, repeated. No field of it is used, so mergeFrom skips them all. */
public final class Option extends MessageNano {
  private static volatile Option[] _emptyArray;

  public static Option[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Option[0];
        }
      }
    }
    return _emptyArray;
  }

  public Option() {
    clear();
  }

  public Option clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public Option mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
