/*
 * Holds a selector and a list of URL path strings as a protocol buffer message, and converts them
 * to and from the wire format. Because it extends ExtendableMessageNano, unknown fields seen by
 * mergeFrom() are kept in unknownFieldData. super.writeTo() then emits them again after the known
 * fields. clear() resets that store to null along with the fields. writeTo() and
 * computeSerializedSize() have to agree on which values are skipped: an empty selector and null
 * path elements are both left out.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * <pre>
 * Web channel configuration for the API elements matched by a selector.
 * </pre>
 */
public final class WebChannelConfig extends
    ExtendableMessageNano<WebChannelConfig> {
  private static volatile WebChannelConfig[] _emptyArray;
  public static WebChannelConfig[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      // This uses double-checked locking on a volatile field, so every caller shares one
      // zero-length array.
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new WebChannelConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <pre>
   * A selector identifying to which API elements these rules apply. Currently
   * must not contain wildcards.
   * </pre>
   *
   * <code>optional string selector = 1;</code>
   */
  public String selector;
  /**
   * <pre>
   * List of regular expressions to match request paths against.
   * If a match occurs,
   * an HTTP API client will be created to send the API request.
   * </pre>
   *
   * <code>repeated string url_paths = 2;</code>
   */
  public String[] urlPaths;

  public WebChannelConfig() {
    clear();
  }

  public WebChannelConfig clear() {
    selector = "";
    urlPaths = WireFormatNano.EMPTY_STRING_ARRAY;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (this.selector != null && !this.selector.equals("")) {
      output.writeString(1, this.selector);
    }
    if (this.urlPaths != null && this.urlPaths.length > 0) {
      // Each path that is not null becomes its own field-2 entry. Entries are not packed.
      for (int i = 0; i < this.urlPaths.length; i++) {
        String element = this.urlPaths[i];
        if (element != null) {
          output.writeString(2, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.selector != null && !this.selector.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.selector);
    }
    if (this.urlPaths != null && this.urlPaths.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.urlPaths.length; i++) {
        String element = this.urlPaths[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // Tag 18 fits in a single varint byte, so each element adds one tag byte. For example, paths
      // {"a", "bc"} give dataSize 2 + 3 = 5 (length prefix plus bytes), and adding 2 tag bytes
      // gives 7.
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public WebChannelConfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // An unknown tag is stored so that it is written out again later. If the call returns
          // false, parsing stops and the message is returned as it stands.
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.selector = input.readString();
          break;
        }
        case 18: {
          // This counts how many field-2 entries follow one after another, so the array grows only
          // once per run. For example, with 1 existing path and 2 incoming entries, newArray has
          // length 3 and filling starts at index 1. Existing paths are kept, so merging appends.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.urlPaths == null ? 0 : this.urlPaths.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.urlPaths, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            // This consumes the next field-2 tag. The last element skips it, because the outer
            // loop's readTag() must read whatever tag comes next.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          this.urlPaths = newArray;
          break;
        }
      }
    }
  }

  public static WebChannelConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new WebChannelConfig(), data);
  }

  public static WebChannelConfig parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new WebChannelConfig().mergeFrom(input);
  }
}
