/*
 * Encodes and decodes a protocol buffer message with one string field, number 1, held in deviceId.
 * A null or empty deviceId writes no bytes, and input lacking tag 10 leaves deviceId as the empty
 * string from clear(). writeTo and computeSerializedSize apply the same test, so the size cached
 * by the base class matches what is written. Parsing starts from a new, cleared instance.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RemoveUserDeviceRequest extends MessageNano {

    public String deviceId;

    public RemoveUserDeviceRequest() {
        clear();
    }

    public RemoveUserDeviceRequest clear() {
        deviceId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Because null is skipped here rather than written, a null deviceId serializes the same as
        // an empty one.
        if (this.deviceId != null && !this.deviceId.equals("")) {
            output.writeString(1, this.deviceId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.deviceId != null && !this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.deviceId);
        }
        return size;
    }

    @Override
    public RemoveUserDeviceRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // 10 is field 1, length-delimited; a second occurrence overwrites the first.
                case 10: {
                    this.deviceId = input.readString();
                    break;
                }
            }
        }
    }

    public static RemoveUserDeviceRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RemoveUserDeviceRequest(), data);
    }

    public static RemoveUserDeviceRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RemoveUserDeviceRequest().mergeFrom(input);
    }
}
