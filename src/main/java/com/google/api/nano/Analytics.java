/*
 * Holds a list of destinations, each pairing a monitored resource string with metric names, and
 * converts it to and from the protocol buffer wire format through the nano runtime. Serialization
 * goes through writeTo, which skips empty or null values, and computeSerializedSize, which must
 * count exactly the same bytes so that a parent's length prefix matches what is written. Parsing
 * goes through mergeFrom, which reads tags until end of input and appends repeated entries to any
 * arrays already present, so merging twice accumulates instead of replacing. The parseFrom helpers
 * always start from a freshly cleared instance.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Analytics extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray; volatile so the double-checked lock
     * publishes the finished array to other threads.
     */
    private static volatile Analytics[] _emptyArray;
    public AnalyticsDestination[] producerDestinations;

    public static final class AnalyticsDestination extends MessageNano {
        private static volatile AnalyticsDestination[] _emptyArray;
        public String[] metrics;
        public String monitoredResource;

        /**
         * Double-checked lazy creation under the runtime's shared lock; every caller gets the same
         * instance, so empty repeated fields can share it instead of allocating.
         */
        public static AnalyticsDestination[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnalyticsDestination[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnalyticsDestination() {
            clear();
        }

        /**
         * Resets to the defaults that writeTo treats as absent. A cachedSize of -1 marks the size
         * as not computed, so the next size query recomputes it.
         */
        public AnalyticsDestination clear() {
            this.monitoredResource = "";
            this.metrics = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null or empty string is never written, so after a round trip a null comes back as
            // the empty string.
            if (!(this.monitoredResource == null || this.monitoredResource.equals(""))) {
                output.writeString(1, this.monitoredResource);
            }
            if (this.metrics != null && this.metrics.length > 0) {
                for (String str : this.metrics) {
                    // Null elements are skipped here and in the size count, so they disappear
                    // after a round trip.
                    if (str != null) {
                        output.writeString(2, str);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!(this.monitoredResource == null || this.monitoredResource.equals(""))) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.monitoredResource);
            }
            if (this.metrics == null || this.metrics.length <= 0) {
                return size;
            }
            int dataCount = 0;
            int dataSize = 0;
            for (String str : this.metrics) {
                if (str != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
                }
            }
            // Each metric costs its length-prefixed bytes plus one tag byte, since tag 18 fits in
            // one varint byte. For example, metrics {"ab", null, "c"} give dataCount 2 and
            // dataSize (1+2)+(1+1)=5, adding 7 in total.
            return (size + dataSize) + (dataCount * 1);
        }

        public AnalyticsDestination mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    int arrayLength;
                    // A tag packs the field number and wire type: 10 is field 1 and 18 is field 2,
                    // both length-delimited. A tag of 0 means end of input.
                    if (tag == 10) {
                        this.monitoredResource = input.readString();
                    } else if (tag == 18) {
                        // Counts the consecutive tag-18 entries ahead so the array grows once per
                        // run. For example, 2 existing metrics and 3 incoming ones give a 5-slot
                        // array: slots 2 and 3 are filled in the loop and slot 4 after it.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        String[] newArray = new String[(arrayLength + (this.metrics == null ? 0 : this.metrics.length))];
                        if (this.metrics != null) {
                            System.arraycopy(this.metrics, 0, newArray, 0, this.metrics.length);
                        }
                        for (int i = this.metrics == null ? 0 : this.metrics.length; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            // Consumes the next entry's tag, which the count above guarantees is
                            // 18. The last element is read after the loop without this step, so
                            // the outer readTag sees the field that follows.
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = input.readString();
                        this.metrics = newArray;
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public static AnalyticsDestination parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnalyticsDestination(), data);
        }

        public static AnalyticsDestination parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AnalyticsDestination().mergeFrom(input);
        }
    }

    public static Analytics[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Analytics[0];
                }
            }
        }
        return _emptyArray;
    }

    public Analytics() {
        clear();
    }

    public Analytics clear() {
        this.producerDestinations = AnalyticsDestination.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.producerDestinations != null && this.producerDestinations.length > 0) {
            for (int i = 0; i < this.producerDestinations.length; i++) {
                AnalyticsDestination element = this.producerDestinations[i];
                if (element != null) {
                    // Each destination becomes its own length-delimited field-1 entry. The size
                    // method below counts the same non-null entries.
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.producerDestinations != null && this.producerDestinations.length > 0) {
            for (int i = 0; i < this.producerDestinations.length; i++) {
                AnalyticsDestination element = this.producerDestinations[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    public Analytics mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                int arrayLength;
                if (tag == 10) {
                    // Uses the same run-counting append as the metrics parser, but each slot gets
                    // a new AnalyticsDestination that readMessage fills from one length-prefixed
                    // span.
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    AnalyticsDestination[] newArray = new AnalyticsDestination[(arrayLength + (this.producerDestinations == null ? 0 : this.producerDestinations.length))];
                    if (this.producerDestinations != null) {
                        System.arraycopy(this.producerDestinations, 0, newArray, 0, this.producerDestinations.length);
                    }
                    for (int i = this.producerDestinations == null ? 0 : this.producerDestinations.length; i < newArray.length - 1; i++) {
                        newArray[i] = new AnalyticsDestination();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = new AnalyticsDestination();
                    input.readMessage(newArray[newArray.length - 1]);
                    this.producerDestinations = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance. Malformed input is reported as
     * InvalidProtocolBufferNanoException.
     */
    public static Analytics parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Analytics(), data);
    }

    public static Analytics parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Analytics().mergeFrom(input);
    }
}
