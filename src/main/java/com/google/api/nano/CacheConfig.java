/*
 * Holds cache settings as an extendable protobuf nano message: a strategy code, several integer
 * limits and a disabled flag. writeTo and computeSerializedSize handle the fields in field-number
 * order, strategy through disabled, omitting zero values and a false flag, then defer to the
 * superclass, which accounts for stored unknown fields. mergeFrom reads tags until input ends.
 * Unknown fields are stored rather than skipped, including strategy values outside the three
 * CacheStrategy codes, so they are written back on re-serialization.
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
 * Caching configuration.
 * </pre>
 */
public final class CacheConfig extends ExtendableMessageNano<CacheConfig> {

  /**
   * Shared zero-length array, created lazily with double-checked locking on the nano init lock.
   */
  private static volatile CacheConfig[] _emptyArray;
  public static CacheConfig[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new CacheConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <pre>
   * If true, caching will be disabled.
   * </pre>
   *
   * <code>optional bool disabled = 6;</code>
   */
  public boolean disabled;
  /**
   * <pre>
   * Choice of strategy.
   * </pre>
   *
   * <code>optional .google.api.CacheStrategy strategy = 1;</code>
   */
  public int strategy;
  /**
   * <pre>
   * Maximum memcache lifetime in seconds.
   * </pre>
   *
   * <code>optional int32 lifetime_seconds = 2;</code>
   */
  public int lifetimeSeconds;
  /**
   * <pre>
   * Max size of the local cache in bytes.
   * </pre>
   *
   * <code>optional int32 local_cache_size_bytes = 3;</code>
   */
  public int localCacheSizeBytes;
  /**
   * <pre>
   * RPC timeout for memcache get/set operations in milliseconds.
   * </pre>
   *
   * <code>optional int32 memcacheg_rpc_timeout_ms = 4;</code>
   */
  public int memcachegRpcTimeoutMs;
  /**
   * <pre>
   * Refresh threshold in seconds.
   * </pre>
   *
   * <code>optional int32 refresh_threshold_seconds = 5;</code>
   */
  public int refreshThresholdSeconds;

  public CacheConfig() {
    clear();
  }

  public CacheConfig clear() {
    disabled = false;
    strategy = 0;
    lifetimeSeconds = 0;
    localCacheSizeBytes = 0;
    memcachegRpcTimeoutMs = 0;
    refreshThresholdSeconds = 0;
    // Drops unknown fields kept from an earlier parse, so a cleared message starts empty.
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // Zero is the default and is not written, so LOCAL_ONLY (0) and an unset strategy are
    // identical on the wire.
    if (strategy != 0) {
      output.writeInt32(1, strategy);
    }
    if (lifetimeSeconds != 0) {
      // A negative int32 is written as a 10-byte varint, so negative values cost far more bytes
      // than small positive ones.
      output.writeInt32(2, lifetimeSeconds);
    }
    if (localCacheSizeBytes != 0) {
      output.writeInt32(3, localCacheSizeBytes);
    }
    if (memcachegRpcTimeoutMs != 0) {
      output.writeInt32(4, memcachegRpcTimeoutMs);
    }
    if (refreshThresholdSeconds != 0) {
      output.writeInt32(5, refreshThresholdSeconds);
    }
    // disabled is field 6, so it is written last even though it is declared first.
    if (disabled) {
      output.writeBool(6, disabled);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (strategy != 0) {
      // computeInt32Size counts the tag byte plus the varint, so a strategy of 2 takes 1 + 1 = 2
      // bytes.
      size += CodedOutputByteBufferNano.computeInt32Size(1, strategy);
    }
    if (lifetimeSeconds != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, lifetimeSeconds);
    }
    if (localCacheSizeBytes != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, localCacheSizeBytes);
    }
    if (memcachegRpcTimeoutMs != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, memcachegRpcTimeoutMs);
    }
    if (refreshThresholdSeconds != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, refreshThresholdSeconds);
    }
    if (disabled) {
      size += CodedOutputByteBufferNano.computeBoolSize(6, disabled);
    }
    return size;
  }

  @Override
  public CacheConfig mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          // done
          return this;
        default: {
          // Unknown tags are kept through the superclass so they can be written back out; a false
          // return ends this message.
          if (!super.storeUnknownField(input, tag)) {
            // done
            return this;
          }
          break;
        }
        case 8: {
          // The position is saved before reading so that an unrecognized value can be rewound and
          // stored as raw bytes.
          int initialPos = input.getPosition();
          int value = input.readInt32();
          switch (value) {
            case CacheStrategy.LOCAL_ONLY:
            case CacheStrategy.MEMCACHE_ONLY:
            case CacheStrategy.LOCAL_AND_MEMCACHE:
              strategy = value;
              break;
            default:
              // For a value such as 7, strategy keeps its prior value, and the varint is recorded
              // under tag 8 as an unknown field instead.
              input.rewindToPosition(initialPos);
              // Failed to parse this enum, store as unknown.
              storeUnknownField(input, tag);
          }
          break;
        }
        case 16: {
          lifetimeSeconds = input.readInt32();
          break;
        }
        case 24: {
          localCacheSizeBytes = input.readInt32();
          break;
        }
        case 32: {
          memcachegRpcTimeoutMs = input.readInt32();
          break;
        }
        case 40: {
          refreshThresholdSeconds = input.readInt32();
          break;
        }
        case 48: {
          // Any nonzero varint reads as true.
          disabled = input.readBool();
          break;
        }
      }
    }
  }

  public static CacheConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new CacheConfig(), data);
  }

  public static CacheConfig parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new CacheConfig().mergeFrom(input);
  }
}
