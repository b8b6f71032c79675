package com.google.protobuf.nano;

import java.io.IOException;

/** Read as Service field 100. No field of it is used, so mergeFrom skips them all. */
public final class Any extends MessageNano {

  public Any() {
    clear();
  }

  public Any clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public Any mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
