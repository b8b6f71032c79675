package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * <pre>
 * A backend rule provides configuration for an individual API element.
 * </pre>
 */
public final class BackendRule extends MessageNano {

  /**
   * Volatile so the double-checked initialisation in emptyArray hands other threads a fully built
   * array.
   */
  private static volatile BackendRule[] _emptyArray;
  public static BackendRule[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        // Checked again under the shared lock so that concurrent first callers all receive the
        // same instance.
        if (_emptyArray == null) {
          _emptyArray = new BackendRule[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <pre>
   * Selects the api element to apply the rule to.
   * </pre>
   *
   * <code>optional string selector = 1;</code>
   */
  public String selector;
  /**
   * <pre>
   * The address of the API backend.
   * </pre>
   *
   * <code>optional string address = 2;</code>
   */
  public String address;
  /**
   * <pre>
   * The number of seconds to wait for a response from a request.
   * </pre>
   *
   * <code>optional double deadline = 3;</code>
   */
  public double deadline;

  public BackendRule() {
    clear();
  }

  public BackendRule clear() {
    selector = "";
    address = "";
    deadline = 0D;
    // Minus one marks the cached size as stale, so it is recomputed before the next serialisation.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (selector != null && !selector.equals("")) {
      output.writeString(1, selector);
    }
    if (address != null && !address.equals("")) {
      output.writeString(2, address);
    }
    // Compared by bit pattern so negative zero and NaN are still written; they differ from 0.0 in
    // bits. Only positive zero is left out as the default.
    if (Double.doubleToLongBits(deadline) != Double.doubleToLongBits(0D)) {
      output.writeDouble(3, deadline);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Must skip exactly the fields writeTo skips, or the length prefix of an enclosing message
    // will be wrong.
    int size = super.computeSerializedSize();
    if (selector != null && !selector.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, selector);
    }
    if (address != null && !address.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, address);
    }
    if (Double.doubleToLongBits(deadline) != Double.doubleToLongBits(0D)) {
      // One tag byte plus eight fixed bytes, so nine bytes when present.
      size += CodedOutputByteBufferNano.computeDoubleSize(3, deadline);
    }
    return size;
  }

  @Override
  public BackendRule mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // A tag is the field number shifted left three, or-ed with the wire type: 10 is field 1
      // length-delimited, 18 is field 2, 25 is field 3 as a fixed 64-bit value. Zero means end of
      // input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          // done
          return this;
        default: {
          // This class has no unknown-field store, so unrecognised fields are skipped and not
          // written back out.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            // done
            return this;
          }
          break;
        }
        case 10: {
          selector = input.readString();
          break;
        }
        case 18: {
          address = input.readString();
          break;
        }
        case 25: {
          deadline = input.readDouble();
          break;
        }
      }
    }
  }

  public static BackendRule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new BackendRule(), data);
  }

  public static BackendRule parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new BackendRule().mergeFrom(input);
  }
}
