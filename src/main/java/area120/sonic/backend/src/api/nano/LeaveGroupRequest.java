/*
 * Request carrying one groupId string as field 1. An empty or null groupId is omitted on write and
 * decodes back as empty. computeSerializedSize repeats writeTo's checks, and mergeFrom keeps the
 * last field 1 it meets and skips any other field.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LeaveGroupRequest extends MessageNano {

    public String groupId;

    public LeaveGroupRequest() {
        clear();
    }

    /**
     * Returns this, so a caller can clear and refill an instance in one chain.
     */
    public LeaveGroupRequest clear() {
        groupId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.groupId != null && !this.groupId.equals("")) {
            output.writeString(1, this.groupId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.groupId != null && !this.groupId.equals("")) {
            // Adds the tag, the length varint and the UTF-8 bytes. A 20-character ASCII id gives 1
            // + 1 + 20 = 22 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
        }
        return size;
    }

    @Override
    public LeaveGroupRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.groupId = input.readString();
                    break;
                }
            }
        }
    }

    public static LeaveGroupRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LeaveGroupRequest(), data);
    }

    /**
     * This overload suits a stream that is already positioned. The new message reads until the
     * stream's end or its current limit.
     */
    public static LeaveGroupRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LeaveGroupRequest().mergeFrom(input);
    }
}
