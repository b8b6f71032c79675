package com.google.protobuf.nano;

import java.io.IOException;

/** Read as Service field 20. No field of it is used, so mergeFrom skips them all. */
public final class UInt32Value extends MessageNano {

  public UInt32Value() {
    clear();
  }

  public UInt32Value clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public UInt32Value mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
