package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as Experimental field 7. No field of it is used, so mergeFrom skips them all. */
public final class ServiceManagementConfig extends MessageNano {

  public ServiceManagementConfig() {
    clear();
  }

  public ServiceManagementConfig clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public ServiceManagementConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
