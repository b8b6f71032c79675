/*
 * Holds a selector, a schema name template and an exclusion flag, converted to and from the
 * protocol buffer wire format as fields 1, 2 and 3. writeTo and computeSerializedSize both leave
 * out empty strings and a false flag, so a freshly cleared rule encodes to no bytes. mergeFrom
 * assigns each recognised field, and a later occurrence overwrites an earlier one. Unrecognised
 * fields are skipped and not kept, so they do not survive a round trip.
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
 * A mapping from a message or enum selector to a JSON schema name template.
 * </pre>
 */
public final class JsonSchemaRule extends MessageNano {
  /**
   * Shared zero-length array, created once under InternalNano.LAZY_INIT_LOCK with a double check;
   * volatile so other threads see it fully built.
   */
  private static volatile JsonSchemaRule[] _emptyArray;
  /**
   * <pre>
   * The full name of the selected element.
   * </pre>
   */
  public String selector;
  /**
   * <pre>
   * The JSON schema name template to be used.
   * </pre>
   */
  public String schemaNameTemplate;
  /**
   * <pre>
   * Whether the selected message or enum is excluded from JSON schemas.
   * </pre>
   */
  public boolean excluded;

  public static JsonSchemaRule[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new JsonSchemaRule[0];
        }
      }
    }
    return _emptyArray;
  }

  public JsonSchemaRule() {
    clear();
  }

  public JsonSchemaRule clear() {
    selector = "";
    schemaNameTemplate = "";
    excluded = false;
    // -1 marks that no serialized size has been cached for the cleared contents.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // A null selector is treated like an empty one and not written; after parsing it comes back as
    // the empty default that clear sets.
    if (this.selector != null && !this.selector.equals("")) {
      output.writeString(1, this.selector);
    }
    if (this.schemaNameTemplate != null && !this.schemaNameTemplate.equals("")) {
      output.writeString(2, this.schemaNameTemplate);
    }
    // Only true is written; on read, false is the default, so an explicit false and an absent
    // field give the same result.
    if (this.excluded) {
      output.writeBool(3, this.excluded);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Must test the same conditions as writeTo so that the size reserved for this message matches
    // what writeTo emits.
    if (this.selector != null && !this.selector.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.selector);
    }
    if (this.schemaNameTemplate != null && !this.schemaNameTemplate.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.schemaNameTemplate);
    }
    if (this.excluded) {
      size += CodedOutputByteBufferNano.computeBoolSize(3, this.excluded);
    }
    return size;
  }

  @Override
  public JsonSchemaRule mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Skips the unknown field; false means an end-group tag closed this message, so parsing
          // stops.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.selector = input.readString();
          break;
        }
        case 18: {
          this.schemaNameTemplate = input.readString();
          break;
        }
        // 24 is field 3 with varint wire type: (3 << 3) | 0.
        case 24: {
          this.excluded = input.readBool();
          break;
        }
      }
    }
  }

  public static JsonSchemaRule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new JsonSchemaRule(), data);
  }

  public static JsonSchemaRule parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Reads until tag 0 or an end-group tag; callers embedding the rule in a larger stream must
    // set the length limit themselves, as readMessage does.
    return new JsonSchemaRule().mergeFrom(input);
  }
}
