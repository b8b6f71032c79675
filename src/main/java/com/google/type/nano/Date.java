package com.google.type.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as AnalyticsConfig.RetentionBackfillPolicy field 2. No field of it is used, so mergeFrom skips them all. */
public final class Date extends MessageNano {

  public Date() {
    clear();
  }

  public Date clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public Date mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
