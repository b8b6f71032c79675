/*
 * Holds a list of CredsPolicyProto messages and an environment code as a nano protobuf message.
 * clear starts the list as the shared array from CredsPolicyProto.emptyArray and the environment
 * at 0 (PROD), which writeTo omits. writeTo and computeSerializedSize walk the list with the same
 * null checks so the cached size fits the output. mergeFrom appends each run of field-1 messages
 * to the list and keeps unrecognized environment values as unknown fields.
 */
package com.google.security.context.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class CredsPolicyConfigProto extends ExtendableMessageNano<CredsPolicyConfigProto> {

    private static volatile CredsPolicyConfigProto[] _emptyArray;


    /**
     * Values accepted for credsEnvironment; mergeFrom stores only 0, 1 or 2 in the field.
     */
    public interface CredsEnvironment {

        public static final int PROD = 0;

        public static final int TEST = 1;

        public static final int FAKE = 2;
    }

    /**
     * Lazily creates one shared zero-length array with double-checked locking on
     * InternalNano.LAZY_INIT_LOCK.
     */
    public static CredsPolicyConfigProto[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CredsPolicyConfigProto[0];
                }
            }
        }
        return _emptyArray;
    }

    // repeated .google.security.context.CredsPolicyProto creds_policy = 1;
    public CredsPolicyProto[] credsPolicy;

    // optional .google.security.context.CredsPolicyConfigProto.CredsEnvironment creds_environment = 3 [default = PROD];
    public int credsEnvironment;

    public CredsPolicyConfigProto() {
        clear();
    }

    public CredsPolicyConfigProto clear() {
        // The shared empty array costs no allocation; mergeFrom never writes into it because it
        // allocates a new array before appending.
        credsPolicy = CredsPolicyProto.emptyArray();
        credsEnvironment = 0;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Each non-null policy is written as its own field-1 entry with tag and length prefix;
        // null slots are skipped.
        if (credsPolicy != null && credsPolicy.length > 0) {
            for (int i = 0; i < credsPolicy.length; i++) {
                CredsPolicyProto element = credsPolicy[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        // 0 is PROD, the default, so it is left off the wire.
        if (credsEnvironment != 0) {
            output.writeInt32(3, credsEnvironment);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // computeMessageSize counts each entry's tag, length varint and body, matching the
        // per-element writes in writeTo.
        if (credsPolicy != null && credsPolicy.length > 0) {
            for (int i = 0; i < credsPolicy.length; i++) {
                CredsPolicyProto element = credsPolicy[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                }
            }
        }
        if (credsEnvironment != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(3, credsEnvironment);
        }
        return size;
    }

    @Override
    public CredsPolicyConfigProto mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // Tag 10 is field 1 length-delimited and tag 24 is field 3 varint; 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Counts consecutive tag-10 entries so one array holds them all; e.g. 2
                    // existing policies and a run of 3 give a new array of 5, with indices 2 to 4
                    // parsed here.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    int i = credsPolicy == null ? 0 : credsPolicy.length;
                    CredsPolicyProto[] newArray =
                            new CredsPolicyProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(credsPolicy, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CredsPolicyProto();
                        input.readMessage(newArray[i]);
                        // Skips the repeated tag 10 between entries; the final entry leaves the
                        // following tag for the outer loop.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new CredsPolicyProto();
                    input.readMessage(newArray[i]);
                    credsPolicy = newArray;
                    break;
                }
                case 24: {
                    // Saved so an out-of-range value such as 7 can be rewound and kept byte for
                    // byte as an unknown field while credsEnvironment keeps its prior value.
                    int initialPos = input.getPosition();
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            credsEnvironment = value;
                            break;
                        default:
                            // Keep unrecognized enum values as unknown fields
                            input.rewindToPosition(initialPos);
                            storeUnknownField(input, tag);
                    }
                    break;
                }
            }
        }
    }

    public static CredsPolicyConfigProto parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance; errors surface as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new CredsPolicyConfigProto(), data);
    }

    public static CredsPolicyConfigProto parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new CredsPolicyConfigProto().mergeFrom(input);
    }
}
