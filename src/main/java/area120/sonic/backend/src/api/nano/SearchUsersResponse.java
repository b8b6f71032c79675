/*
 * Holds the list of users returned by a user search as a protobuf nano message, with each User
 * carried under field 1. clear sets the list to a shared empty array and resets the cached size.
 * writeTo and computeSerializedSize walk the array the same way and skip the same null slots, so
 * the size computed beforehand matches the bytes written. mergeFrom appends parsed users to
 * whatever the array already holds.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SearchUsersResponse extends MessageNano {
    /**
     * Shared zero-length array created on first use; the field is volatile and re-checked inside
     * the lock, so only one instance is published even when threads race.
     */
    private static volatile SearchUsersResponse[] _emptyArray;
    public User[] matchingUser;

    public static SearchUsersResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SearchUsersResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public SearchUsersResponse() {
        clear();
    }

    public SearchUsersResponse clear() {
        // An empty array rather than null lets callers loop over the result without a null check.
        this.matchingUser = User.emptyArray();
        // -1 marks the serialized size as not yet computed, so the next size query computes it
        // again.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.matchingUser != null && this.matchingUser.length > 0) {
            for (int i = 0; i < this.matchingUser.length; i++) {
                User element = this.matchingUser[i];
                // Null slots are left off the wire, and computeSerializedSize skips the same slots
                // so the two stay in step.
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.matchingUser != null && this.matchingUser.length > 0) {
            for (int i = 0; i < this.matchingUser.length; i++) {
                User element = this.matchingUser[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    /**
     * Reads tags until end of input (tag 0) or a tag that parseUnknownField declines, and returns
     * this in either case; users read here are appended to the existing array, not swapped in for
     * it.
     */
    public SearchUsersResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2.
                case 10:
                    // Counts the run of consecutive tag-10 records starting at the current one, so
                    // the array grows once per run instead of once per user.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.matchingUser == null ? 0 : this.matchingUser.length;
                    User[] newArray = new User[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.matchingUser, 0, newArray, 0, i);
                    }
                    // Every user except the last is followed by reading the next tag, which opens
                    // the next user of the run; the tag after the last one is left for the outer
                    // loop. Example: 2 users held and a run of 3 gives length 5, so slots 2 and 3
                    // are filled here and slot 4 below.
                    while (i < newArray.length - 1) {
                        newArray[i] = new User();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new User();
                    input.readMessage(newArray[i]);
                    this.matchingUser = newArray;
                    continue;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    } else {
                        return this;
                    }
            }
            return this;
        }
    }

    public static SearchUsersResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SearchUsersResponse(), data);
    }

    public static SearchUsersResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SearchUsersResponse().mergeFrom(input);
    }
}
