/*
 * Encodes and decodes a protocol buffer message with an email string (field 1) and a nested User
 * message (field 2). writeTo and computeSerializedSize mirror each other: the email is left out
 * when null or empty and the user when null. computeMessageSize counts the nested message's length
 * prefix along with its bytes. Both parseFrom methods start from a cleared request, so input
 * without field 2 leaves user null.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RegisterUserRequest extends MessageNano {

    public String email;

    /**
     * Null means no user; clear() sets it so, and writeTo then writes no field 2.
     */
    public User user;

    public RegisterUserRequest() {
        clear();
    }

    public RegisterUserRequest clear() {
        email = "";
        user = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.email != null && !this.email.equals("")) {
            output.writeString(1, this.email);
        }
        if (this.user != null) {
            output.writeMessage(2, this.user);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.email != null && !this.email.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.email);
        }
        if (this.user != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
        }
        return size;
    }

    @Override
    public RegisterUserRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.email = input.readString();
                    break;
                }
                case 18: {
                    // Tag 18 is field 2, length-delimited. A User is created only when absent, so
                    // a second field 2 in the input merges into the first, while a repeated email
                    // (tag 10) simply overwrites.
                    if (this.user == null) {
                        this.user = new User();
                    }
                    input.readMessage(this.user);
                    break;
                }
            }
        }
    }

    public static RegisterUserRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RegisterUserRequest(), data);
    }

    public static RegisterUserRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RegisterUserRequest().mergeFrom(input);
    }
}
