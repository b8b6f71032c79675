/*
 * Message carrying one code string as field 1 on the nano runtime. clear resets code to empty and
 * invalidates the cached size. writeTo and computeSerializedSize include the field only when it is
 * non-empty. The parseFrom helpers build a fresh instance and run mergeFrom over bytes or a
 * stream.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class InviteCodeInfo extends MessageNano {

    public String code;

    public InviteCodeInfo() {
        clear();
    }

    public InviteCodeInfo clear() {
        code = "";
        // Resetting cachedSize matters when a reused instance is cleared, or a stale size could be
        // used when this message is nested in another.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != null && !this.code.equals("")) {
            output.writeString(1, this.code);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.code != null && !this.code.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.code);
        }
        return size;
    }

    @Override
    public InviteCodeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // readString decodes UTF-8. If field 1 appears more than once, the later value
                    // replaces the earlier one.
                    this.code = input.readString();
                    break;
                }
            }
        }
    }

    public static InviteCodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes surface as InvalidProtocolBufferNanoException rather than a general
        // IOException.
        return MessageNano.mergeFrom(new InviteCodeInfo(), data);
    }

    public static InviteCodeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new InviteCodeInfo().mergeFrom(input);
    }
}
