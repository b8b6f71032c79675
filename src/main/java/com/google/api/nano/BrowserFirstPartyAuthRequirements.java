package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as AuthenticationRule field 4. No field of it is used, so mergeFrom skips them all. */
public final class BrowserFirstPartyAuthRequirements extends MessageNano {

  public BrowserFirstPartyAuthRequirements() {
    clear();
  }

  public BrowserFirstPartyAuthRequirements clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public BrowserFirstPartyAuthRequirements mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
