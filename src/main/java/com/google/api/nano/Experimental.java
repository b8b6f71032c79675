/*
 * Holds five optional nested configuration messages and converts them to and from the protocol
 * buffer wire format. writeTo and computeSerializedSize visit the same non-null fields in the same
 * ascending field order (1, 2, 5, 7, 8). That way the size counted for the message matches the
 * bytes later written. mergeFrom reverses that mapping tag by tag, and both static parseFrom
 * methods start it from a freshly cleared instance. A null field means absent: it is neither
 * written nor counted, and it stays null after parsing unless its tag appears.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class Experimental extends MessageNano {
  /**
   * Shared zero-length array built on first request; volatile so that the double-checked lock in
   * emptyArray publishes a fully constructed array to other threads.
   */
  private static volatile Experimental[] _emptyArray;
  public Codegen codegen;
  public AdvancedServiceConfig advanced;
  public ServiceControlConfig serviceControl;
  public ServiceManagementConfig serviceManagement;
  public AuthorizationConfig authorization;

  public static Experimental[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        // Checked a second time under the lock so that two callers racing past the first check
        // still create only one array.
        if (_emptyArray == null) {
          _emptyArray = new Experimental[0];
        }
      }
    }
    return _emptyArray;
  }

  public Experimental() {
    clear();
  }

  public Experimental clear() {
    codegen = null;
    advanced = null;
    serviceControl = null;
    serviceManagement = null;
    authorization = null;
    // -1 marks that no serialized size has been cached for the cleared contents.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.codegen != null) {
      output.writeMessage(1, this.codegen);
    }
    if (this.advanced != null) {
      output.writeMessage(2, this.advanced);
    }
    if (this.serviceControl != null) {
      // Field numbers 3, 4 and 6 are not used here; any such field met in input falls to the
      // default branch of mergeFrom.
      output.writeMessage(5, this.serviceControl);
    }
    if (this.serviceManagement != null) {
      output.writeMessage(7, this.serviceManagement);
    }
    if (this.authorization != null) {
      output.writeMessage(8, this.authorization);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.codegen != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.codegen);
    }
    if (this.advanced != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.advanced);
    }
    if (this.serviceControl != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(5, this.serviceControl);
    }
    if (this.serviceManagement != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(7, this.serviceManagement);
    }
    if (this.authorization != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(8, this.authorization);
    }
    return size;
  }

  @Override
  public Experimental mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // Each tag is (field number << 3) | wire type, and every field here is a length-delimited
      // message of type 2, so field 1 gives 10 and field 8 gives 66. A tag of 0 means input ended.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognised fields are skipped and not kept; false means an end-group tag closed this
          // message, so parsing stops.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // An existing instance is reused, so a second occurrence of field 1 merges into the
          // first instead of replacing it.
          if (this.codegen == null) {
            this.codegen = new Codegen();
          }
          input.readMessage(this.codegen);
          break;
        }
        case 18: {
          if (this.advanced == null) {
            this.advanced = new AdvancedServiceConfig();
          }
          input.readMessage(this.advanced);
          break;
        }
        case 42: {
          if (this.serviceControl == null) {
            this.serviceControl = new ServiceControlConfig();
          }
          input.readMessage(this.serviceControl);
          break;
        }
        case 58: {
          if (this.serviceManagement == null) {
            this.serviceManagement = new ServiceManagementConfig();
          }
          input.readMessage(this.serviceManagement);
          break;
        }
        case 66: {
          if (this.authorization == null) {
            this.authorization = new AuthorizationConfig();
          }
          input.readMessage(this.authorization);
          break;
        }
      }
    }
  }

  public static Experimental parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Parses a complete byte array into a fresh instance; bytes that do not form a valid message
    // surface as InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new Experimental(), data);
  }

  public static Experimental parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new Experimental().mergeFrom(input);
  }
}
