/*
 * Request that pairs a nested Message, field 1, with a senderFirebaseIdToken string, field 2. A
 * null message and an empty token are both omitted on write. computeSerializedSize counts exactly
 * the same fields, so MessageNano's precomputed lengths line up with writeTo. mergeFrom reads tags
 * 10 and 18, builds the nested Message the first time it appears and merges later copies into it.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CreateMessageRequest extends MessageNano {

    public Message message;

    public String senderFirebaseIdToken;

    public CreateMessageRequest() {
        clear();
    }

    public CreateMessageRequest clear() {
        // The default is null, not an empty Message, so an unset message adds no bytes.
        message = null;
        senderFirebaseIdToken = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.message != null) {
            output.writeMessage(1, this.message);
        }
        if (this.senderFirebaseIdToken != null && !this.senderFirebaseIdToken.equals("")) {
            output.writeString(2, this.senderFirebaseIdToken);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.message != null) {
            // computeMessageSize includes the tag, the nested length prefix and the nested
            // message's own size. The nested message caches that size, so it must not change
            // between this call and writeTo.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.message);
        }
        if (this.senderFirebaseIdToken != null && !this.senderFirebaseIdToken.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.senderFirebaseIdToken);
        }
        return size;
    }

    @Override
    public CreateMessageRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Reusing an existing instance makes a repeated field 1 merge into one Message
                    // rather than replace it. Scalars are overwritten by the later copy.
                    if (this.message == null) {
                        this.message = new Message();
                    }
                    input.readMessage(this.message);
                    break;
                }
                case 18: {
                    this.senderFirebaseIdToken = input.readString();
                    break;
                }
            }
        }
    }

    public static CreateMessageRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CreateMessageRequest(), data);
    }

    public static CreateMessageRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CreateMessageRequest().mergeFrom(input);
    }
}
