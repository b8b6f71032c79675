/*
 * Encodes a response holding an int action code (field 1) and a nested User message (field 2), in
 * the protocol buffer nano wire format. The nested message is written with a length prefix, so its
 * serialized size enters both writing and size counting. When reading, a repeated field-2 entry
 * merges into the existing User instead of replacing it.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ContactActionResponse extends MessageNano {

    /**
     * Lazily built shared empty array, using double-checked locking.
     */
    private static volatile ContactActionResponse[] _emptyArray;

    public static ContactActionResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ContactActionResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public int action;

    public User targetUser;

    public ContactActionResponse() {
        clear();
    }

    public ContactActionResponse clear() {
        action = 0;
        // Null, not an empty User, marks the field as absent; writeTo and computeSerializedSize
        // both test for null.
        targetUser = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.action != 0) {
            // An action of 0 is the default and is omitted.
            output.writeInt32(1, this.action);
        }
        if (this.targetUser != null) {
            output.writeMessage(2, this.targetUser);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.action != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.action);
        }
        if (this.targetUser != null) {
            // Counts the tag, the length prefix and the User's own serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.targetUser);
        }
        return size;
    }

    @Override
    public ContactActionResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped, and an end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.action = input.readInt32();
                    break;
                }
                case 18: {
                    // Creates the User lazily and merges into it, so several field-2 entries in
                    // one input combine their fields.
                    if (this.targetUser == null) {
                        this.targetUser = new User();
                    }
                    // readMessage reads the length prefix and confines the nested parse to that
                    // many bytes.
                    input.readMessage(this.targetUser);
                    break;
                }
            }
        }
    }

    public static ContactActionResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new ContactActionResponse(), data);
    }

    public static ContactActionResponse parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new ContactActionResponse().mergeFrom(input);
    }
}
