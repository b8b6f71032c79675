/*
 * Holds a selector string, four boolean flags and an int32 jspbVariant as an extendable protobuf
 * nano message. Unrecognized fields are kept in unknownFieldData through storeUnknownField, and
 * the inherited writeTo emits them after the known fields, so they survive a parse-and-write round
 * trip. Each known field is written only when it differs from its default, and
 * computeSerializedSize mirrors each of those tests. jspbVariant accepts only values 0 to 3 from
 * the wire; other values are preserved as unknown data.
 */
package com.google.api.nano;

public final class TranslatorConfig extends
    com.google.protobuf.nano.ExtendableMessageNano<TranslatorConfig> {

  private static volatile TranslatorConfig[] _emptyArray;
  public java.lang.String selector;
  public boolean outputAllPrimitiveFieldsToJson;
  public int jspbVariant;
  public boolean useWebSafeBase64ForByteFields;
  /**
   * Select if convert 32 or 64 bit integers within the struct generated from an Any
   * proto field to string value.
   */
  public boolean structIntegersAsStrings;
  /** Choose between trimming trailing zeros and adding trailing zeros for time and duration */
  public boolean addTrailingZerosForTimestampAndDuration;

  public static TranslatorConfig[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new TranslatorConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public TranslatorConfig() {
    clear();
  }

  /**
   * Resets every field and drops stored unknown data, so reusing an instance does not carry over
   * fields from an earlier parse.
   */
  public TranslatorConfig clear() {
    selector = "";
    outputAllPrimitiveFieldsToJson = false;
    jspbVariant = 0;
    useWebSafeBase64ForByteFields = false;
    structIntegersAsStrings = false;
    addTrailingZerosForTimestampAndDuration = false;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (selector != null && 
        !selector.equals("")) {
      output.writeString(1, selector);
    }
    // Each false flag is omitted, matching the default that clear restores on the reading side.
    if (outputAllPrimitiveFieldsToJson != false) {
      output.writeBool(2, outputAllPrimitiveFieldsToJson);
    }
    if (jspbVariant != 0) {
      output.writeInt32(3, jspbVariant);
    }
    if (useWebSafeBase64ForByteFields != false) {
      output.writeBool(4, useWebSafeBase64ForByteFields);
    }
    if (structIntegersAsStrings != false) {
      output.writeBool(5, structIntegersAsStrings);
    }
    if (addTrailingZerosForTimestampAndDuration != false) {
      output.writeBool(6, addTrailingZerosForTimestampAndDuration);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // super adds the size of stored unknown fields, matching what super.writeTo emits.
    int size = super.computeSerializedSize();
    if (selector != null && 
        !selector.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, selector);
    }
    if (outputAllPrimitiveFieldsToJson != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(2, outputAllPrimitiveFieldsToJson);
    }
    if (jspbVariant != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(3, jspbVariant);
    }
    if (useWebSafeBase64ForByteFields != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(4, useWebSafeBase64ForByteFields);
    }
    if (structIntegersAsStrings != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(5, structIntegersAsStrings);
    }
    if (addTrailingZerosForTimestampAndDuration != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(6, addTrailingZerosForTimestampAndDuration);
    }
    return size;
  }

  @Override
  public TranslatorConfig mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // Fields may arrive in any order and may repeat; a later value overwrites an earlier one.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are stored rather than dropped; a false return ends parsing and keeps
          // what was read.
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          selector = input.readString();
          break;
        }
        case 16: {
          outputAllPrimitiveFieldsToJson = input.readBool();
          break;
        }
        case 24: {
          // Position before the varint, needed to rewind if the value is rejected.
          int initialPos = input.getPosition();
          int value = input.readInt32();
          // Only 0 to 3 are accepted into jspbVariant; for example a value of 7 falls to the
          // default branch.
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
              jspbVariant = value;
              break;
            default: {
                // Unrecognized enum value: keep it as an unknown field
                input.rewindToPosition(initialPos);
                // Rewinding lets the stored unknown field hold the tag's original varint, while
                // jspbVariant keeps its previous value, 0 on a fresh instance.
                storeUnknownField(input, tag);
            }
          }
          break;
        }
        case 32: {
          useWebSafeBase64ForByteFields = input.readBool();
          break;
        }
        case 40: {
          structIntegersAsStrings = input.readBool();
          break;
        }
        // Tag 48 is field 6 with varint wire type (6 << 3 | 0).
        case 48: {
          addTrailingZerosForTimestampAndDuration = input.readBool();
          break;
        }
      }
    }
  }

  /**
   * Parses a complete byte array into a new instance; invalid bytes raise
   * InvalidProtocolBufferNanoException.
   */
  public static TranslatorConfig parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new TranslatorConfig(), data);
  }

  public static TranslatorConfig parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new TranslatorConfig().mergeFrom(input);
  }
}
