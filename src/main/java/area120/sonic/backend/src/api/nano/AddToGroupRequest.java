/*
 * Holds a message with one string at field 1 and a repeated string at field 2, and converts it to
 * and from the protocol buffer nano wire format. The constructor calls clear() to set the
 * defaults. writeTo and computeSerializedSize apply the same skip rules, so the size counted
 * matches the bytes written. mergeFrom reads tags until the input ends and appends field-2 entries
 * to any array already present. The static parseFrom methods build a fresh instance and merge the
 * input into it.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AddToGroupRequest extends MessageNano {

    /**
     * Shared zero-length array, created once. It is volatile so that a thread which sees it
     * non-null also sees the finished array.
     */
    private static volatile AddToGroupRequest[] _emptyArray;

    public static AddToGroupRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // This second null check inside the lock stops two threads that both saw null from
                // each creating their own array.
                if (_emptyArray == null) {
                    _emptyArray = new AddToGroupRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public String groupId;

    public String[] membersToAdd;

    public AddToGroupRequest() {
        clear();
    }

    public AddToGroupRequest clear() {
        groupId = "";
        membersToAdd = WireFormatNano.EMPTY_STRING_ARRAY;
        // -1 marks the cached serialized size as stale, so the next size query recomputes it after
        // the fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Null and empty strings are left off the wire, and a reader falls back to the "" default
        // when the field is absent.
        if (this.groupId != null && !this.groupId.equals("")) {
            output.writeString(1, this.groupId);
        }
        if (this.membersToAdd != null && this.membersToAdd.length > 0) {
            for (int i = 0; i < this.membersToAdd.length; i++) {
                String element = this.membersToAdd[i];
                // Null elements are skipped here and in computeSerializedSize alike, which keeps
                // the byte count and the output in step.
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.groupId != null && !this.groupId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
        }
        if (this.membersToAdd != null && this.membersToAdd.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.membersToAdd.length; i++) {
                String element = this.membersToAdd[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Each written element costs one tag byte because tag 18 fits in one varint byte. For
            // example, elements "a" and "bc" take 2 + 3 length-prefixed bytes plus 2 tag bytes, 7
            // in all.
            size += 1 * dataCount;
        }
        return size;
    }

    @Override
    public AddToGroupRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; parseUnknownField returns false on an end-group
                    // tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (length-delimited).
                case 10: {
                    this.groupId = input.readString();
                    break;
                }
                case 18: {
                    // Counts the consecutive field-2 entries, starting with the one whose tag was
                    // just read, without consuming them, so the result is at least 1.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    // Elements kept from an earlier merge stay at the front, and new ones are
                    // appended after them.
                    int i = this.membersToAdd == null ? 0 : this.membersToAdd.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.membersToAdd, 0, newArray, 0, i);
                    }
                    // Every element but the last consumes the following tag, which the count above
                    // shows is 18.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    // The last element leaves the next tag unread, so the outer loop's readTag
                    // picks it up.
                    newArray[i] = input.readString();
                    this.membersToAdd = newArray;
                    break;
                }
            }
        }
    }

    public static AddToGroupRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new AddToGroupRequest(), data);
    }

    public static AddToGroupRequest parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new AddToGroupRequest().mergeFrom(input);
    }
}
