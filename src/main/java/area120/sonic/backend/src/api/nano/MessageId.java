/*
 * Encodes and decodes a protocol buffer message with one string field, number 1, held in id. A
 * null or empty id writes nothing, so computeSerializedSize then returns only the base class's
 * share, and parsing zero bytes yields an id of the empty string. mergeFrom stops at tag 0, the
 * end of input. It hands every tag other than 10 to parseUnknownField, which consumes it, and a
 * false result from that call also ends the read.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MessageId extends MessageNano {

    public String id;

    public MessageId() {
        clear();
    }

    public MessageId clear() {
        id = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.id != null && !this.id.equals("")) {
            output.writeString(1, this.id);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.id != null && !this.id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        }
        return size;
    }

    @Override
    public MessageId mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
                case 10: {
                    this.id = input.readString();
                    break;
                }
            }
        }
    }

    public static MessageId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MessageId(), data);
    }

    public static MessageId parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MessageId().mergeFrom(input);
    }
}
