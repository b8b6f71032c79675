package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Encodes and decodes a protocol buffer message with one string field, number 1, held in
 * searchTerm. A null or empty searchTerm is left out of both the written bytes and the computed
 * size, and a parsed message without tag 10 keeps the empty string set by clear(). mergeFrom skips
 * unknown tags and stops at tag 0. Both parseFrom methods merge into a new instance.
 */
public final class SearchUsersRequest extends MessageNano {

    public String searchTerm;

    public SearchUsersRequest() {
        clear();
    }

    public SearchUsersRequest clear() {
        searchTerm = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A null searchTerm is treated like "", so writeTo never passes null to writeString.
        if (this.searchTerm != null && !this.searchTerm.equals("")) {
            output.writeString(1, this.searchTerm);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.searchTerm != null && !this.searchTerm.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.searchTerm);
        }
        return size;
    }

    @Override
    public SearchUsersRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // 10 is field 1, length-delimited; if the term appears twice, the later value
                // wins.
                case 10: {
                    this.searchTerm = input.readString();
                    break;
                }
            }
        }
    }

    public static SearchUsersRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SearchUsersRequest(), data);
    }

    public static SearchUsersRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SearchUsersRequest().mergeFrom(input);
    }
}
