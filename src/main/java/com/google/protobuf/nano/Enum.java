/*
 * Models an enum type description as a nano message: a name, repeated EnumValue and Option
 * entries, an optional SourceContext and an int syntax code. writeTo and computeSerializedSize
 * visit the same five fields with the same skip rules, mergeFrom dispatches on tag values and
 * appends repeated entries to existing arrays, and parseFrom runs mergeFrom on a fresh instance.
 */
package com.google.protobuf.nano;

import java.io.IOException;

public final class Enum extends MessageNano {
  private static volatile Enum[] _emptyArray;
  /**
   * Creates the shared zero-length array once under the library lock; other messages use it as an
   * empty default.
   */
  public static Enum[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Enum[0];
        }
      }
    }
    return _emptyArray;
  }
  public String name;
  public EnumValue[] enumvalue;
  public Option[] options;
  public SourceContext sourceContext;
  public int syntax;

  public Enum() {
    clear();
  }

  /**
   * sourceContext is the only field reset to null; writeTo and the size code then leave field 4
   * out entirely.
   */
  public Enum clear() {
    name = "";
    enumvalue = EnumValue.emptyArray();
    options = Option.emptyArray();
    sourceContext = null;
    syntax = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (name != null && !name.equals("")) {
      output.writeString(1, name);
    }
    if (enumvalue != null && enumvalue.length > 0) {
      for (int i = 0; i < enumvalue.length; i++) {
        EnumValue element = enumvalue[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    if (options != null && options.length > 0) {
      for (int i = 0; i < options.length; i++) {
        Option element = options[i];
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
    }
    // A non-null sourceContext is written even when it has no set fields, producing a field-4
    // entry with a zero length prefix.
    if (sourceContext != null) {
      output.writeMessage(4, sourceContext);
    }
    if (syntax != 0) {
      output.writeInt32(5, syntax);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Must track writeTo exactly; computeMessageSize counts tag, length prefix and body, so an
    // EnumValue element with nothing set adds 2 bytes.
    int size = super.computeSerializedSize();
    if (name != null && !name.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, name);
    }
    if (enumvalue != null && enumvalue.length > 0) {
      for (int i = 0; i < enumvalue.length; i++) {
        EnumValue element = enumvalue[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    if (options != null && options.length > 0) {
      for (int i = 0; i < options.length; i++) {
        Option element = options[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
    }
    if (sourceContext != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(4, sourceContext);
    }
    if (syntax != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, syntax);
    }
    return size;
  }

  @Override
  public Enum mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          name = input.readString();
          break;
        }
        case 18: {
          // Counts the run of consecutive tag-18 entries so the array is reallocated once;
          // elements are appended after any already present.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = enumvalue == null ? 0 : enumvalue.length;
          EnumValue[] newArray = new EnumValue[i + arrayLength];
          if (i != 0) {
            System.arraycopy(enumvalue, 0, newArray, 0, i);
          }
          // The inner readTag consumes the tag between elements; the last element is read after
          // the loop so the tag that follows the run stays for the outer loop.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new EnumValue();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new EnumValue();
          input.readMessage(newArray[i]);
          enumvalue = newArray;
          break;
        }
        case 26: {
          // Same append pattern for Option entries in field 3.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = options == null ? 0 : options.length;
          Option[] newArray = new Option[i + arrayLength];
          if (i != 0) {
            System.arraycopy(options, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Option();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Option();
          input.readMessage(newArray[i]);
          options = newArray;
          break;
        }
        case 34: {
          // Reuses an existing SourceContext so a second field-4 occurrence merges into the first
          // instead of replacing it.
          if (sourceContext == null) {
            sourceContext = new SourceContext();
          }
          input.readMessage(sourceContext);
          break;
        }
        // Tag 40 is field 5 in varint form; a later occurrence overwrites an earlier one.
        case 40: {
          syntax = input.readInt32();
          break;
        }
      }
    }
  }

  /**
   * Builds a new Enum from bytes; parse failures surface as InvalidProtocolBufferNanoException.
   */
  public static Enum parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Enum(), data);
  }

  public static Enum parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new Enum().mergeFrom(input);
  }
}
