/*
 * Holds one selector string and one restriction string as a protocol buffer message, and converts
 * them to and from the wire format. clear() sets both fields to "", and writeTo() and
 * computeSerializedSize() skip any field that is null or "". Because of this, a default message
 * serializes to zero bytes. mergeFrom() overwrites each field it reads and skips unknown tags.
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
 * A visibility rule provides visibility configuration for an individual API
 * element.
 * </pre>
 */
public final class VisibilityRule extends MessageNano {
  private static volatile VisibilityRule[] _emptyArray;
  public static VisibilityRule[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      // The field is volatile, and it is checked a second time inside the shared lock, so
      // concurrent callers all get the same zero-length array.
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new VisibilityRule[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <pre>
   * Selects an API element.
   * </pre>
   *
   * <code>optional string selector = 1;</code>
   */
  public String selector;
  /**
   * <pre>
   * A comma-separated list of restrictions.  Each restriction has the form
   *
   * [:GROUP_NAME:]TAG
   *
   * </pre>
   *
   * <code>optional string restriction = 2;</code>
   */
  public String restriction;

  public VisibilityRule() {
    clear();
  }

  public VisibilityRule clear() {
    selector = "";
    restriction = "";
    // A value of -1 marks the cached serialized size as not yet computed. That size is kept on the
    // message, so it must be reset whenever the message's contents are cleared.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (this.selector != null && !this.selector.equals("")) {
      output.writeString(1, this.selector);
    }
    if (this.restriction != null && !this.restriction.equals("")) {
      output.writeString(2, this.restriction);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // super.computeSerializedSize() is the starting point here, and fields 1 and 2 add their sizes
    // only under the same null-or-empty tests that writeTo() uses.
    int size = super.computeSerializedSize();
    if (this.selector != null && !this.selector.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.selector);
    }
    if (this.restriction != null && !this.restriction.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.restriction);
    }
    return size;
  }

  @Override
  public VisibilityRule mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      // readTag() returns 0 when the input has no more bytes. Tag 10 is field 1 and tag 18 is
      // field 2, both length-delimited. A repeated field just replaces the earlier value.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped and not kept. If the call returns false, parsing stops and
          // the message is returned as it stands.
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
          this.restriction = input.readString();
          break;
        }
      }
    }
  }

  public static VisibilityRule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new VisibilityRule(), data);
  }

  public static VisibilityRule parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new VisibilityRule().mergeFrom(input);
  }
}
