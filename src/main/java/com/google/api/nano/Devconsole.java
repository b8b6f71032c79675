/*
 * Holds console settings for an API: four link strings, a reporting flag, and a visibility int
 * drawn from ConsoleApi, with conversion to and from the protobuf wire format. Each field is
 * written only when it differs from its default ("", false or 0), and computeSerializedSize
 * mirrors writeTo field for field. consoleApi uses field number 1000, which, unlike fields 1 to 5,
 * needs a two-byte tag.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Google Developers Console configuration for the owning API.
 */
public final class Devconsole extends
        MessageNano {

    private static volatile Devconsole[] _emptyArray;
    public static Devconsole[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Devconsole[0];
                }
            }
        }
        // Returns one shared zero-length array, created once under the library's lock.
        return _emptyArray;
    }

    /**
     * Named values for consoleApi; mergeFrom stores the int32 it reads without checking it against
     * this list.
     */
    public static interface ConsoleApi {
        /**
         * No console api specified.
         */
        public static final int UNKNOWN = 0;
        public static final int LEGACY = 1;
        /**
         * Visible to all.
         */
        public static final int NEW = 2;
        /**
         * Invisible for external users
         */
        public static final int NEW_GOOGLERS_ONLY = 3;
    }

    /**
     * Product page example URL, from Google Developers Console.
     */
    public String exampleUrl;

    /**
     * Product page learn more link, from Google Developers Console.
     */
    public String learnmoreUrl;

    /**
     * Product page request quota link, from Google Developers Console.
     */
    public String requestQuotaUrl;

    /**
     * Product page pricing link, from Google Developers Console.
     */
    public String pricingLink;

    /**
     * Field 5; only true is written, so false and absent read back the same.
     */
    public boolean enableReporting;

    /**
     * Console visibility.
     */
    public int consoleApi;

    public Devconsole() {
        clear();
    }

    public Devconsole clear() {
        exampleUrl = "";
        learnmoreUrl = "";
        requestQuotaUrl = "";
        pricingLink = "";
        enableReporting = false;
        consoleApi = 0;
        // -1 marks the cached serialized size as unknown after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (exampleUrl != null && !exampleUrl.equals("")) {
            output.writeString(1, exampleUrl);
        }
        if (learnmoreUrl != null && !learnmoreUrl.equals("")) {
            output.writeString(2, learnmoreUrl);
        }
        if (requestQuotaUrl != null && !requestQuotaUrl.equals("")) {
            output.writeString(3, requestQuotaUrl);
        }
        // Null and "" are both skipped for all four strings, so each reads back as "" when not
        // set.
        if (pricingLink != null && !pricingLink.equals("")) {
            output.writeString(4, pricingLink);
        }
        if (enableReporting) {
            output.writeBool(5, enableReporting);
        }
        if (consoleApi != 0) {
            // Field 1000 with varint wire type gives tag 8000, which needs two varint bytes;
            // computeInt32Size counts them.
            output.writeInt32(1000, consoleApi);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (exampleUrl != null && !exampleUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, exampleUrl);
        }
        if (learnmoreUrl != null && !learnmoreUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, learnmoreUrl);
        }
        if (requestQuotaUrl != null && !requestQuotaUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, requestQuotaUrl);
        }
        if (pricingLink != null && !pricingLink.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, pricingLink);
        }
        if (enableReporting) {
            // A true bool costs one tag byte and one value byte.
            size += CodedOutputByteBufferNano.computeBoolSize(5, enableReporting);
        }
        if (consoleApi != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1000, consoleApi);
        }
        return size;
    }

    @Override
    public Devconsole mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 10, 18, 26 and 34 are fields 1 to 4, length-delimited; 40 is field 5 and 8000 is
            // field 1000, both varints; 0 ends input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; a false result stops parsing and keeps what was
                    // read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // Done.
                        return this;
                    }
                    break;
                }
                case 10: {
                    exampleUrl = input.readString();
                    break;
                }
                case 18: {
                    learnmoreUrl = input.readString();
                    break;
                }
                case 26: {
                    requestQuotaUrl = input.readString();
                    break;
                }
                case 34: {
                    pricingLink = input.readString();
                    break;
                }
                case 40: {
                    enableReporting = input.readBool();
                    break;
                }
                case 8000: {
                    consoleApi = input.readInt32();
                    break;
                }
            }
        }
    }

    public static Devconsole parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a new instance.
        return MessageNano.mergeFrom(new Devconsole(), data);
    }

    public static Devconsole parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        // Reads from the stream until a zero tag, so the input must cover only this message.
        return new Devconsole().mergeFrom(input);
    }
}
