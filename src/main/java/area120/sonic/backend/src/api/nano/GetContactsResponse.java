/*
 * Response holding a repeated list of User messages as field 1. writeTo emits each non-null entry
 * as its own length-delimited field 1, and computeSerializedSize adds up the same entries.
 * mergeFrom appends to the existing array, sizing the new array first and then reading each run of
 * consecutive field 1 entries in one pass.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetContactsResponse extends MessageNano {

    public User[] contacts;

    public GetContactsResponse() {
        clear();
    }

    public GetContactsResponse clear() {
        contacts = User.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.contacts != null && this.contacts.length > 0) {
            for (User element : this.contacts) {
                // Null slots are skipped, so they vanish on a round trip and the parsed array can
                // be shorter than the written one.
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.contacts != null && this.contacts.length > 0) {
            for (User element : this.contacts) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public GetContactsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Counts the run of consecutive tag-10 entries from the current position,
                    // including the one whose tag was just read, then rewinds. The array therefore
                    // grows once per run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.contacts == null ? 0 : this.contacts.length;
                    User[] newArray = new User[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.contacts, 0, newArray, 0, i);
                    }
                    // Every entry but the last is followed by readTag, which consumes the next
                    // entry's tag; the count proved that tag is another 10. The last entry is read
                    // without it, so the outer loop reads the following tag. With 2 existing
                    // contacts and a run of 3, the new array has length 5, slots 2 and 3 are read
                    // here and slot 4 below.
                    while (i < newArray.length - 1) {
                        newArray[i] = new User();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new User();
                    input.readMessage(newArray[i]);
                    this.contacts = newArray;
                    break;
                }
            }
        }
    }

    public static GetContactsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetContactsResponse(), data);
    }

    public static GetContactsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetContactsResponse().mergeFrom(input);
    }
}
