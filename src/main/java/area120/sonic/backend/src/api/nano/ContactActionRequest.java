/*
 * Encodes a request made of an int action code (field 1) and two strings (fields 2 and 3) in the
 * protocol buffer nano wire format. clear() sets the defaults, and writeTo emits only non-default
 * fields. computeSerializedSize counts those same fields, and mergeFrom reads them back while
 * ignoring unknown tags.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ContactActionRequest extends MessageNano {

    /**
     * Shared zero-length array, created once under the library-wide lazy-init lock.
     */
    private static volatile ContactActionRequest[] _emptyArray;

    public static ContactActionRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ContactActionRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public int action;

    public String targetUser;

    public String referralToken;

    public ContactActionRequest() {
        clear();
    }

    public ContactActionRequest clear() {
        // 0 is both the default and the value of ContactAction.INVITE_USER. An action of 0 is
        // therefore never written and decodes back to 0 from its absence.
        action = 0;
        targetUser = "";
        referralToken = "";
        // Resets the cached size so that the next query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // A negative action would be written as a ten-byte varint, because protobuf sign-extends
        // int32 values to 64 bits.
        if (this.action != 0) {
            output.writeInt32(1, this.action);
        }
        if (this.targetUser != null && !this.targetUser.equals("")) {
            output.writeString(2, this.targetUser);
        }
        if (this.referralToken != null && !this.referralToken.equals("")) {
            output.writeString(3, this.referralToken);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.action != 0) {
            // For codes 1 to 5 this adds two bytes: tag byte 8 and a one-byte varint.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.action);
        }
        if (this.targetUser != null && !this.targetUser.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.targetUser);
        }
        if (this.referralToken != null && !this.referralToken.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.referralToken);
        }
        return size;
    }

    @Override
    public ContactActionRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; a false result means an end-group tag, which ends
                    // the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a varint, and tags 18 and 26 are fields 2 and 3,
                // length-delimited.
                case 8: {
                    this.action = input.readInt32();
                    break;
                }
                case 18: {
                    this.targetUser = input.readString();
                    break;
                }
                case 26: {
                    this.referralToken = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed or truncated bytes.
     */
    public static ContactActionRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new ContactActionRequest(), data);
    }

    public static ContactActionRequest parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new ContactActionRequest().mergeFrom(input);
    }
}
