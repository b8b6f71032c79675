package com.google.iam.v1.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as AuthenticationPolicy fields 1 and 2 and RpcSecurityPolicy field 3. No field of it is used, so mergeFrom skips them all. */
public final class Policy extends MessageNano {

  public Policy() {
    clear();
  }

  public Policy clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public Policy mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
