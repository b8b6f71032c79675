package com.google.protobuf.nano;

import java.io.IOException;

/** Read as Enum field 4. No field of it is used, so mergeFrom skips them all. */
public final class SourceContext extends MessageNano {

  public SourceContext() {
    clear();
  }

  public SourceContext clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public SourceContext mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
