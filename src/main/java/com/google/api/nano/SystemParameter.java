/*
 * Holds three string fields, name, httpHeader and urlQueryParameter, as a protobuf nano message
 * with field numbers 1 to 3. clear sets all three to the empty string, and writeTo skips empty or
 * null strings, so only fields set to non-empty text reach the wire. computeSerializedSize must
 * keep the same tests as writeTo for the cached size to match the written bytes.
 */
package com.google.api.nano;

public final class SystemParameter extends com.google.protobuf.nano.MessageNano {

  private static volatile SystemParameter[] _emptyArray;
  public java.lang.String name;
  public java.lang.String httpHeader;
  public java.lang.String urlQueryParameter;

  /**
   * Returns one shared zero-length array, created at most once under the library lock.
   */
  public static SystemParameter[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new SystemParameter[0];
        }
      }
    }
    return _emptyArray;
  }

  public SystemParameter() {
    clear();
  }

  public SystemParameter clear() {
    name = "";
    httpHeader = "";
    urlQueryParameter = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // A null field is treated like an empty one and simply omitted instead of failing.
    if (name != null && 
        !name.equals("")) {
      output.writeString(1, name);
    }
    if (httpHeader != null && 
        !httpHeader.equals("")) {
      output.writeString(2, httpHeader);
    }
    if (urlQueryParameter != null && 
        !urlQueryParameter.equals("")) {
      output.writeString(3, urlQueryParameter);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (name != null && 
        !name.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, name);
    }
    if (httpHeader != null && 
        !httpHeader.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, httpHeader);
    }
    if (urlQueryParameter != null && 
        !urlQueryParameter.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, urlQueryParameter);
    }
    return size;
  }

  @Override
  public SystemParameter mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // readTag returns 0 at the end of the input, which ends the loop normally.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognized fields are skipped and dropped, so they do not reappear when the message
          // is written again.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          name = input.readString();
          break;
        }
        // Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2).
        case 18: {
          httpHeader = input.readString();
          break;
        }
        case 26: {
          urlQueryParameter = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Builds a fresh instance and merges all bytes into it.
   */
  public static SystemParameter parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new SystemParameter(), data);
  }

  public static SystemParameter parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new SystemParameter().mergeFrom(input);
  }
}
