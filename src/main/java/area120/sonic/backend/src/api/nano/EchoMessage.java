/*
 * Protocol buffer message with no fields. It inherits writeTo and computeSerializedSize from
 * MessageNano, and its mergeFrom only walks the input, skipping every field until the input ends
 * or an end-group tag appears. Any payload therefore parses to an empty object.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EchoMessage extends MessageNano {

    public EchoMessage() {
        clear();
    }

    public EchoMessage clear() {
        // Only the cached size needs resetting, since there is no field to restore.
        cachedSize = -1;
        return this;
    }

    @Override
    public EchoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            }
        }
    }

    public static EchoMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EchoMessage(), data);
    }

    public static EchoMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new EchoMessage().mergeFrom(input);
    }
}
