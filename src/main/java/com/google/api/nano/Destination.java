/*
 * Describes one destination: two enum-like ints whose named values live in the nested Owner and
 * Type interfaces, an optional nested ACL message, a transformation name, and two lists of names,
 * with conversion to and from the protobuf wire format. Any field at its default (0, null, "", or
 * no non-null entries) is not written, and computeSerializedSize applies the same rules so its
 * count matches writeTo. mergeFrom overwrites the ints and string, merges every field-3 record
 * into one ServiceControlAcl instance, and appends to both lists, so a reused instance should be
 * cleared before a fresh parse.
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
 * Configuration of a specific monitoring destination (the producer project
 * or the consumer project).
 */
public final class Destination extends
        MessageNano {

    private static volatile Destination[] _emptyArray;
    public static Destination[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Destination[0];
                }
            }
        }
        // Returns the single shared zero-length array, created once under the library's lock.
        return _emptyArray;
    }

    /**
     * Named values for owner; the field itself is a plain int, and mergeFrom stores whatever int32
     * arrives, including numbers not listed here.
     */
    public static interface Owner {
        /**
         * Unspecified owner.
         */
        public static final int OWNER_UNSPECIFIED = 0;
        /**
         * The monitored resource is owned by the producer project.
         */
        public static final int PRODUCER_PROJECT = 1;
        /**
         * The monitored resource is owned by the consumer project.
         */
        public static final int CONSUMER_PROJECT = 2;
    }

    /**
     * Named values for type; zero means unspecified and is the value writeTo leaves out.
     */
    public static interface Type {
        /**
         * Unspecified type.
         */
        public static final int TYPE_UNSPECIFIED = 0;
        /**
         * Monitoring.
         */
        public static final int MONITORING = 1;
        /**
         * Billing.
         */
        public static final int BILLING = 2;
        /**
         * Logging.
         */
        public static final int LOGGING = 3;
        /**
         * Quota.
         */
        public static final int QUOTA = 4;
    }

    /**
     * The destination type.
     */
    public int type;

    /**
     * The destination owner.
     */
    public int owner;

    /**
     * Monitoring ACL (aka permission).
     */
    public ServiceControlAcl acl;

    /**
     * Opaque name for case sensitivity transformation which is defined as a
     * per-API string literal.
     */
    public String labelKeyTransformationName;

    /**
     * Metric names associated with this destination.
     */
    public String[] metricNames;

    /**
     * Repeated field 6, written, sized and merged the same way as metricNames.
     */
    public String[] logNames;

    public Destination() {
        clear();
    }

    public Destination clear() {
        type = 0;
        owner = 0;
        // null means no ACL; field 3 is written only when an instance is attached.
        acl = null;
        labelKeyTransformationName = "";
        metricNames = WireFormatNano.EMPTY_STRING_ARRAY;
        logNames = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Zero is the default for both ints, so TYPE_UNSPECIFIED and OWNER_UNSPECIFIED never reach
        // the wire; a negative value would take ten bytes, since int32 encoding sign-extends it.
        if (type != 0) {
            output.writeInt32(1, type);
        }
        if (owner != 0) {
            output.writeInt32(2, owner);
        }
        if (acl != null) {
            // The nested message is written with a length prefix ahead of its own fields.
            output.writeMessage(3, acl);
        }
        if (labelKeyTransformationName != null && !labelKeyTransformationName.equals("")) {
            output.writeString(4, labelKeyTransformationName);
        }
        // Each non-null name is its own field-5 record in array order; null entries are dropped,
        // here and in the size count alike.
        if (metricNames != null && metricNames.length > 0) {
            for (int i = 0; i < metricNames.length; i++) {
                String element = metricNames[i];
                if (element != null) {
                    output.writeString(5, element);
                }
            }
        }
        if (logNames != null && logNames.length > 0) {
            for (int i = 0; i < logNames.length; i++) {
                String element = logNames[i];
                if (element != null) {
                    output.writeString(6, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (owner != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, owner);
        }
        if (acl != null) {
            // Includes the tag, the length prefix and the ACL's own encoded size.
            size += CodedOutputByteBufferNano.computeMessageSize(3, acl);
        }
        if (labelKeyTransformationName != null && !labelKeyTransformationName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, labelKeyTransformationName);
        }
        if (metricNames != null && metricNames.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < metricNames.length; i++) {
                String element = metricNames[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                        .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Field numbers 5 and 6 still fit in a one-byte tag, so each written name adds one
            // byte plus its length-prefixed bytes; metricNames {"cpu"} adds 1 + (1+3) = 5.
            size += 1 * dataCount;
        }
        if (logNames != null && logNames.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < logNames.length; i++) {
                String element = logNames[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                        .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        return size;
    }

    @Override
    public Destination mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // Done.
                        return this;
                    }
                    break;
                }
                // 8 and 16 are fields 1 and 2 as varints; 26, 34, 42 and 50 are fields 3 to 6,
                // length-delimited.
                case 8: {
                    type = input.readInt32();
                    break;
                }
                case 16: {
                    owner = input.readInt32();
                    break;
                }
                case 26: {
                    // A repeated field-3 record is merged into the existing ACL instead of
                    // replacing it, so later values combine with earlier ones.
                    if (acl == null) {
                        acl = new ServiceControlAcl();
                    }
                    input.readMessage(acl);
                    break;
                }
                case 34: {
                    labelKeyTransformationName = input.readString();
                    break;
                }
                case 42: {
                    // Sizes the array once for the whole run of consecutive field-5 records,
                    // keeping existing names at the front.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = metricNames == null ? 0 : metricNames.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(metricNames, 0, newArray, 0, i);
                    }
                    // All but the last name also consume the repeated tag that follows; the outer
                    // loop reads the tag after the last.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    metricNames = newArray;
                    break;
                }
                case 50: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = logNames == null ? 0 : logNames.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(logNames, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    logNames = newArray;
                    break;
                }
            }
        }
    }

    public static Destination parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Destination(), data);
    }

    public static Destination parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        // Reads until a zero tag, so the stream must be bounded to this message.
        return new Destination().mergeFrom(input);
    }
}
