/*
 * Describes an analytics configuration: a list of destinations, each a resource with metric names,
 * plus a description, a data tier string and an optional retention and backfill policy. Each
 * message class follows the same cycle: clear sets defaults, writeTo emits only non-default
 * fields, computeSerializedSize repeats those checks so length prefixes agree, and mergeFrom reads
 * tags until end of input. Nested messages read from the wire are merged into any instance already
 * present, and repeated destinations are appended, so calling mergeFrom on a populated object
 * accumulates data. The policy carries an optional Date and integer settings whose zero values
 * count as unset.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.type.nano.Date;

import java.io.IOException;

public final class AnalyticsConfig extends MessageNano {
    private static volatile AnalyticsConfig[] _emptyArray;
    public String dataTier;
    public String description;
    public AnalyticsConfigDestination[] destinations;
    public RetentionBackfillPolicy retentionAndBackfillPolicy;

    /**
     * One destination: field 1 is the resource string and field 2 holds the repeated metric names.
     */
    public static final class AnalyticsConfigDestination extends MessageNano {
        private static volatile AnalyticsConfigDestination[] _emptyArray;
        public String[] metrics;
        public String monitoredResource;

        /**
         * Lazily builds one shared zero-length array under the runtime's lock. The outer clear
         * assigns it as the default destinations list.
         */
        public static AnalyticsConfigDestination[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnalyticsConfigDestination[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnalyticsConfigDestination() {
            clear();
        }

        /**
         * Gives the defaults writeTo omits, an empty string and the runtime's shared empty string
         * array. Setting cachedSize to -1 forces the size to be recomputed.
         */
        public AnalyticsConfigDestination clear() {
            this.monitoredResource = "";
            this.metrics = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!(this.monitoredResource == null || this.monitoredResource.equals(""))) {
                output.writeString(1, this.monitoredResource);
            }
            if (this.metrics != null && this.metrics.length > 0) {
                for (String str : this.metrics) {
                    // Null metric entries are skipped, and the size loop skips them too, so the
                    // two stay in step.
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
            // Adds one tag byte per non-null metric on top of the prefixed string sizes. For
            // example, two metrics of 3 and 4 characters add (1+3)+(1+4)+2 = 11 bytes.
            return (size + dataSize) + (dataCount * 1);
        }

        public AnalyticsConfigDestination mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    int arrayLength;
                    // 10 and 18 are fields 1 and 2 with length-delimited wire type. A repeated
                    // field-1 entry overwrites the earlier resource string.
                    if (tag == 10) {
                        this.monitoredResource = input.readString();
                    } else if (tag == 18) {
                        // Sizes the array for all consecutive tag-18 entries at once, keeping the
                        // existing metrics at the front.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        String[] newArray = new String[(arrayLength + (this.metrics == null ? 0 : this.metrics.length))];
                        if (this.metrics != null) {
                            System.arraycopy(this.metrics, 0, newArray, 0, this.metrics.length);
                        }
                        for (int i = this.metrics == null ? 0 : this.metrics.length; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            // Reads past the next tag-18 entry's tag. The final element is read
                            // after the loop, leaving the following tag for the outer readTag.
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

        public static AnalyticsConfigDestination parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnalyticsConfigDestination(), data);
        }

        public static AnalyticsConfigDestination parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AnalyticsConfigDestination().mergeFrom(input);
        }
    }

    /**
     * Retention and backfill settings: a reprocessing version, an optional start date, a count of
     * recent days and a reprocessing strategy, each written only when it is not zero or null.
     */
    public static final class RetentionBackfillPolicy extends MessageNano {
        private static volatile RetentionBackfillPolicy[] _emptyArray;
        public Date fromDate;
        public int mostRecentDays;
        public int reprocessingStrategy;
        public int reprocessingVersion;
        private int oneof_retention_policy_ = -1;

        /**
         * Allowed values for reprocessingStrategy. KEEP_OLD_VERSION is 0, the default, so it is
         * never written and a reader cannot tell it from an unset strategy.
         */
        public interface ReprocessingStrategy {
            public static final int DELETE_OLD_VERSION = 1;
            public static final int KEEP_OLD_VERSION = 0;
        }

        public RetentionBackfillPolicy() {
            clear();
        }

        public static RetentionBackfillPolicy[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RetentionBackfillPolicy[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets every serialized field to zero or null, which writeTo treats as absent.
         */
        public RetentionBackfillPolicy clear() {
            this.reprocessingVersion = 0;
            this.fromDate = null;
            this.mostRecentDays = 0;
            this.reprocessingStrategy = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero integers are omitted. A negative value is still written and, as a sign-extended
            // int32 varint, takes ten bytes.
            if (this.reprocessingVersion != 0) {
                output.writeInt32(1, this.reprocessingVersion);
            }
            if (this.fromDate != null) {
                output.writeMessage(2, this.fromDate);
            }
            if (this.mostRecentDays != 0) {
                output.writeInt32(3, this.mostRecentDays);
            }
            if (this.reprocessingStrategy != 0) {
                output.writeInt32(4, this.reprocessingStrategy);
            }
            super.writeTo(output);
        }

        /**
         * Each condition matches writeTo, so the size a parent writes before this message equals
         * the bytes actually emitted.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.reprocessingVersion != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.reprocessingVersion);
            }
            if (this.fromDate != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.fromDate);
            }
            if (this.mostRecentDays != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.mostRecentDays);
            }
            if (this.reprocessingStrategy != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(4, this.reprocessingStrategy);
            }
            return size;
        }

        public RetentionBackfillPolicy mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // 8, 24 and 32 are varint tags for fields 1, 3 and 4; 18 is field 2,
                    // length-delimited.
                    if (tag == 8) {
                        this.reprocessingVersion = input.readInt32();
                    } else if (tag == 18) {
                        // Creates the Date only when none exists, so a second field-2 entry merges
                        // into the existing date instead of replacing it.
                        if (this.fromDate == null) {
                            this.fromDate = new Date();
                        }
                        input.readMessage(this.fromDate);
                    } else if (tag == 24) {
                        this.mostRecentDays = input.readInt32();
                    } else if (tag == 32) {
                        this.reprocessingStrategy = input.readInt32();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public static RetentionBackfillPolicy parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RetentionBackfillPolicy(), data);
        }

        public static RetentionBackfillPolicy parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RetentionBackfillPolicy().mergeFrom(input);
        }
    }

    public static AnalyticsConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AnalyticsConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public AnalyticsConfig() {
        clear();
    }

    public AnalyticsConfig clear() {
        // Repeated destinations start as the shared empty array and the policy starts as null, so
        // a cleared config serializes to no bytes.
        this.destinations = AnalyticsConfigDestination.emptyArray();
        this.description = "";
        this.dataTier = "";
        this.retentionAndBackfillPolicy = null;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Destinations are written first as separate field-1 entries, followed by description,
        // data tier and policy in field-number order. Null elements are skipped.
        if (this.destinations != null && this.destinations.length > 0) {
            for (int i = 0; i < this.destinations.length; i++) {
                AnalyticsConfigDestination element = this.destinations[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        // An empty or null description is left out, and the same holds for the data tier.
        if (!(this.description == null || this.description.equals(""))) {
            output.writeString(2, this.description);
        }
        if (!(this.dataTier == null || this.dataTier.equals(""))) {
            output.writeString(3, this.dataTier);
        }
        if (this.retentionAndBackfillPolicy != null) {
            output.writeMessage(4, this.retentionAndBackfillPolicy);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.destinations != null && this.destinations.length > 0) {
            for (int i = 0; i < this.destinations.length; i++) {
                AnalyticsConfigDestination element = this.destinations[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (!(this.description == null || this.description.equals(""))) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.description);
        }
        if (!(this.dataTier == null || this.dataTier.equals(""))) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.dataTier);
        }
        // The policy counts only when present, matching writeTo's null check.
        if (this.retentionAndBackfillPolicy != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(4, this.retentionAndBackfillPolicy);
        }
        return size;
    }

    public AnalyticsConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                int arrayLength;
                if (tag == 10) {
                    // Appends a run of consecutive tag-10 entries to the existing destinations.
                    // For example, 1 existing and 2 incoming entries give a 3-slot array: slot 1
                    // is filled in the loop and slot 2 after it.
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    AnalyticsConfigDestination[] newArray = new AnalyticsConfigDestination[(arrayLength + (this.destinations == null ? 0 : this.destinations.length))];
                    if (this.destinations != null) {
                        System.arraycopy(this.destinations, 0, newArray, 0, this.destinations.length);
                    }
                    for (int i = this.destinations == null ? 0 : this.destinations.length; i < newArray.length - 1; i++) {
                        newArray[i] = new AnalyticsConfigDestination();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = new AnalyticsConfigDestination();
                    input.readMessage(newArray[newArray.length - 1]);
                    this.destinations = newArray;
                } else if (tag == 18) {
                    this.description = input.readString();
                } else if (tag == 26) {
                    this.dataTier = input.readString();
                } else if (tag == 34) {
                    // Existing policies are merged into instead of replaced, so fields not present
                    // in the incoming bytes keep their earlier values.
                    if (this.retentionAndBackfillPolicy == null) {
                        this.retentionAndBackfillPolicy = new RetentionBackfillPolicy();
                    }
                    input.readMessage(this.retentionAndBackfillPolicy);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Builds a fresh config from a complete byte array. Bad input raises
     * InvalidProtocolBufferNanoException.
     */
    public static AnalyticsConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnalyticsConfig(), data);
    }

    public static AnalyticsConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnalyticsConfig().mergeFrom(input);
    }
}
