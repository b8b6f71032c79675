/*
 * Describes an authorization method as a nano protobuf message with four optional nested messages,
 * fields 1 to 4. Each nested type declares no fields: its mergeFrom only stores unknown tags, and
 * it inherits writing and sizing from ExtendableMessageNano, so its content is whatever unknown
 * data it was parsed with. The outer writeTo and computeSerializedSize apply the same null checks
 * in field order. mergeFrom builds each nested message on first sight of its tag and merges later
 * occurrences into it.
 */
package com.google.security.context.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class AuthorizationMethod extends ExtendableMessageNano<AuthorizationMethod> {

    private static volatile AuthorizationMethod[] _emptyArray;


    /**
     * Double-checked locking keeps the lock off the common path; the volatile field makes the
     * published array visible to other threads.
     */
    public static AuthorizationMethod[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AuthorizationMethod[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional .google.security.context.AuthorizationMethod.LocalIam local_iam = 1;
    public LocalIam localIam;

    // optional .google.security.context.AuthorizationMethod.CloudIam cloud_iam = 2;
    public CloudIam cloudIam;

    // optional .google.security.context.AuthorizationMethod.Custom custom = 3;
    public Custom custom;

    // optional .google.security.context.AuthorizationMethod.Delegated delegated = 4;
    public Delegated delegated;

    private int oneof_method_ = -1;

    public AuthorizationMethod() {
        clear();
    }

    /**
     * Nulls all four method messages, drops unknown fields and sets cachedSize to -1 so the size
     * is recomputed.
     */
    public AuthorizationMethod clear() {
        localIam = null;
        cloudIam = null;
        delegated = null;
        custom = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    /**
     * Writes each non-null method message independently in field order 1 to 4, so setting more
     * than one puts each on the wire; the superclass then appends unknown fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (localIam != null) {
            output.writeMessage(1, localIam);
        }
        if (cloudIam != null) {
            output.writeMessage(2, cloudIam);
        }
        if (custom != null) {
            output.writeMessage(3, custom);
        }
        if (delegated != null) {
            output.writeMessage(4, delegated);
        }
        super.writeTo(output);
    }

    /**
     * Adds each non-null message's tag, length prefix and body size under the same conditions
     * writeTo uses, so the cached total matches the output.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (localIam != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, localIam);
        }
        if (cloudIam != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(2, cloudIam);
        }
        if (custom != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(3, custom);
        }
        if (delegated != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(4, delegated);
        }
        return size;
    }

    @Override
    public AuthorizationMethod mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // Tags 10, 18, 26 and 34 are fields 1 to 4 with the length-delimited wire type (field
            // << 3 | 2); 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized tags go into unknownFieldData; a false result ends this
                    // message's parse.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Creating the LocalIam only when absent lets a second field-1 entry merge
                    // into the first; the other three cases follow the same rule.
                    if (localIam == null) {
                        localIam = new LocalIam();
                    }
                    input.readMessage(localIam);
                    break;
                }
                case 18: {
                    if (cloudIam == null) {
                        cloudIam = new CloudIam();
                    }
                    input.readMessage(cloudIam);
                    break;
                }
                case 26: {
                    if (custom == null) {
                        custom = new Custom();
                    }
                    input.readMessage(custom);
                    break;
                }
                case 34: {
                    if (delegated == null) {
                        delegated = new Delegated();
                    }
                    input.readMessage(delegated);
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance through MessageNano.mergeFrom.
     */
    public static AuthorizationMethod parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AuthorizationMethod(), data);
    }

    public static AuthorizationMethod parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new AuthorizationMethod().mergeFrom(input);
    }

    /**
     * Message with no declared fields; anything parsed is held only as unknown field data and
     * written back by the inherited writeTo.
     */
    public static final class Custom extends ExtendableMessageNano<Custom> {

        private static volatile Custom[] _emptyArray;


        /**
         * Same lazy, lock-guarded creation of a shared empty array as the outer class, kept in
         * this type's own field.
         */
        public static Custom[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Custom[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Custom() {
            clear();
        }

        /**
         * Only unknown data and the cached size exist to reset, since no fields are declared.
         */
        public Custom clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Every non-zero tag goes through storeUnknownField, so input round-trips without this
         * class interpreting it; parsing stops at tag 0 or when the superclass returns false.
         */
        @Override
        public Custom mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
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
                }
            }
        }

        public static Custom parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Custom(), data);
        }

        /**
         * Reads tags from the stream into a new instance until mergeFrom stops.
         */
        public static Custom parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new Custom().mergeFrom(input);
        }
    }

    /**
     * Field-less message used as field 4; like Custom, it keeps any parsed bytes only as unknown
     * fields.
     */
    public static final class Delegated extends ExtendableMessageNano<Delegated> {

        private static volatile Delegated[] _emptyArray;


        public static Delegated[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Delegated[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Delegated() {
            clear();
        }

        public Delegated clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Stores each non-zero tag as unknown data until tag 0 or a false result from
         * storeUnknownField.
         */
        @Override
        public Delegated mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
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
                }
            }
        }

        /**
         * Parses the entire array; malformed input is reported as
         * InvalidProtocolBufferNanoException.
         */
        public static Delegated parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Delegated(), data);
        }

        public static Delegated parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new Delegated().mergeFrom(input);
        }
    }

    /**
     * Field-less message used as field 2; its state is only unknown field data and the cached
     * size.
     */
    public static final class CloudIam extends ExtendableMessageNano<CloudIam> {

        private static volatile CloudIam[] _emptyArray;


        public static CloudIam[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloudIam[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CloudIam() {
            clear();
        }

        /**
         * Drops unknown data and sets cachedSize to -1 so a new size is computed on next use.
         */
        public CloudIam clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Same loop as the other field-less types: unknown tags are kept, tag 0 returns.
         */
        @Override
        public CloudIam mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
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
                }
            }
        }

        public static CloudIam parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CloudIam(), data);
        }

        public static CloudIam parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CloudIam().mergeFrom(input);
        }
    }

    /**
     * Field-less message used as field 1, parsed and written like CloudIam.
     */
    public static final class LocalIam extends ExtendableMessageNano<LocalIam> {

        private static volatile LocalIam[] _emptyArray;


        public static LocalIam[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocalIam[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocalIam() {
            clear();
        }

        /**
         * A cleared LocalIam has an empty body, so the outer message still writes tag 10 followed
         * by length 0 for it.
         */
        public LocalIam clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Keeps every non-zero tag as unknown data so fields this class does not declare survive a
         * parse and rewrite.
         */
        @Override
        public LocalIam mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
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
                }
            }
        }

        public static LocalIam parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocalIam(), data);
        }

        /**
         * Parses from the stream into a new instance, stopping where mergeFrom returns.
         */
        public static LocalIam parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new LocalIam().mergeFrom(input);
        }
    }
}
