/*
 * Request message that carries a single username string as protocol buffer field 1 on the nano
 * runtime. The constructor clears it to defaults, and writeTo and computeSerializedSize emit or
 * count the field only when it is non-empty. mergeFrom fills the field from a tag stream and keeps
 * the last value when the field repeats.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CheckUsernameRequest extends MessageNano {

    public String username;

    public CheckUsernameRequest() {
        clear();
    }

    public CheckUsernameRequest clear() {
        username = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.username != null && !this.username.equals("")) {
            output.writeString(1, this.username);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.username != null && !this.username.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.username);
        }
        return size;
    }

    @Override
    public CheckUsernameRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 comes back at the end of input. Tag 10 is field 1 with wire type 2,
            // length-delimited, since 1 << 3 | 2 = 10. Java matches cases by value, so placing the
            // default branch first changes nothing.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields this class doesn't know are skipped and dropped. A false result means
                    // an end-group tag, which stops the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.username = input.readString();
                    break;
                }
            }
        }
    }

    public static CheckUsernameRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CheckUsernameRequest(), data);
    }

    public static CheckUsernameRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CheckUsernameRequest().mergeFrom(input);
    }
}
