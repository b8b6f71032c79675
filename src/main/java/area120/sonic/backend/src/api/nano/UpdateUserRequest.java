/*
 * Carries a user update as a protobuf nano message: a username, an optional User, and raw photo
 * and audio-profile bytes on fields 1 to 4. clear gives each field its default. writeTo and
 * computeSerializedSize skip the same default values, so the precomputed size equals the bytes
 * written. mergeFrom reads the fields back, with the last value winning for each field except the
 * nested User, which is merged into.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class UpdateUserRequest extends MessageNano {
    /**
     * Shared zero-length array created lazily; it is volatile and re-checked under the lock, so
     * only one instance is published.
     */
    private static volatile UpdateUserRequest[] _emptyArray;
    public User updatedUser;
    public String username;
    public byte[] audioProfileData;
    public byte[] photoData;

    public static UpdateUserRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UpdateUserRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public UpdateUserRequest() {
        clear();
    }

    public UpdateUserRequest clear() {
        this.username = "";
        // Null rather than an empty User, so the field is left off the wire until a User is set.
        this.updatedUser = null;
        // A shared empty constant. The write checks compare contents with Arrays.equals, so any
        // zero-length array also counts as unset.
        this.photoData = WireFormatNano.EMPTY_BYTES;
        this.audioProfileData = WireFormatNano.EMPTY_BYTES;
        // -1 marks the serialized size as stale, so it is computed again when next needed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // An empty username is the default and is not written, so a reader cannot tell it apart
        // from an absent one.
        if (this.username != null && !this.username.equals("")) {
            output.writeString(1, this.username);
        }
        if (this.updatedUser != null) {
            output.writeMessage(2, this.updatedUser);
        }
        if (!Arrays.equals(this.photoData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.photoData);
        }
        if (!Arrays.equals(this.audioProfileData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.audioProfileData);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Mirrors writeTo field by field, so the size reported here matches the bytes writeTo
        // produces.
        int size = super.computeSerializedSize();
        if (this.username != null && !this.username.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.username);
        }
        if (this.updatedUser != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2,
                    this.updatedUser);
        }
        if (!Arrays.equals(this.photoData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano
                    .computeBytesSize(3, this.photoData);
        }
        if (!Arrays.equals(this.audioProfileData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano
                    .computeBytesSize(4, this.audioProfileData);
        }
        return size;
    }

    /**
     * Loops until tag 0 (end of input) or a tag that parseUnknownField declines; other unknown
     * fields are skipped over.
     */
    @Override
    public UpdateUserRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Each tag is the field number shifted left by 3 plus wire type 2
                // (length-delimited), so 10, 18, 26 and 34 are fields 1 to 4.
                case 10:
                    this.username = input.readString();
                    break;
                case 18:
                    // An existing User is merged into, not replaced, so values from an earlier
                    // occurrence survive unless they are read again.
                    if (this.updatedUser == null) {
                        this.updatedUser = new User();
                    }
                    input.readMessage(this.updatedUser);
                    break;
                case 26:
                    // String and bytes fields take the last value read, dropping any earlier one.
                    this.photoData = input.readBytes();
                    break;
                case 34:
                    this.audioProfileData = input.readBytes();
                    break;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh message; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static UpdateUserRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UpdateUserRequest(), data);
    }

    public static UpdateUserRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new UpdateUserRequest().mergeFrom(input);
    }
}
