/*
 * A protobuf message of four strings, fields 1 to 4, that writes, sizes and parses itself with
 * protobuf nano. clear, run by the constructor, sets every string to "" and invalidates the cached
 * size. writeTo and computeSerializedSize apply the same non-null, non-empty test to each field,
 * which keeps the length an enclosing message such as Authentication records equal to the bytes
 * produced. mergeFrom dispatches on wire tags until input ends, and parseFrom runs it on a new
 * instance.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AuthProvider extends MessageNano {

  private static volatile AuthProvider[] _emptyArray;
  public static AuthProvider[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AuthProvider[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <code>optional string id = 1;</code>
   */
  public String id;

  /**
   * <code>optional string issuer = 2;</code>
   */
  public String issuer;

  /**
   * <code>optional string jwks_uri = 3;</code>
   */
  public String jwksUri;

  /**
   * <code>optional string audiences = 4;</code>
   */
  public String audiences;

  public AuthProvider() {
    clear();
  }

  public AuthProvider clear() {
    id = "";
    issuer = "";
    jwksUri = "";
    audiences = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Empty strings are left off the wire, so a field set to "" and one never set both read back
    // as "".
    if (id != null && !id.equals("")) {
      output.writeString(1, id);
    }
    if (issuer != null && !issuer.equals("")) {
      output.writeString(2, issuer);
    }
    if (jwksUri != null && !jwksUri.equals("")) {
      output.writeString(3, jwksUri);
    }
    if (audiences != null && !audiences.equals("")) {
      output.writeString(4, audiences);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (id != null && !id.equals("")) {
      size += CodedOutputByteBufferNano
          .computeStringSize(1, id);
    }
    if (issuer != null && !issuer.equals("")) {
      size += CodedOutputByteBufferNano
          .computeStringSize(2, issuer);
    }
    if (jwksUri != null && !jwksUri.equals("")) {
      size += CodedOutputByteBufferNano
          .computeStringSize(3, jwksUri);
    }
    if (audiences != null && !audiences.equals("")) {
      size += CodedOutputByteBufferNano
          .computeStringSize(4, audiences);
    }
    return size;
  }

  @Override
  public AuthProvider mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag yields 0 once the input is exhausted, which ends the merge with the fields read
        // so far.
        case 0:
          return this;
        default: {
          // Unrecognized tags are skipped by the library so extra fields do not break parsing; a
          // false result ends the merge early and returns what was read.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          id = input.readString();
          break;
        }
        case 18: {
          issuer = input.readString();
          break;
        }
        // Tag 26 is field 3 with wire type 2 (3 << 3 | 2), and tag 34 is field 4 the same way; a
        // field seen twice keeps the later value.
        case 26: {
          jwksUri = input.readString();
          break;
        }
        case 34: {
          audiences = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Parses a complete byte array into a new instance; malformed input is reported as
   * InvalidProtocolBufferNanoException.
   */
  public static AuthProvider parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AuthProvider(), data);
  }

  public static AuthProvider parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new AuthProvider().mergeFrom(input);
  }
}
