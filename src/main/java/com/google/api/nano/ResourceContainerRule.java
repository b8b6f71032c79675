package com.google.api.nano;

/**
 * Rule for ResourceContainer extension.  Stores JSON path expression to extract
 * resource container field (must be a string) from request message, and its type.
 */
public final class ResourceContainerRule extends com.google.protobuf.nano.MessageNano {

  private static volatile ResourceContainerRule[] _emptyArray;
  /**
   * JSON expression identifying an existing string-valued field in the request message, from which
   * the value of the resource container field will be extracted.
   */
  public java.lang.String selector;
  /**
   * Type of the resource container.
   */
  public java.lang.String type;

  /**
   * Returns one shared zero-length array. The volatile field and the second null check inside the
   * lock mean concurrent callers get a single fully built instance.
   */
  public static ResourceContainerRule[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ResourceContainerRule[0];
        }
      }
    }
    return _emptyArray;
  }

  public ResourceContainerRule() {
    clear();
  }

  public ResourceContainerRule clear() {
    selector = "";
    type = "";
    // -1 marks the cached size as stale, so the next size query recomputes it after the fields
    // change.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // An empty string is the default and is never written. computeSerializedSize must skip exactly
    // the same fields, or the size will disagree with the bytes written.
    if (selector != null && 
        !selector.equals("")) {
      output.writeString(1, selector);
    }
    if (type != null && 
        !type.equals("")) {
      output.writeString(2, type);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (selector != null && 
        !selector.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, selector);
    }
    if (type != null && 
        !type.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, type);
    }
    return size;
  }

  @Override
  public ResourceContainerRule mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // A tag is the field number times 8 plus the wire type. For example, 10 = 1 * 8 + 2 is field
      // 1, length-delimited, and 18 is field 2. A tag of 0 means the input is exhausted.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped and dropped. A false return ends this message.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // A repeated tag overwrites the field, so the last value read wins.
          selector = input.readString();
          break;
        }
        case 18: {
          type = input.readString();
          break;
        }
      }
    }
  }

  public static ResourceContainerRule parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new ResourceContainerRule(), data);
  }

  public static ResourceContainerRule parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new ResourceContainerRule().mergeFrom(input);
  }
}
