/*
 * Request carrying one groupId string as field 1. clear resets it to empty. writeTo and
 * computeSerializedSize skip it when it is null or empty, so both agree on size. mergeFrom stores
 * the last field 1 it reads and skips fields it doesn't know.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetGroupInfoRequest extends MessageNano {

    public String groupId;

    public GetGroupInfoRequest() {
        clear();
    }

    public GetGroupInfoRequest clear() {
        groupId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // On the wire an empty groupId looks the same as a missing one: both parse back as the
        // empty string.
        if (this.groupId != null && !this.groupId.equals("")) {
            output.writeString(1, this.groupId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.groupId != null && !this.groupId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
        }
        return size;
    }

    @Override
    public GetGroupInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the buffer, or at the end of the enclosing
                // length when this message is parsed as a nested field. Parsing stops there.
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

    public static GetGroupInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetGroupInfoRequest(), data);
    }

    public static GetGroupInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetGroupInfoRequest().mergeFrom(input);
    }
}
