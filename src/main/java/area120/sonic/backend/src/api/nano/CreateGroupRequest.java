/*
 * Holds a message with a string at field 1 and a repeated string at field 2 in the protocol buffer
 * nano wire format. writeTo emits the non-empty string and each non-null array element.
 * computeSerializedSize applies the same skip rules so the precomputed length matches the output.
 * mergeFrom reads tags until end of input and grows the array in one step per run of field-2
 * entries, appending to any elements already held.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CreateGroupRequest extends MessageNano {

    /**
     * Zero-length array shared by all callers. It is volatile so that the double-checked locking
     * in emptyArray publishes it safely.
     */
    private static volatile CreateGroupRequest[] _emptyArray;

    public static CreateGroupRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // This check is repeated inside the lock so that only one thread allocates the
                // array.
                if (_emptyArray == null) {
                    _emptyArray = new CreateGroupRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public String groupName;

    public String[] members;

    public CreateGroupRequest() {
        clear();
    }

    public CreateGroupRequest clear() {
        groupName = "";
        members = WireFormatNano.EMPTY_STRING_ARRAY;
        // Marks the cached serialized size as unknown.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Null and empty names are omitted and read back as "".
        if (this.groupName != null && !this.groupName.equals("")) {
            output.writeString(1, this.groupName);
        }
        if (this.members != null && this.members.length > 0) {
            for (int i = 0; i < this.members.length; i++) {
                String element = this.members[i];
                // Null entries are skipped here and in the size count alike.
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
        if (this.groupName != null && !this.groupName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.groupName);
        }
        if (this.members != null && this.members.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.members.length; i++) {
                String element = this.members[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Each element carries a one-byte tag, since 18 fits in a single varint byte. For
            // example, three one-character names give 3 × 2 data bytes plus 3 tag bytes, 9 in all.
            size += 1 * dataCount;
        }
        return size;
    }

    @Override
    public CreateGroupRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped, and an end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.groupName = input.readString();
                    break;
                }
                case 18: {
                    // Looks ahead to count the consecutive field-2 entries, including the current
                    // one, then rewinds, so the array is sized once for the whole run.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    // Existing elements from an earlier merge are copied first, and new ones
                    // follow.
                    int i = this.members == null ? 0 : this.members.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, newArray, 0, i);
                    }
                    // Each element except the last reads its string and then consumes the next
                    // tag, which is known to be another 18.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    // The count is at least 1, so this index is in bounds. The last element is
                    // read without consuming a tag, leaving the following tag for the outer loop.
                    newArray[i] = input.readString();
                    this.members = newArray;
                    break;
                }
            }
        }
    }

    public static CreateGroupRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new CreateGroupRequest(), data);
    }

    public static CreateGroupRequest parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new CreateGroupRequest().mergeFrom(input);
    }
}
