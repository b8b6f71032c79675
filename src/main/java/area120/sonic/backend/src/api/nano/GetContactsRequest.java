/*
 * Request made of five boolean flags, fields 1 to 5, whose names describe which kinds of contacts
 * or groups to include. Only true flags reach the wire. False is the default, so writeTo and
 * computeSerializedSize skip it, and a reader that finds a flag missing sees false. mergeFrom maps
 * varint tags 8, 16, 24, 32 and 40 to the five flags in order.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetContactsRequest extends MessageNano {

    public boolean includeGroups;

    public boolean includeIHaveInvited;

    public boolean includePendingMyAcceptance;

    public boolean includeIHaveAccepted;

    public boolean includeIHaveBlocked;

    public GetContactsRequest() {
        clear();
    }

    public GetContactsRequest clear() {
        // Every flag starts false, which is also how an omitted field decodes, so a cleared
        // request serializes to zero bytes.
        includeGroups = false;
        includeIHaveInvited = false;
        includePendingMyAcceptance = false;
        includeIHaveAccepted = false;
        includeIHaveBlocked = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Field numbers here must stay in step with computeSerializedSize and with the tags in
        // mergeFrom. Renumbering in one place alone breaks the wire contract.
        if (this.includeGroups) {
            output.writeBool(1, this.includeGroups);
        }
        if (this.includeIHaveInvited) {
            output.writeBool(2, this.includeIHaveInvited);
        }
        if (this.includePendingMyAcceptance) {
            output.writeBool(3, this.includePendingMyAcceptance);
        }
        if (this.includeIHaveAccepted) {
            output.writeBool(4, this.includeIHaveAccepted);
        }
        if (this.includeIHaveBlocked) {
            output.writeBool(5, this.includeIHaveBlocked);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.includeGroups) {
            // Each true flag costs 2 bytes, one tag byte and one value byte, so a request with all
            // five set serializes to 10 bytes.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.includeGroups);
        }
        if (this.includeIHaveInvited) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.includeIHaveInvited);
        }
        if (this.includePendingMyAcceptance) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.includePendingMyAcceptance);
        }
        if (this.includeIHaveAccepted) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.includeIHaveAccepted);
        }
        if (this.includeIHaveBlocked) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.includeIHaveBlocked);
        }
        return size;
    }

    @Override
    public GetContactsRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown field numbers are skipped and discarded, so extra fields from the
                    // sender don't fail the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Each tag is the field number shifted left three bits with varint wire type 0:
                // field 1 gives 8 and field 5 gives 40.
                case 8: {
                    // readBool treats any nonzero varint as true, and a flag repeated in the
                    // stream keeps its last value.
                    this.includeGroups = input.readBool();
                    break;
                }
                case 16: {
                    this.includeIHaveInvited = input.readBool();
                    break;
                }
                case 24: {
                    this.includePendingMyAcceptance = input.readBool();
                    break;
                }
                case 32: {
                    this.includeIHaveAccepted = input.readBool();
                    break;
                }
                case 40: {
                    this.includeIHaveBlocked = input.readBool();
                    break;
                }
            }
        }
    }

    public static GetContactsRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetContactsRequest(), data);
    }

    public static GetContactsRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetContactsRequest().mergeFrom(input);
    }
}
