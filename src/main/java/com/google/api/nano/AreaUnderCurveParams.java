/*
 * Holds three metric-name strings and serializes them as fields 1 to 3 of a protocol buffer
 * message, parsing them back with the nano runtime. writeTo and computeSerializedSize apply the
 * same rule of skipping null or empty strings, so that the two agree.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AreaUnderCurveParams extends MessageNano {
    private static volatile AreaUnderCurveParams[] _emptyArray;
    public String changeMetric;
    public String generatedMetric;
    public String snapshotMetric;

    /**
     * Double-checked lazy creation of a single shared zero-length array, guarded by the runtime's
     * lock and published through the volatile field.
     */
    public static AreaUnderCurveParams[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AreaUnderCurveParams[0];
                }
            }
        }
        return _emptyArray;
    }

    public AreaUnderCurveParams() {
        clear();
    }

    /**
     * All three strings reset to empty, the value writeTo treats as absent. A cachedSize of -1
     * forces a fresh size computation.
     */
    public AreaUnderCurveParams clear() {
        this.snapshotMetric = "";
        this.changeMetric = "";
        this.generatedMetric = "";
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null and empty strings are never written, so both read back as the empty string.
        if (!(this.snapshotMetric == null || this.snapshotMetric.equals(""))) {
            output.writeString(1, this.snapshotMetric);
        }
        if (!(this.changeMetric == null || this.changeMetric.equals(""))) {
            output.writeString(2, this.changeMetric);
        }
        if (!(this.generatedMetric == null || this.generatedMetric.equals(""))) {
            output.writeString(3, this.generatedMetric);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!(this.snapshotMetric == null || this.snapshotMetric.equals(""))) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.snapshotMetric);
        }
        if (!(this.changeMetric == null || this.changeMetric.equals(""))) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.changeMetric);
        }
        // Returns early when the last string would not be written, keeping the total equal to
        // writeTo's output.
        if (this.generatedMetric == null || this.generatedMetric.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(3, this.generatedMetric);
    }

    public AreaUnderCurveParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // 10, 18 and 26 are fields 1, 2 and 3, all length-delimited. A repeated entry
                // overwrites the earlier value.
                if (tag == 10) {
                    this.snapshotMetric = input.readString();
                } else if (tag == 18) {
                    this.changeMetric = input.readString();
                } else if (tag == 26) {
                    this.generatedMetric = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance, raising
     * InvalidProtocolBufferNanoException on malformed data.
     */
    public static AreaUnderCurveParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AreaUnderCurveParams(), data);
    }

    public static AreaUnderCurveParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AreaUnderCurveParams().mergeFrom(input);
    }
}
