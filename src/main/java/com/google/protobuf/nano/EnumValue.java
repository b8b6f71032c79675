/*
 * Describes one named enum constant as a nano message: a name, an int number and repeated Option
 * entries. The write and size methods share skip rules, so a zero number or empty name produces no
 * bytes, and mergeFrom maps tags 10, 16 and 26 to those fields, appending options to any already
 * present.
 */
package com.google.protobuf.nano;

import java.io.IOException;

public final class EnumValue extends MessageNano {
  private static volatile EnumValue[] _emptyArray;
  public static EnumValue[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new EnumValue[0];
        }
      }
    }
    return _emptyArray;
  }
  public String name;
  public int number;
  public Option[] options;

  public EnumValue() {
    clear();
  }

  /**
   * Defaults match what writeTo skips, so a freshly cleared EnumValue serializes to zero bytes of
   * its own.
   */
  public EnumValue clear() {
    name = "";
    number = 0;
    options = Option.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (name != null && !name.equals("")) {
      output.writeString(1, name);
    }
    // A number of 0 is not written but reads back as 0 from the default, so the round trip still
    // holds.
    if (number != 0) {
      output.writeInt32(2, number);
    }
    if (options != null && options.length > 0) {
      for (int i = 0; i < options.length; i++) {
        Option element = options[i];
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Mirrors writeTo; for a name of "ab" and number 1 the size is (1 tag + 1 length + 2) + (1 tag
    // + 1 varint) = 6 bytes.
    int size = super.computeSerializedSize();
    if (name != null && !name.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, name);
    }
    if (number != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, number);
    }
    if (options != null && options.length > 0) {
      for (int i = 0; i < options.length; i++) {
        Option element = options[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
    }
    return size;
  }

  @Override
  public EnumValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        // Tag 16 is field 2 in varint form; a later occurrence overwrites an earlier one.
        case 16: {
          number = input.readInt32();
          break;
        }
        case 26: {
          // Appends the run of consecutive tag-26 Options to existing ones; the loop reads the tag
          // between elements and leaves the one after the last for the outer loop.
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
      }
    }
  }

  /**
   * Builds a new EnumValue from bytes; parse failures surface as
   * InvalidProtocolBufferNanoException.
   */
  public static EnumValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new EnumValue(), data);
  }

  /**
   * Reads from an open stream into a new EnumValue until input ends or parsing stops.
   */
  public static EnumValue parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new EnumValue().mergeFrom(input);
  }
}
