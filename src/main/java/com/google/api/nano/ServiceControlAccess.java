/*
 * Holds an integer model value and a string label key as a protobuf nano message. The constructor
 * calls clear, so both fields start at their defaults. writeTo and computeSerializedSize apply the
 * same skip-if-default tests, so the size they report matches the bytes written. mergeFrom reads
 * tags until the input ends, and a later occurrence of a field overwrites an earlier one.
 */
package com.google.api.nano;

public final class ServiceControlAccess extends com.google.protobuf.nano.MessageNano {

  private static volatile ServiceControlAccess[] _emptyArray;
  public int model;
  public java.lang.String labelKey;

  public static ServiceControlAccess[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ServiceControlAccess[0];
        }
      }
    }
    return _emptyArray;
  }

  public ServiceControlAccess() {
    clear();
  }

  public ServiceControlAccess clear() {
    model = 0;
    labelKey = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // A zero model is left out of the output; a reader still sees zero because clear sets that
    // default.
    if (model != 0) {
      output.writeInt32(1, model);
    }
    if (labelKey != null && 
        !labelKey.equals("")) {
      output.writeString(2, labelKey);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (model != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(1, model);
    }
    if (labelKey != null && 
        !labelKey.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, labelKey);
    }
    return size;
  }

  @Override
  public ServiceControlAccess mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Unknown tags are skipped and dropped; parseUnknownField returning false ends the parse
        // and keeps the fields read so far.
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 8 is field 1 with varint wire type (1 << 3 | 0); any int32 read here is stored
        // as-is, including values outside the Model constants.
        case 8: {
          model = input.readInt32();
          break;
        }
        case 18: {
          labelKey = input.readString();
          break;
        }
      }
    }
  }

  public static ServiceControlAccess parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new ServiceControlAccess(), data);
  }

  public static ServiceControlAccess parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new ServiceControlAccess().mergeFrom(input);
  }

  /**
   * Named values for the model field.
   */
  public interface Model {
    public static final int DEFAULT = 0;

    public static final int EXPLICIT = 1;

    public static final int SKIP = 2;

  }
}
