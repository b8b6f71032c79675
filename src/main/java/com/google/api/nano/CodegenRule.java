/*
 * Holds a code-generation rule as an extendable protobuf nano message: a selector, a JSON name and
 * a resource-reference flag. The constructor clears every field to its default. writeTo and
 * computeSerializedSize omit empty strings and a false flag under the same tests. mergeFrom reads
 * tags until input ends and keeps unrecognized fields through the superclass. A later occurrence
 * of any field overwrites an earlier one.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * <pre>
 * `Codegen` refines how to generate code for operations.
 * </pre>
 */
public final class CodegenRule extends ExtendableMessageNano<CodegenRule> {

  /**
   * One zero-length array shared by all callers, created on first request under the nano init
   * lock.
   */
  private static volatile CodegenRule[] _emptyArray;
  public static CodegenRule[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new CodegenRule[0];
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
   * Explicit specification of a JSON name for a method parameter.
   * </pre>
   *
   * <code>optional string json_name = 2;</code>
   */
  public String jsonName;
  /**
   * <pre>
   * Whether the parameter references a resource.
   * </pre>
   *
   * <code>optional bool resource_reference = 3;</code>
   */
  public boolean resourceReference;

  public CodegenRule() {
    clear();
  }

  public CodegenRule clear() {
    selector = "";
    jsonName = "";
    resourceReference = false;
    // Discards unknown fields kept from an earlier parse.
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (selector != null && !selector.equals("")) {
      output.writeString(1, selector);
    }
    if (jsonName != null && !jsonName.equals("")) {
      output.writeString(2, jsonName);
    }
    // Only true is written, since false is the default: computeBoolSize(3, true) adds 2 bytes and
    // false adds none.
    if (resourceReference) {
      output.writeBool(3, resourceReference);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (selector != null && !selector.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, selector);
    }
    if (jsonName != null && !jsonName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, jsonName);
    }
    if (resourceReference) {
      size += CodedOutputByteBufferNano.computeBoolSize(3, resourceReference);
    }
    return size;
  }

  @Override
  public CodegenRule mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tags 10 and 18 are fields 1 and 2 as length-delimited strings; 24 is field 3 as a varint.
      switch (tag) {
        case 0:
          // done
          return this;
        default: {
          // Unrecognized fields are stored for re-serialization; a false return ends parsing of
          // this message.
          if (!super.storeUnknownField(input, tag)) {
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
          jsonName = input.readString();
          break;
        }
        case 24: {
          resourceReference = input.readBool();
          break;
        }
      }
    }
  }

  public static CodegenRule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Uses a fresh instance on each call, so the result carries no state from a previous parse.
    return MessageNano.mergeFrom(new CodegenRule(), data);
  }

  public static CodegenRule parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new CodegenRule().mergeFrom(input);
  }
}
