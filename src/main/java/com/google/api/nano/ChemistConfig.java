package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as AdvancedServiceConfig field 10. No field of it is used, so mergeFrom skips them all. */
public final class ChemistConfig extends MessageNano {

  public ChemistConfig() {
    clear();
  }

  public ChemistConfig clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public ChemistConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
