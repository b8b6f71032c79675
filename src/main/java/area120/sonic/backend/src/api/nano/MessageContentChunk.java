/*
 * Encodes and decodes a protocol buffer message of four fields: an id string (1), a chunk number
 * (2), the chunk bytes (3) and an end flag (4). writeTo and computeSerializedSize test the fields
 * in the same order with the same conditions, so the size the base class caches in cachedSize
 * matches the bytes written. A field at its default (empty string, 0, empty array, false) goes
 * into neither. mergeFrom reads tags until input ends, and both parseFrom methods merge into a
 * freshly cleared instance.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MessageContentChunk extends MessageNano {

    public String id;

    public int chunkId;

    public byte[] contentChunk;

    public boolean endOfContent;

    /**
     * Calling clear() starts every field at its default and cachedSize at -1, the mark for a size
     * not yet computed.
     */
    public MessageContentChunk() {
        clear();
    }

    public MessageContentChunk clear() {
        id = "";
        chunkId = 0;
        contentChunk = WireFormatNano.EMPTY_BYTES;
        endOfContent = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A null id is treated like an empty one: nothing is written, so parsing into a new
        // instance leaves id as the empty string that clear() set.
        if (this.id != null && !this.id.equals("")) {
            output.writeString(1, this.id);
        }
        if (this.chunkId != 0) {
            output.writeInt32(2, this.chunkId);
        }
        if (this.contentChunk != null && this.contentChunk.length > 0) {
            output.writeBytes(3, this.contentChunk);
        }
        if (this.endOfContent) {
            output.writeBool(4, this.endOfContent);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.id != null && !this.id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        }
        if (this.chunkId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.chunkId);
        }
        if (this.contentChunk != null && this.contentChunk.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.contentChunk);
        }
        if (this.endOfContent) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.endOfContent);
        }
        return size;
    }

    @Override
    public MessageContentChunk mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag is field number times 8 plus wire type: 10 is field 1 length-delimited, 16
        // field 2 varint, 26 field 3 length-delimited and 32 field 4 varint. Tag 0 marks the end
        // of input. A Java switch jumps by value, so the default case sitting first does not
        // shadow the later cases, and a field seen twice keeps the later value.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.id = input.readString();
                    break;
                }
                case 16: {
                    this.chunkId = input.readInt32();
                    break;
                }
                case 26: {
                    this.contentChunk = input.readBytes();
                    break;
                }
                case 32: {
                    this.endOfContent = input.readBool();
                    break;
                }
            }
        }
    }

    public static MessageContentChunk parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MessageContentChunk(), data);
    }

    public static MessageContentChunk parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MessageContentChunk().mergeFrom(input);
    }
}
