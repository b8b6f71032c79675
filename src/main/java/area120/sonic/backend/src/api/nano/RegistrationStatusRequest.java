/*
 * Encodes and decodes a protocol buffer message with one string field, number 1, held in email. An
 * email that is null or empty is not written, and input without tag 10 leaves the empty string
 * that clear() sets. A receiver therefore sees "" in both cases. The static parseFrom methods
 * create a new instance, whose constructor clears it, and then merge the input into it.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RegistrationStatusRequest extends MessageNano {

    public String email;

    public RegistrationStatusRequest() {
        clear();
    }

    public RegistrationStatusRequest clear() {
        email = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The same null-or-empty test guards computeSerializedSize, so the cached size and the
        // written bytes always agree.
        if (this.email != null && !this.email.equals("")) {
            output.writeString(1, this.email);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.email != null && !this.email.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.email);
        }
        return size;
    }

    @Override
    public RegistrationStatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are consumed and skipped, so input carrying extra fields still
                    // parses and only email is kept.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.email = input.readString();
                    break;
                }
            }
        }
    }

    public static RegistrationStatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RegistrationStatusRequest(), data);
    }

    public static RegistrationStatusRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RegistrationStatusRequest().mergeFrom(input);
    }
}
