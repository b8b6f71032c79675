package com.google.protobuf.nano;

import java.io.IOException;

/** A message with no fields; every field read is skipped. */
public final class Empty extends MessageNano {

  public Empty() {
    clear();
  }

  public Empty clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public Empty mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
