/*
 * Describes a log by a name, a description, a display name and a repeated list of LabelDescriptor
 * messages, and converts it to and from the protocol buffer wire format. clear() sets the defaults
 * and writeTo() emits only non-empty strings and non-null labels, in field-number order.
 * computeSerializedSize() counts the same bytes, and mergeFrom() reads tags until end of input,
 * overwriting strings and appending labels.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LogDescriptor extends MessageNano {

    private static volatile LogDescriptor[] _emptyArray;

    /**
     * Returns one shared zero-length array, created under a lock on first use and reused on every
     * later call.
     */
    public static LogDescriptor[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray =
                            new LogDescriptor[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * <code>optional string name = 1;</code>
     */
    public String name;

    /**
     * <code>repeated .google.api.LabelDescriptor labels = 2;</code>
     */
    public LabelDescriptor
            [] labels;

    /**
     * <code>optional string description = 3;</code>
     */
    public String description;

    /**
     * <code>optional string display_name = 4;</code>
     */
    public String displayName;

    public LogDescriptor() {
        clear();
    }

    /**
     * Empty strings and an empty label array are the defaults that writeTo treats as absent;
     * cachedSize -1 forces the size to be recomputed after the reset.
     */
    public LogDescriptor clear() {
        name = "";
        labels = LabelDescriptor.emptyArray();
        description = "";
        displayName = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Labels are written in array order as separate field-2 messages, with null slots skipped. The
     * conditions mirror computeSerializedSize, so the two agree.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (name != null && !name.equals("")) {
            output.writeString(1, name);
        }
        if (labels != null && labels.length > 0) {
            for (int i = 0; i < labels.length; i++) {
                LabelDescriptor element = labels[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (description != null && !description.equals("")) {
            output.writeString(3, description);
        }
        if (displayName != null && !displayName.equals("")) {
            output.writeString(4, displayName);
        }
        super.writeTo(output);
    }

    /**
     * computeMessageSize for each label counts its one-byte tag 18, its length prefix and its
     * body.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (name != null && !name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (labels != null && labels.length > 0) {
            for (int i = 0; i < labels.length; i++) {
                LabelDescriptor element = labels[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (description != null && !description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, description);
        }
        if (displayName != null && !displayName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, displayName);
        }
        return size;
    }

    /**
     * String fields keep the last occurrence. Unknown tags are skipped, and parsing stops at end
     * of input or when parseUnknownField returns false.
     */
    @Override
    public LogDescriptor mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 10: {
                    name = input.readString();
                    break;
                }
                // Counts the run of consecutive label entries and grows the array once, to hold
                // the existing plus the new labels. It reads each label into a fresh
                // LabelDescriptor and consumes the following tag for all but the last, so the
                // outer readTag sees the next field. Example: no existing labels and two in a row
                // yield a 2-slot array.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = labels == null ? 0 : labels.length;
                    LabelDescriptor
                            [] newArray =
                            new LabelDescriptor
                                    [i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(labels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] =
                                new LabelDescriptor
                                        ();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] =
                            new LabelDescriptor
                                    ();
                    input.readMessage(newArray[i]);
                    labels = newArray;
                    break;
                }
                case 26: {
                    description = input.readString();
                    break;
                }
                case 34: {
                    displayName = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses the whole array into a new instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static LogDescriptor parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LogDescriptor(), data);
    }

    public static LogDescriptor parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new LogDescriptor().mergeFrom(input);
    }
}
