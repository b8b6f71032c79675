package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as the AnnotationsProto.customError extension. No field of it is used, so mergeFrom skips them all. */
public final class CustomErrorRule extends MessageNano {

  public CustomErrorRule() {
    clear();
  }

  public CustomErrorRule clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public CustomErrorRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
