/*
 * Ties a selector to a list of metric costs, each a MetricCostsEntry message holding a string key
 * and an int64 value. The costs map is stored as a repeated array of entry messages under field 2,
 * so entry order and duplicate keys stay as they appear, and no lookup by key is offered here.
 * writeTo and computeSerializedSize follow the same fields and skip rules. mergeFrom overwrites
 * selector, appends entries and skips unknown fields.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Metric costs for the elements matched by a selector.
 */
public final class MetricRule extends MessageNano {
  private static volatile MetricRule[] _emptyArray;
  public static MetricRule[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new MetricRule[0];
        }
      }
    }
    return _emptyArray;
  }

  public String selector;
  /**
   * Map field kept as an array; two entries with the same key stay separate entries.
   */
  public com.google.api.nano.MetricRule.MetricCostsEntry[] metricCosts;

  public MetricRule() {
    clear();
  }

  public MetricRule clear() {
    selector = "";
    metricCosts = com.google.api.nano.MetricRule.MetricCostsEntry.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (selector != null && !selector.equals("")) {
      output.writeString(1, this.selector);
    }
    // Null entries are left out; every other entry is written as a nested message under field 2
    // with its own length prefix.
    if (metricCosts != null && metricCosts.length > 0) {
      for (int i = 0; i < metricCosts.length; i++) {
        com.google.api.nano.MetricRule.MetricCostsEntry element = metricCosts[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (selector != null && !selector.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.selector);
    }
    if (metricCosts != null && metricCosts.length > 0) {
      for (int i = 0; i < metricCosts.length; i++) {
        com.google.api.nano.MetricRule.MetricCostsEntry element = metricCosts[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }

  @Override
  public com.google.api.nano.MetricRule mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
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
          selector = input.readString();
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          // Existing entries are copied first and then arrayLength new ones are read, so parsing
          // into a message that already has costs extends them rather than replacing them.
          int i = metricCosts == null ? 0 : metricCosts.length;
          com.google.api.nano.MetricRule.MetricCostsEntry[] newArray =
              new com.google.api.nano.MetricRule.MetricCostsEntry[i + arrayLength];
          if (i != 0) {
            System.arraycopy(metricCosts, 0, newArray, 0, i);
          }
          // Every entry but the last consumes the following tag, known from the count to be 18, so
          // the outer loop's next readTag sees the tag after the run.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new com.google.api.nano.MetricRule.MetricCostsEntry();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new com.google.api.nano.MetricRule.MetricCostsEntry();
          input.readMessage(newArray[i]);
          metricCosts = newArray;
          break;
        }
      }
    }
  }

  public static MetricRule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new MetricRule(), data);
  }

  public static MetricRule parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new MetricRule().mergeFrom(input);
  }

  /**
   * Map entry of metric name to cost.
   */
  public static final class MetricCostsEntry extends MessageNano
      implements GeneratedMapEntry {
    private static volatile MetricCostsEntry[] _emptyArray;
    /**
     * Shared zero-length array that MetricRule.clear() uses as the empty costs list; built once
     * under InternalNano.LAZY_INIT_LOCK.
     */
    public static MetricCostsEntry[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MetricCostsEntry[0];
          }
        }
      }
      return _emptyArray;
    }

    public String key;
    /**
     * An entry with an empty key and value 0 writes zero bytes itself, but still costs its parent
     * 2 bytes, a tag byte and a zero length byte.
     */
    public long value;

    public MetricCostsEntry() {
      clear();
    }

    /**
     * Resets to the empty key and zero value, the two states writeTo leaves off the wire.
     */
    public MetricCostsEntry clear() {
      key = "";
      this.value = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (key != null && !key.equals("")) {
        output.writeString(1, this.key);
      }
      // Written as a varint, so a cost of 300 takes two bytes after the tag and a negative cost
      // takes ten.
      if (this.value != 0L) {
        output.writeInt64(2, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (key != null && !key.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
      }
      if (this.value != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.value);
      }
      return size;
    }

    @Override
    public com.google.api.nano.MetricRule.MetricCostsEntry mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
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
          // Tag 10 is the key (field 1, length-delimited); tag 16 below is the value (field 2,
          // varint).
          case 10: {
            key = input.readString();
            break;
          }
          case 16: {
            value = input.readInt64();
            break;
          }
        }
      }
    }

    public static com.google.api.nano.MetricRule.MetricCostsEntry parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new com.google.api.nano.MetricRule.MetricCostsEntry(), data);
    }

    public static com.google.api.nano.MetricRule.MetricCostsEntry parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new com.google.api.nano.MetricRule.MetricCostsEntry().mergeFrom(input);
    }
  }
}
