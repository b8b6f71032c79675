/*
 * Carries six string fields as a protobuf nano message and converts it to and from the protobuf
 * wire format. Construction runs clear, which sets every field to the empty string, and an empty
 * or null field is never written, so a freshly built descriptor adds no bytes of its own.
 * computeSerializedSize follows the same per-field tests as writeTo, with field numbers 1 to 6 in
 * declaration order. mergeFrom overwrites only the fields whose tags appear, so merging into a
 * used instance keeps the rest.
 */
package com.google.api.nano;

// SKU specification for getting SKU name from annotated proto files of APIs
public final class SkuDescriptor extends com.google.protobuf.nano.MessageNano {

  private static volatile SkuDescriptor[] _emptyArray;
  public java.lang.String name;
  public java.lang.String publicSkuId;
  public java.lang.String summary;
  public java.lang.String description;
  public java.lang.String skuVisibility;
  public java.lang.String taxCategory;

  /**
   * Double-checked lazy creation of a shared zero-length array; the volatile field makes the
   * published array visible to other threads, and the shared lock keeps creation to one thread.
   */
  public static SkuDescriptor[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new SkuDescriptor[0];
        }
      }
    }
    return _emptyArray;
  }

  public SkuDescriptor() {
    clear();
  }

  public SkuDescriptor clear() {
    name = "";
    publicSkuId = "";
    summary = "";
    description = "";
    skuVisibility = "";
    taxCategory = "";
    // -1 marks the cached size as unknown, so the next size query recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (name != null && 
        !name.equals("")) {
      output.writeString(1, name);
    }
    if (publicSkuId != null && 
        !publicSkuId.equals("")) {
      output.writeString(2, publicSkuId);
    }
    if (summary != null && 
        !summary.equals("")) {
      output.writeString(3, summary);
    }
    if (description != null && 
        !description.equals("")) {
      output.writeString(4, description);
    }
    if (skuVisibility != null && 
        !skuVisibility.equals("")) {
      output.writeString(5, skuVisibility);
    }
    if (taxCategory != null && 
        !taxCategory.equals("")) {
      output.writeString(6, taxCategory);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Must apply the same conditions as writeTo; for example a name of 3 ASCII characters adds 1
    // tag byte, 1 length byte and 3 content bytes, 5 in total.
    int size = super.computeSerializedSize();
    if (name != null && 
        !name.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, name);
    }
    if (publicSkuId != null && 
        !publicSkuId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, publicSkuId);
    }
    if (summary != null && 
        !summary.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, summary);
    }
    if (description != null && 
        !description.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, description);
    }
    if (skuVisibility != null && 
        !skuVisibility.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, skuVisibility);
    }
    if (taxCategory != null && 
        !taxCategory.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(6, taxCategory);
    }
    return size;
  }

  @Override
  public SkuDescriptor mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // A false result from the unknown-field parser stops reading and returns the fields
          // parsed so far.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tags are the field number shifted left 3 bits plus wire type 2 for strings: field 1
        // gives 10, field 6 gives 50.
        case 10: {
          name = input.readString();
          break;
        }
        case 18: {
          publicSkuId = input.readString();
          break;
        }
        case 26: {
          summary = input.readString();
          break;
        }
        case 34: {
          description = input.readString();
          break;
        }
        case 42: {
          skuVisibility = input.readString();
          break;
        }
        case 50: {
          taxCategory = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Parses a complete byte array into a new instance; malformed data raises
   * InvalidProtocolBufferNanoException.
   */
  public static SkuDescriptor parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new SkuDescriptor(), data);
  }

  public static SkuDescriptor parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new SkuDescriptor().mergeFrom(input);
  }
}
