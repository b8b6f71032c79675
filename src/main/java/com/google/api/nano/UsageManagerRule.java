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
 * Defines the mapping between RPCs and UsageManager addresses.
 *
 * UsageManager addresses are consumed by UsageManager backends to do
 * Usage Management. Usage Management includes checking each incoming RPC
 * call against quota and throttle policies, and reporting the completed
 * RPCs.
 *
 * **NOTE:** All service configuration rules follow &quot;last one wins&quot; order.
 * </pre>
 */
public final class UsageManagerRule extends
    ExtendableMessageNano<UsageManagerRule> {
  private static volatile UsageManagerRule[] _emptyArray;
  /**
   * Returns one shared zero-length array, created lazily under the library-wide lock. The volatile
   * field and the second null check keep it to a single published instance.
   */
  public static UsageManagerRule[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UsageManagerRule[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <pre>
   * Selects the methods to which this rule applies.
   * Use &apos;*&apos; to indicate all methods in all APIs.
   *
   * Examples:
   *   * Selector with the fully-qualified name of a method
   *     - google.pubsub.v1.Publisher.CreateTopic
   *
   *   * Selector with a fully-qualified-proto-package-level wildcarding:
   *     - google.pubsub.v1.
   *     - google.pubsub.v1*
   *
   *   * Selector for all methods
   *     - *
   * </pre>
   *
   * <code>optional string selector = 1;</code>
   */
  public String selector;
  /**
   * <pre>
   * UsageManager address.
   * </pre>
   *
   * <code>optional string address = 2;</code>
   */
  public String address;
  /**
   * <pre>
   * enable_cache indicates whether the underlying UsageManager backends
   * should do caching.
   * </pre>
   *
   * <code>optional bool enable_cache = 3;</code>
   */
  public boolean enableCache;

  public UsageManagerRule() {
    clear();
  }

  /**
   * Restores proto defaults. Clearing unknownFieldData discards unrecognised fields kept from
   * earlier parsing, and a cachedSize of -1 marks the size as not yet computed.
   */
  public UsageManagerRule clear() {
    selector = "";
    address = "";
    enableCache = false;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  /**
   * Empty strings and false are defaults and are omitted, so they read back as the same values.
   * The super call writes the unknown fields kept by mergeFrom, so they survive a round trip.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (this.selector != null && !this.selector.equals("")) {
      output.writeString(1, this.selector);
    }
    if (this.address != null && !this.address.equals("")) {
      output.writeString(2, this.address);
    }
    if (this.enableCache != false) {
      output.writeBool(3, this.enableCache);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.selector != null && !this.selector.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.selector);
    }
    if (this.address != null && !this.address.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.address);
    }
    if (this.enableCache != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(3, this.enableCache);
    }
    return size;
  }

  @Override
  public UsageManagerRule mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognised fields are kept by the base class instead of dropped. A false result
          // means an end-group tag, which ends this message.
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
          this.address = input.readString();
          break;
        }
        // Tag 24 is field 3 with varint wire type (3 << 3 | 0).
        case 24: {
          this.enableCache = input.readBool();
          break;
        }
      }
    }
  }

  public static UsageManagerRule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new UsageManagerRule(), data);
  }

  public static UsageManagerRule parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new UsageManagerRule().mergeFrom(input);
  }
}
