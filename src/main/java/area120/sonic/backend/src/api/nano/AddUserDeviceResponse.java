/*
 * Protocol buffer message on the nano runtime that holds one string, deviceIdAdded, as field 1.
 * clear sets the default and marks the cached size unknown. writeTo and computeSerializedSize must
 * skip the same empty values, so that the size the library precomputes matches the bytes written.
 * mergeFrom reads tags until the input ends, and the parseFrom helpers wrap it.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AddUserDeviceResponse extends MessageNano {

    public String deviceIdAdded;

    public AddUserDeviceResponse() {
        clear();
    }

    public AddUserDeviceResponse clear() {
        deviceIdAdded = "";
        // Minus one tells MessageNano that any size it cached is stale, so the next size query
        // recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null and empty strings are both left off the wire, so a reader gets the default empty
        // string either way.
        if (this.deviceIdAdded != null && !this.deviceIdAdded.equals("")) {
            output.writeString(1, this.deviceIdAdded);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.deviceIdAdded != null && !this.deviceIdAdded.equals("")) {
            // This must test the same condition as writeTo. For "abc" it adds 1 tag byte, 1 length
            // byte and 3 data bytes, 5 in all.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.deviceIdAdded);
        }
        return size;
    }

    @Override
    public AddUserDeviceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.deviceIdAdded = input.readString();
                    break;
                }
            }
        }
    }

    public static AddUserDeviceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AddUserDeviceResponse(), data);
    }

    public static AddUserDeviceResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AddUserDeviceResponse().mergeFrom(input);
    }
}
