/*
 * Response that pairs a single User, group, as field 1 with a repeated User list, members, as
 * field 2. writeTo emits the group when it is non-null, then each non-null member as a separate
 * field 2 entry; computeSerializedSize counts the same items. mergeFrom merges repeated group
 * fields into one User and appends members, run by run, to the existing array.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetGroupInfoResponse extends MessageNano {

    public User group;

    public User[] members;

    public GetGroupInfoResponse() {
        clear();
    }

    public GetGroupInfoResponse clear() {
        // group starts null, so it stays off the wire until it is set. members starts from
        // User.emptyArray() rather than null, though every method here also accepts a null array.
        group = null;
        members = User.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.group != null) {
            output.writeMessage(1, this.group);
        }
        if (this.members != null && this.members.length > 0) {
            for (User element : this.members) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.group != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.group);
        }
        if (this.members != null && this.members.length > 0) {
            for (User element : this.members) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public GetGroupInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Creating the User only when it is absent means a second field 1 merges into
                    // the first instead of replacing it.
                    if (this.group == null) {
                        this.group = new User();
                    }
                    input.readMessage(this.group);
                    break;
                }
                case 18: {
                    // Tag 18 is field 2, length-delimited. The count covers the whole run of
                    // back-to-back tag-18 entries, including the current one, and the input is
                    // rewound after counting.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.members == null ? 0 : this.members.length;
                    User[] newArray = new User[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, newArray, 0, i);
                    }
                    // Each entry but the last consumes the following tag with readTag; the count
                    // shows that tag is 18. The last entry leaves the next tag for the outer loop.
                    // A run of 1 on an empty array skips this loop and fills slot 0 below.
                    while (i < newArray.length - 1) {
                        newArray[i] = new User();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new User();
                    input.readMessage(newArray[i]);
                    this.members = newArray;
                    break;
                }
            }
        }
    }

    public static GetGroupInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetGroupInfoResponse(), data);
    }

    public static GetGroupInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetGroupInfoResponse().mergeFrom(input);
    }
}
