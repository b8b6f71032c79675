/*
 * Holds a selector string and a list of allowed status strings as a protobuf nano message. clear()
 * sets an empty selector and the shared empty string array. writeTo and computeSerializedSize skip
 * an empty selector and null statuses under the same tests. mergeFrom reads tags until input ends,
 * appending status strings to any already present. Billing uses emptyArray() as the default for
 * its rules field.
 */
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
 * Defines the billing status requirements for operations.
 * </pre>
 */
public final class BillingStatusRule extends MessageNano {

  /**
   * One zero-length array handed to every caller, built lazily under the shared nano lock with a
   * second null check inside it.
   */
  private static volatile BillingStatusRule[] _emptyArray;
  public static BillingStatusRule[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new BillingStatusRule[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <pre>
   * Selects the RPCs which are controlled by this rule.
   * </pre>
   *
   * <code>optional string selector = 1;</code>
   */
  public String selector;
  /**
   * <pre>
   * A billing status which is possible for the selected methods.
   * </pre>
   *
   * <code>repeated string allowed_statuses = 2;</code>
   */
  public String[] allowedStatuses;

  public BillingStatusRule() {
    clear();
  }

  public BillingStatusRule clear() {
    selector = "";
    allowedStatuses = WireFormatNano.EMPTY_STRING_ARRAY;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // An empty selector is the default and is left off the wire.
    if (selector != null && !selector.equals("")) {
      output.writeString(1, selector);
    }
    if (allowedStatuses != null && allowedStatuses.length > 0) {
      for (int i = 0; i < allowedStatuses.length; i++) {
        String element = allowedStatuses[i];
        // Each status is written as a separate tag-2 entry, and null elements are skipped.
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
    if (selector != null && !selector.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, selector);
    }
    if (allowedStatuses != null && allowedStatuses.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < allowedStatuses.length; i++) {
        String element = allowedStatuses[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // Tag 18 (field 2, length-delimited) takes one byte, so each non-null status adds one tag
      // byte on top of its length-prefixed data; null elements add nothing, as in writeTo.
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public BillingStatusRule mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          // done
          return this;
        default: {
          // Unknown fields are skipped and not retained.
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
          // Counts the run of consecutive tag-18 entries, then grows the array once and appends
          // them after any existing statuses; every entry except the last is followed by readTag
          // to consume the next counted tag.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.allowedStatuses == null ? 0 : this.allowedStatuses.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.allowedStatuses, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          this.allowedStatuses = newArray;
          break;
        }
      }
    }
  }

  public static BillingStatusRule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new BillingStatusRule(), data);
  }

  public static BillingStatusRule parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new BillingStatusRule().mergeFrom(input);
  }
}
