/*
 * Describes one label as a key, a value type code and a description, converted to and from
 * protocol buffer fields 1 to 3. writeTo and computeSerializedSize leave out empty strings and a
 * zero type code under the same tests, so the two agree on size. mergeFrom assigns recognised
 * fields, letting a later occurrence overwrite an earlier one, and skips the rest. The nested
 * ValueType constants name the codes valueType is meant to hold.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * <pre>
 * A description of a label.
 * </pre>
 */
public final class LabelDescriptor extends MessageNano {
  /**
   * Shared zero-length array, created lazily under InternalNano.LAZY_INIT_LOCK with a double
   * check; volatile so the finished array is visible to all threads.
   */
  private static volatile LabelDescriptor[] _emptyArray;
  /**
   * <pre>
   * The label key.
   * </pre>
   */
  public String key;
  /**
   * <pre>
   * The type of data that can be assigned to the label.
   * </pre>
   */
  public int valueType;
  /**
   * <pre>
   * A human-readable description for the label.
   * </pre>
   */
  public String description;

  public static LabelDescriptor[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new LabelDescriptor[0];
        }
      }
    }
    return _emptyArray;
  }

  public LabelDescriptor() {
    clear();
  }

  public LabelDescriptor clear() {
    key = "";
    // 0 equals ValueType.STRING, so a cleared descriptor is a string label.
    valueType = 0;
    description = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.key != null && !this.key.equals("")) {
      output.writeString(1, this.key);
    }
    // A STRING label, code 0, writes no field 2 and still reads back as STRING, because 0 is the
    // default set by clear.
    if (this.valueType != 0) {
      output.writeInt32(2, this.valueType);
    }
    if (this.description != null && !this.description.equals("")) {
      output.writeString(3, this.description);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.key != null && !this.key.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
    }
    if (this.valueType != 0) {
      // Same condition as writeTo; a negative code would be counted as a ten-byte varint.
      size += CodedOutputByteBufferNano.computeInt32Size(2, this.valueType);
    }
    if (this.description != null && !this.description.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
    }
    return size;
  }

  @Override
  public LabelDescriptor mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognised fields are skipped and not kept; false means an end-group tag closed this
          // message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.key = input.readString();
          break;
        }
        case 16: {
          // Any int32 is accepted here; nothing checks it against the ValueType constants.
          this.valueType = input.readInt32();
          break;
        }
        case 26: {
          this.description = input.readString();
          break;
        }
      }
    }
  }

  public static LabelDescriptor parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Parses a complete byte array into a fresh descriptor; invalid bytes surface as
    // InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new LabelDescriptor(), data);
  }

  public static LabelDescriptor parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new LabelDescriptor().mergeFrom(input);
  }

  /**
   * Value types that can be used as label values.
   */
  public interface ValueType {
    /**
     * STRING is 0, the wire default, so it is the one type that never appears in the encoded
     * bytes.
     */
    public static final int STRING = 0;
    public static final int BOOL = 1;
    public static final int INT64 = 2;
  }
}
