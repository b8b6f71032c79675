/*
 * Carries three strings (fields 1 to 3) and a boolean (field 4) and serializes them in the
 * protocol buffer nano wire format. Values equal to their defaults, empty strings and false, are
 * neither written nor counted, so writeTo and computeSerializedSize must use the same tests.
 * mergeFrom overwrites each field with the last value seen for its tag and skips unknown tags.
 * Merging into an existing instance therefore keeps any field the input lacks.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AddUserDeviceRequest extends MessageNano {

    /**
     * Zero-length array shared by all callers, built lazily with double-checked locking on the
     * library-wide lock.
     */
    private static volatile AddUserDeviceRequest[] _emptyArray;

    public static AddUserDeviceRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AddUserDeviceRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public String username;

    public String firebaseId;

    public String deviceId;

    public boolean dataPayloadsOnly;

    public AddUserDeviceRequest() {
        // Starting from the defaults makes a new instance equal to one parsed from empty input.
        clear();
    }

    public AddUserDeviceRequest clear() {
        username = "";
        firebaseId = "";
        deviceId = "";
        dataPayloadsOnly = false;
        // Invalidates the cached size so that it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Null and empty strings are both treated as unset and omitted.
        if (this.username != null && !this.username.equals("")) {
            output.writeString(1, this.username);
        }
        if (this.firebaseId != null && !this.firebaseId.equals("")) {
            output.writeString(2, this.firebaseId);
        }
        if (this.deviceId != null && !this.deviceId.equals("")) {
            output.writeString(3, this.deviceId);
        }
        // Only true is written, and it costs two bytes: tag byte 32 and a one-byte varint.
        if (this.dataPayloadsOnly != false) {
            output.writeBool(4, this.dataPayloadsOnly);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from whatever the base class counts, matching the super.writeTo call at the end
        // of writeTo.
        int size = super.computeSerializedSize();
        if (this.username != null && !this.username.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.username);
        }
        if (this.firebaseId != null && !this.firebaseId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.firebaseId);
        }
        if (this.deviceId != null && !this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
        }
        if (this.dataPayloadsOnly != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.dataPayloadsOnly);
        }
        return size;
    }

    @Override
    public AddUserDeviceRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 signals end of input.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; a false result means an end-group tag, which
                    // stops parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tags 10, 18 and 26 are fields 1 to 3 with the length-delimited wire type.
                case 10: {
                    this.username = input.readString();
                    break;
                }
                case 18: {
                    this.firebaseId = input.readString();
                    break;
                }
                case 26: {
                    this.deviceId = input.readString();
                    break;
                }
                // Tag 32 is field 4 with the varint wire type, matching writeBool.
                case 32: {
                    this.dataPayloadsOnly = input.readBool();
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
     */
    public static AddUserDeviceRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new AddUserDeviceRequest(), data);
    }

    public static AddUserDeviceRequest parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new AddUserDeviceRequest().mergeFrom(input);
    }
}
