/*
 * Encodes and decodes a protocol buffer message with one int32 field, number 1, held in status. A
 * status of 0 is the default and is never written. Reading input without field 1 leaves status at
 * the 0 that clear() set, so a receiver sees 0 either way. writeTo and computeSerializedSize share
 * the nonzero test, which keeps the cached size equal to the written length.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RegistrationStatusResponse extends MessageNano {

    public int status;

    public RegistrationStatusResponse() {
        clear();
    }

    public RegistrationStatusResponse clear() {
        status = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.status != 0) {
            // writeInt32 uses a varint, so a small positive status takes one byte after the tag,
            // while a negative one is sign-extended to ten bytes. computeInt32Size counts the same
            // lengths.
            output.writeInt32(1, this.status);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
        }
        return size;
    }

    @Override
    public RegistrationStatusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // 8 is field 1 with wire type 0, a varint: (1 << 3) | 0.
                case 8: {
                    this.status = input.readInt32();
                    break;
                }
            }
        }
    }

    public static RegistrationStatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RegistrationStatusResponse(), data);
    }

    public static RegistrationStatusResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RegistrationStatusResponse().mergeFrom(input);
    }
}
