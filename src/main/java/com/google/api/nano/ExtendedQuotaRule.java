/*
 * Carries a selector string, a cache switch and a cache lifetime in seconds, mapped to protocol
 * buffer fields 1 to 3. This class differs from the plain messages beside it: mergeFrom keeps
 * unknown and extension fields through storeUnknownField, and super.writeTo writes them back. They
 * therefore survive a parse and re-serialize round trip, while clear discards them.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class ExtendedQuotaRule extends ExtendableMessageNano<ExtendedQuotaRule> {
  private static volatile ExtendedQuotaRule[] _emptyArray;
  public String selector;
  public boolean enableCache;
  public int quotaCacheLifetimeSeconds;

  public static ExtendedQuotaRule[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ExtendedQuotaRule[0];
        }
      }
    }
    return _emptyArray;
  }

  public ExtendedQuotaRule() {
    clear();
  }

  public ExtendedQuotaRule clear() {
    selector = "";
    enableCache = false;
    quotaCacheLifetimeSeconds = 0;
    // Drops any unknown field data kept from an earlier mergeFrom, so a reused instance does not
    // carry it into the next write.
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Default values (empty string, false, 0) are left out, so a cleared rule writes nothing but
    // its stored unknown fields. computeSerializedSize below must test exactly the same
    // conditions, or the computed size stops matching the written bytes.
    if (this.selector != null && !this.selector.equals("")) {
      output.writeString(1, this.selector);
    }
    if (this.enableCache) {
      output.writeBool(2, this.enableCache);
    }
    if (this.quotaCacheLifetimeSeconds != 0) {
      // Only 0 is skipped, so a negative lifetime is still written, and as an int32 varint it
      // takes ten bytes.
      output.writeInt32(3, this.quotaCacheLifetimeSeconds);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.selector != null && !this.selector.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.selector);
    }
    if (this.enableCache) {
      size += CodedOutputByteBufferNano.computeBoolSize(2, this.enableCache);
    }
    if (this.quotaCacheLifetimeSeconds != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.quotaCacheLifetimeSeconds);
    }
    return size;
  }

  @Override
  public ExtendedQuotaRule mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Stores the raw bytes of the unrecognised field in unknownFieldData; false means an
          // end-group tag closed this message.
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.selector = input.readString();
          break;
        }
        case 16: {
          this.enableCache = input.readBool();
          break;
        }
        // 24 is field 3 with varint wire type: (3 << 3) | 0.
        case 24: {
          this.quotaCacheLifetimeSeconds = input.readInt32();
          break;
        }
      }
    }
  }

  public static ExtendedQuotaRule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ExtendedQuotaRule(), data);
  }

  public static ExtendedQuotaRule parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Reads until tag 0 or an end-group tag; used when the stream holds exactly this message or
    // when a caller has already set a length limit.
    return new ExtendedQuotaRule().mergeFrom(input);
  }
}
