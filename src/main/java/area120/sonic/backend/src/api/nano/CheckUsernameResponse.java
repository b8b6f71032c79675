/*
 * Represents a reply with a string at field 1, booleans at fields 2 and 3 and a string at field 4,
 * in the protocol buffer nano wire format. False flags and empty strings are never written, so an
 * explicit false and a missing field both decode to false. writeTo and computeSerializedSize test
 * the same conditions field by field, and mergeFrom maps each tag back to its field while skipping
 * unknown ones.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CheckUsernameResponse extends MessageNano {

    /**
     * Lazily created shared empty array, guarded by double-checked locking on the library-wide
     * lock.
     */
    private static volatile CheckUsernameResponse[] _emptyArray;

    public static CheckUsernameResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CheckUsernameResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public String proposedUsername;

    public boolean formatIsOk;

    public boolean isAvailable;

    public String moreInfo;

    public CheckUsernameResponse() {
        clear();
    }

    public CheckUsernameResponse clear() {
        proposedUsername = "";
        formatIsOk = false;
        isAvailable = false;
        moreInfo = "";
        // Marks the cached size stale so that it is recomputed.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // A null or empty string is omitted and reads back as "".
        if (this.proposedUsername != null && !this.proposedUsername.equals("")) {
            output.writeString(1, this.proposedUsername);
        }
        // A true flag takes two bytes: one tag byte and one varint byte.
        if (this.formatIsOk != false) {
            output.writeBool(2, this.formatIsOk);
        }
        if (this.isAvailable != false) {
            output.writeBool(3, this.isAvailable);
        }
        if (this.moreInfo != null && !this.moreInfo.equals("")) {
            output.writeString(4, this.moreInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts with the base class count, matching super.writeTo in writeTo; each non-default
        // field then adds its tag, length and payload.
        int size = super.computeSerializedSize();
        if (this.proposedUsername != null && !this.proposedUsername.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.proposedUsername);
        }
        if (this.formatIsOk != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.formatIsOk);
        }
        if (this.isAvailable != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.isAvailable);
        }
        if (this.moreInfo != null && !this.moreInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.moreInfo);
        }
        return size;
    }

    @Override
    public CheckUsernameResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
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
                    this.proposedUsername = input.readString();
                    break;
                }
                // Tag 16 is field 2 as a varint, and tag 24 below is field 3.
                case 16: {
                    this.formatIsOk = input.readBool();
                    break;
                }
                case 24: {
                    this.isAvailable = input.readBool();
                    break;
                }
                // Tag 34 is field 4, length-delimited; a repeated occurrence overwrites the
                // earlier value.
                case 34: {
                    this.moreInfo = input.readString();
                    break;
                }
            }
        }
    }

    public static CheckUsernameResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new CheckUsernameResponse(), data);
    }

    /**
     * Reads until the stream ends or an end-group tag appears, so any limit on the stream is set
     * by the caller.
     */
    public static CheckUsernameResponse parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new CheckUsernameResponse().mergeFrom(input);
    }
}
