/*
 * Describes a metric's schema as a protocol buffer message: names, a repeated LabelDescriptor
 * list, kind and value type as int codes from the nested MetricKind and ValueType interfaces, and
 * several text fields. clear() sets defaults. writeTo and computeSerializedSize walk the nine
 * fields in field-number order with matching skip rules. mergeFrom reads tags until 0, overwriting
 * scalars and appending labels, and skips unknown fields without keeping them.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Defines a metric type and its schema.
 */
public final class MetricDescriptor extends MessageNano {
  private static volatile MetricDescriptor[] _emptyArray;
  public static MetricDescriptor[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new MetricDescriptor[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * Field numbers differ from declaration order: name 1, labels 2, metricKind 3, valueType 4, unit
   * 5, description 6, displayName 7, type 8, visibilityRestriction 9.
   */
  public String name;
  public String type;
  public LabelDescriptor[] labels;
  public int metricKind;
  public int valueType;
  public String unit;
  public String description;
  public String displayName;
  public String visibilityRestriction;

  public MetricDescriptor() {
    clear();
  }

  public MetricDescriptor clear() {
    name = "";
    type = "";
    // A zero-length array, so sharing it across instances holds no state; mergeFrom builds a new
    // array when labels arrive.
    labels = LabelDescriptor.emptyArray();
    metricKind = 0;
    this.valueType = 0;
    unit = "";
    description = "";
    displayName = "";
    this.visibilityRestriction = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (name != null && !name.equals("")) {
      output.writeString(1, this.name);
    }
    // Each non-null label is a length-delimited message under field 2; null slots are left out, so
    // they do not survive a round trip.
    if (labels != null && labels.length > 0) {
      for (int i = 0; i < labels.length; i++) {
        LabelDescriptor element = labels[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    // metricKind and valueType are written as int32 varints only when nonzero, so the UNSPECIFIED
    // code 0 is never written.
    if (metricKind != 0) {
      output.writeInt32(3, this.metricKind);
    }
    if (this.valueType != 0) {
      output.writeInt32(4, this.valueType);
    }
    if (unit != null && !unit.equals("")) {
      output.writeString(5, this.unit);
    }
    if (description != null && !description.equals("")) {
      output.writeString(6, this.description);
    }
    if (displayName != null && !displayName.equals("")) {
      output.writeString(7, this.displayName);
    }
    // type is field 8, so it goes out after displayName even though it is declared second.
    if (type != null && !type.equals("")) {
      output.writeString(8, this.type);
    }
    if (visibilityRestriction != null && !visibilityRestriction.equals("")) {
      output.writeString(9, this.visibilityRestriction);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (name != null && !name.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
    }
    // Must stay in step with writeTo, or a length prefix computed from this size would not match
    // what writeTo emits.
    if (labels != null && labels.length > 0) {
      for (int i = 0; i < labels.length; i++) {
        LabelDescriptor element = labels[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    if (metricKind != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.metricKind);
    }
    if (this.valueType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, this.valueType);
    }
    if (unit != null && !unit.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.unit);
    }
    if (description != null && !description.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.description);
    }
    if (displayName != null && !displayName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.displayName);
    }
    if (type != null && !type.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(8, this.type);
    }
    if (visibilityRestriction != null && !visibilityRestriction.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, this.visibilityRestriction);
    }
    return size;
  }

  @Override
  public com.google.api.nano.MetricDescriptor mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Skips the bytes of an unrecognised field; false means an end-group tag, which stops
          // parsing.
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
          // Counts consecutive tag-18 entries ahead without consuming them; with 1 label already
          // present and 2 ahead, the new array holds 3 and only slots 1 and 2 are read.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = labels == null ? 0 : labels.length;
          LabelDescriptor[] newArray = new LabelDescriptor[i + arrayLength];
          if (i != 0) {
            System.arraycopy(labels, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new LabelDescriptor();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new LabelDescriptor();
          input.readMessage(newArray[i]);
          labels = newArray;
          break;
        }
        case 24: {
          // Stored as read with no range check, so a code outside MetricKind's constants is kept
          // and written back unchanged.
          metricKind = input.readInt32();
          break;
        }
        case 32: {
          valueType = input.readInt32();
          break;
        }
        case 42: {
          unit = input.readString();
          break;
        }
        case 50: {
          description = input.readString();
          break;
        }
        case 58: {
          displayName = input.readString();
          break;
        }
        // Tag 66 is field 8, length-delimited (8 << 3 | 2); tag 74 below is field 9.
        case 66: {
          type = input.readString();
          break;
        }
        case 74: {
          visibilityRestriction = input.readString();
          break;
        }
      }
    }
  }

  public static MetricDescriptor parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new MetricDescriptor(), data);
  }

  public static MetricDescriptor parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new MetricDescriptor().mergeFrom(input);
  }

  /**
   * Codes held in metricKind; 0 is the default and is not serialized.
   */
  public static interface MetricKind {
    /**
     * Default value, not set.
     */
    public static final int METRIC_KIND_UNSPECIFIED = 0;
    /**
     * An instantaneous measurement of a value.
     */
    public static final int GAUGE = 1;
    /**
     * The change in a value during a time interval.
     */
    public static final int DELTA = 2;
    /**
     * A value accumulated over a time interval.
     */
    public static final int CUMULATIVE = 3;
  }

  /**
   * Codes held in valueType; as with MetricKind, 0 means unset and is not written.
   */
  public static interface ValueType {
    /**
     * Default value, not set.
     */
    public static final int VALUE_TYPE_UNSPECIFIED = 0;
    /**
     * The value is a boolean.
     */
    public static final int BOOL = 1;
    /**
     * The value is a signed 64-bit integer.
     */
    public static final int INT64 = 2;
    /**
     * The value is a double precision floating point number.
     */
    public static final int DOUBLE = 3;
    /**
     * The value is a text string.
     */
    public static final int STRING = 4;
    /**
     * The value is a Distribution.
     */
    public static final int DISTRIBUTION = 5;
    /**
     * The value is money.
     */
    public static final int MONEY = 6;
  }
}
