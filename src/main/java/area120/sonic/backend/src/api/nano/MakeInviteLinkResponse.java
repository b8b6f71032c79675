/*
 * Response carrying one link string as field 1. writeTo and computeSerializedSize both skip a null
 * or empty link, which keeps the precomputed size equal to the bytes written. mergeFrom assigns
 * link from each tag 10 and discards other fields.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MakeInviteLinkResponse extends MessageNano {

    public String link;

    public MakeInviteLinkResponse() {
        clear();
    }

    public MakeInviteLinkResponse clear() {
        // The empty-string default is what a reader sees when the sender left link unset.
        link = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.link != null && !this.link.equals("")) {
            output.writeString(1, this.link);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.link != null && !this.link.equals("")) {
            // Strings of 128 or more UTF-8 bytes need a two-byte length prefix, so a 200-byte link
            // adds 1 + 2 + 200 = 203 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.link);
        }
        return size;
    }

    @Override
    public MakeInviteLinkResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.link = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Wraps the array and runs mergeFrom on a new instance. A truncated or malformed array is
     * reported as InvalidProtocolBufferNanoException.
     */
    public static MakeInviteLinkResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MakeInviteLinkResponse(), data);
    }

    public static MakeInviteLinkResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MakeInviteLinkResponse().mergeFrom(input);
    }
}
