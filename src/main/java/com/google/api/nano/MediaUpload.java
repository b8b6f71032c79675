package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Read as HttpRule field 9. No field of it is used, so mergeFrom skips them all. */
public final class MediaUpload extends MessageNano {

  public MediaUpload() {
    clear();
  }

  public MediaUpload clear() {
    cachedSize = -1;
    return this;
  }

  @Override
  public MediaUpload mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }
}
