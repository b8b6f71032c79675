/*
 * Protocol buffer message that combines an int32 messageType, a byte payload, sender and recipient
 * Endpoints and a messageId string, as fields 1 to 5. Each field is written only when it differs
 * from its default (zero, empty or null), and computeSerializedSize checks the same conditions in
 * the same order. mergeFrom overwrites scalars and bytes with the last value read and merges
 * repeated Endpoint fields into the existing instances.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Message extends MessageNano {

    public int messageType;

    public byte[] content;

    public Endpoint sender;

    public Endpoint recipient;

    public String messageId;

    public Message() {
        clear();
    }

    public Message clear() {
        messageType = 0;
        // content starts as the WireFormatNano empty-array constant rather than null. writeTo
        // treats null and empty alike.
        content = WireFormatNano.EMPTY_BYTES;
        sender = null;
        recipient = null;
        messageId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.messageType != 0) {
            output.writeInt32(1, this.messageType);
        }
        // An empty payload is dropped, so a receiver cannot tell empty content from missing
        // content.
        if (this.content != null && this.content.length > 0) {
            output.writeBytes(2, this.content);
        }
        if (this.sender != null) {
            output.writeMessage(3, this.sender);
        }
        if (this.recipient != null) {
            output.writeMessage(4, this.recipient);
        }
        if (this.messageId != null && !this.messageId.equals("")) {
            output.writeString(5, this.messageId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.messageType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.messageType);
        }
        if (this.content != null && this.content.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
        }
        if (this.sender != null) {
            // Nested Endpoint sizes are computed here and cached in each Endpoint. writeMessage
            // then reuses them as length prefixes, so sender and recipient must not change between
            // sizing and writing.
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.sender);
        }
        if (this.recipient != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.recipient);
        }
        if (this.messageId != null && !this.messageId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.messageId);
        }
        return size;
    }

    @Override
    public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tags follow field << 3 | wire type: 8 is field 1 as a varint, and 18, 26, 34 and
                // 42 are fields 2 to 5, length-delimited.
                case 8: {
                    this.messageType = input.readInt32();
                    break;
                }
                case 18: {
                    // A second field 2 replaces the earlier content rather than appending to it.
                    this.content = input.readBytes();
                    break;
                }
                case 26: {
                    // Endpoints are created only when their field appears, so a message without a
                    // sender keeps sender null after parsing.
                    if (this.sender == null) {
                        this.sender = new Endpoint();
                    }
                    input.readMessage(this.sender);
                    break;
                }
                case 34: {
                    if (this.recipient == null) {
                        this.recipient = new Endpoint();
                    }
                    input.readMessage(this.recipient);
                    break;
                }
                case 42: {
                    this.messageId = input.readString();
                    break;
                }
            }
        }
    }

    public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Message(), data);
    }

    public static Message parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Message().mergeFrom(input);
    }
}
