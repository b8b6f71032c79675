/*
 * Holds six long values under field numbers 1 to 5 and 8, with 6 and 7 unused here, and converts
 * them to and from the protocol buffer nano wire format. Each value is written as a varint only
 * when it is nonzero, so an instance with all six at 0 writes nothing of its own. writeTo and
 * computeSerializedSize must stay in step field by field. mergeFrom maps each varint tag back to
 * its field and skips unknown ones, so data under other field numbers does not break parsing.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ContactRelationship extends MessageNano {

    /**
     * Shared zero-length array, created once under the library-wide lock.
     */
    private static volatile ContactRelationship[] _emptyArray;

    public static ContactRelationship[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ContactRelationship[0];
                }
            }
        }
        return _emptyArray;
    }

    public long lastContact;

    public long sentInviteTo;

    public long wasInvitedBy;

    public long acceptedTheirInvite;

    public long amBlockingSince;

    public long unreadMessageCount;

    public ContactRelationship() {
        clear();
    }

    public ContactRelationship clear() {
        lastContact = 0L;
        sentInviteTo = 0L;
        wasInvitedBy = 0L;
        acceptedTheirInvite = 0L;
        amBlockingSince = 0L;
        unreadMessageCount = 0L;
        // -1 forces the size to be recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Zero is the default and is left off the wire, so reading cannot tell a stored 0 from an
        // absent field.
        if (this.lastContact != 0L) {
            output.writeInt64(1, this.lastContact);
        }
        if (this.sentInviteTo != 0L) {
            output.writeInt64(2, this.sentInviteTo);
        }
        if (this.wasInvitedBy != 0L) {
            output.writeInt64(3, this.wasInvitedBy);
        }
        if (this.acceptedTheirInvite != 0L) {
            output.writeInt64(4, this.acceptedTheirInvite);
        }
        if (this.amBlockingSince != 0L) {
            output.writeInt64(5, this.amBlockingSince);
        }
        // This is field number 8, not 6, so the tag written is 64.
        if (this.unreadMessageCount != 0L) {
            output.writeInt64(8, this.unreadMessageCount);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.lastContact != 0L) {
            // Adds the tag byte plus the varint. For example, 300 takes one tag byte and two value
            // bytes, 3 in all, while any negative value takes ten value bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.lastContact);
        }
        if (this.sentInviteTo != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.sentInviteTo);
        }
        if (this.wasInvitedBy != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.wasInvitedBy);
        }
        if (this.acceptedTheirInvite != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.acceptedTheirInvite);
        }
        if (this.amBlockingSince != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.amBlockingSince);
        }
        if (this.unreadMessageCount != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.unreadMessageCount);
        }
        return size;
    }

    @Override
    public ContactRelationship mergeFrom(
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
                // Each tag is the field number times 8, with wire type 0 (varint): tags 8, 16, 24,
                // 32 and 40 stand for fields 1 to 5.
                case 8: {
                    this.lastContact = input.readInt64();
                    break;
                }
                case 16: {
                    this.sentInviteTo = input.readInt64();
                    break;
                }
                case 24: {
                    this.wasInvitedBy = input.readInt64();
                    break;
                }
                case 32: {
                    this.acceptedTheirInvite = input.readInt64();
                    break;
                }
                case 40: {
                    this.amBlockingSince = input.readInt64();
                    break;
                }
                // Tag 64 is field 8. Varint fields 6 and 7 reach the default branch and are
                // skipped.
                case 64: {
                    this.unreadMessageCount = input.readInt64();
                    break;
                }
            }
        }
    }

    public static ContactRelationship parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new ContactRelationship(), data);
    }

    /**
     * Parses from a caller-supplied stream until it ends or an end-group tag appears.
     */
    public static ContactRelationship parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new ContactRelationship().mergeFrom(input);
    }
}
