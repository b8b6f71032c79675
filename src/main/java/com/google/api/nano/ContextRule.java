/*
 * Holds one rule as a selector string plus two lists of type names and converts it to and from the
 * protobuf wire format. clear() puts every field back to its default, and writeTo emits only
 * values that differ from those defaults. computeSerializedSize applies the same skip rules, so
 * its count matches the bytes writeTo produces. mergeFrom reads tags until input ends, overwriting
 * selector and appending to both lists, so a reused instance accumulates list entries unless
 * clear() is called first.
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
 * A context rule provides information about the context for an individual API
 * element.
 */
public final class ContextRule extends
        MessageNano {

    /**
     * Shared zero-length array, created at most once; volatile so a thread that sees it non-null
     * also sees the finished array.
     */
    private static volatile ContextRule[] _emptyArray;
    public static ContextRule[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Double-checked locking: the outer check avoids the lock once the array exists,
                // and this inner check keeps two racing threads from each creating one.
                if (_emptyArray == null) {
                    _emptyArray = new ContextRule[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Selects the methods to which this rule applies.
     */
    public String selector;

    /**
     * A list of full type names of requested contexts.
     */
    public String[] requested;

    /**
     * A list of full type names of provided contexts.
     */
    public String[] provided;

    /**
     * Starts from the defaults set by clear(), so a new instance serializes to zero bytes.
     */
    public ContextRule() {
        clear();
    }

    public ContextRule clear() {
        selector = "";
        requested = WireFormatNano.EMPTY_STRING_ARRAY;
        provided = WireFormatNano.EMPTY_STRING_ARRAY;
        // -1 marks the cached serialized size as unknown, so it is recomputed rather than reused
        // after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Null and "" are both treated as the default and not written; either one reads back as
        // "".
        if (selector != null && !selector.equals("")) {
            output.writeString(1, selector);
        }
        if (requested != null && requested.length > 0) {
            // Each non-null entry becomes its own field-2 record in array order; null entries are
            // skipped, so an array of only nulls writes nothing.
            for (int i = 0; i < requested.length; i++) {
                String element = requested[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (provided != null && provided.length > 0) {
            for (int i = 0; i < provided.length; i++) {
                String element = provided[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (selector != null && !selector.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, selector);
        }
        if (requested != null && requested.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < requested.length; i++) {
                String element = requested[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                        .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Field numbers 2 and 3 fit in a one-byte tag, so one byte per written entry is added
            // on top of each string's length prefix and bytes. Example: requested {"a", null,
            // "bc"} gives dataSize (1+1)+(1+2)=5 and dataCount 2, adding 7 bytes.
            size += 1 * dataCount;
        }
        if (provided != null && provided.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < provided.length; i++) {
                String element = provided[i];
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
    public ContextRule mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is field number times 8 plus wire type: 10, 18 and 26 are fields 1, 2 and
            // 3, all length-delimited, and 0 means the input is exhausted.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped over; a false result ends parsing and
                    // returns what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // Done.
                        return this;
                    }
                    break;
                }
                case 10: {
                    selector = input.readString();
                    break;
                }
                case 18: {
                    // Counts the run of consecutive field-2 records ahead so the array grows once
                    // per run; existing entries stay at the front, so repeated merges append.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = requested == null ? 0 : requested.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(requested, 0, newArray, 0, i);
                    }
                    // Every element but the last also consumes the repeated tag that follows it;
                    // the last is left for the outer readTag, which picks up whatever field comes
                    // next.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    requested = newArray;
                    break;
                }
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = provided == null ? 0 : provided.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(provided, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    provided = newArray;
                    break;
                }
            }
        }
    }

    public static ContextRule parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance.
        return MessageNano.mergeFrom(new ContextRule(), data);
    }

    public static ContextRule parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        // Reads until a zero tag or a stop from the unknown-field handler, so the stream must end
        // where this message's bytes end.
        return new ContextRule().mergeFrom(input);
    }
}
