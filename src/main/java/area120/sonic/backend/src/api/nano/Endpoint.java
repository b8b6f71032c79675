/*
 * Message that holds an int32 type as field 1 and a string id as field 2. A zero type and an empty
 * id count as unset and are left out on write. computeSerializedSize mirrors those checks, and
 * mergeFrom maps tag 8 to type and tag 18 to id.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Endpoint extends MessageNano {

    public int type;

    public String id;

    public Endpoint() {
        clear();
    }

    public Endpoint clear() {
        type = 0;
        id = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default and is skipped. Negative values are written as ten-byte varints, as
        // protobuf does for int32.
        if (this.type != 0) {
            output.writeInt32(1, this.type);
        }
        if (this.id != null && !this.id.equals("")) {
            output.writeString(2, this.id);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            // For type 1 this adds 2 bytes, tag 8 plus value 1. For type -1 it adds 11.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (this.id != null && !this.id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.id);
        }
        return size;
    }

    @Override
    public Endpoint mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tag 8 is field 1 with wire type 0, a varint, since 1 << 3 | 0 = 8. The last
                // occurrence in the stream wins.
                case 8: {
                    this.type = input.readInt32();
                    break;
                }
                case 18: {
                    this.id = input.readString();
                    break;
                }
            }
        }
    }

    public static Endpoint parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Endpoint(), data);
    }

    public static Endpoint parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Endpoint().mergeFrom(input);
    }
}
