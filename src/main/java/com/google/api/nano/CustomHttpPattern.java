/*
 * Holds a custom verb name (kind) and the path it matches, and converts the pair to and from the
 * protobuf wire format. writeTo and computeSerializedSize both skip null or empty strings, so a
 * cleared instance encodes to nothing. mergeFrom overwrites each field with the last value read
 * and stops at end of input.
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
 * A custom pattern is used for defining custom HTTP verb.
 */
public final class CustomHttpPattern extends
        MessageNano {

    private static volatile CustomHttpPattern[] _emptyArray;
    public static CustomHttpPattern[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CustomHttpPattern[0];
                }
            }
        }
        // Returns the single shared zero-length array, created under the library's lock on first
        // use.
        return _emptyArray;
    }

    /**
     * The name of this custom verb.
     */
    public String kind;

    /**
     * The path matched by this custom verb.
     */
    public String path;

    public CustomHttpPattern() {
        clear();
    }

    /**
     * Resets both strings to "" rather than null and marks the cached size unknown; returns this
     * so calls can be chained.
     */
    public CustomHttpPattern clear() {
        kind = "";
        path = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (kind != null && !kind.equals("")) {
            output.writeString(1, kind);
        }
        // An empty path cannot be told apart from an absent one on the wire; after a round trip
        // both read back as "".
        if (path != null && !path.equals("")) {
            output.writeString(2, path);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must stay in step with writeTo: each string counted here is exactly one written there,
        // tag and length prefix included.
        int size = super.computeSerializedSize();
        if (kind != null && !kind.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, kind);
        }
        if (path != null && !path.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, path);
        }
        return size;
    }

    @Override
    public CustomHttpPattern mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 10 is field 1 and 18 is field 2, both length-delimited; a field seen twice keeps the
            // later value.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // Done.
                        return this;
                    }
                    break;
                }
                case 10: {
                    kind = input.readString();
                    break;
                }
                case 18: {
                    path = input.readString();
                    break;
                }
            }
        }
    }

    public static CustomHttpPattern parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a new instance.
        return MessageNano.mergeFrom(new CustomHttpPattern(), data);
    }

    public static CustomHttpPattern parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        // Consumes the stream until a zero tag, so the input must be limited to this message's
        // bytes.
        return new CustomHttpPattern().mergeFrom(input);
    }
}
