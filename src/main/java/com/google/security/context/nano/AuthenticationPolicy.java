/*
 * Carries two optional IAM Policy messages, fields 1 and 2, as a nano protobuf message. writeTo
 * and computeSerializedSize both skip a null policy, so the cached size matches the written bytes.
 * mergeFrom creates a Policy only when its tag first appears and merges later occurrences into it,
 * keeping other tags as unknown fields.
 */
package com.google.security.context.nano;

import com.google.iam.v1.nano.Policy;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class AuthenticationPolicy extends ExtendableMessageNano<AuthenticationPolicy> {

    /**
     * Shared zero-length array, created on the first emptyArray call under
     * InternalNano.LAZY_INIT_LOCK.
     */
    private static volatile AuthenticationPolicy[] _emptyArray;


    public static AuthenticationPolicy[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AuthenticationPolicy[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional .google.iam.v1.Policy creds_policy = 1;
    public Policy credsPolicy;

    // optional .google.iam.v1.Policy impersonation_policy = 2;
    public Policy impersonationPolicy;

    public AuthenticationPolicy() {
        clear();
    }

    /**
     * Nulls both policies and drops unknown fields; cachedSize -1 makes the size be computed again
     * before it is next used.
     */
    public AuthenticationPolicy clear() {
        credsPolicy = null;
        impersonationPolicy = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (credsPolicy != null) {
            output.writeMessage(1, credsPolicy);
        }
        if (impersonationPolicy != null) {
            output.writeMessage(2, impersonationPolicy);
        }
        // Unknown fields kept by mergeFrom are written after the known fields.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (credsPolicy != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, credsPolicy);
        }
        if (impersonationPolicy != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(2, impersonationPolicy);
        }
        return size;
    }

    @Override
    public AuthenticationPolicy mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; 0 marks the end of
            // input.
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
                    // Reuses an existing Policy so a second field-1 entry merges rather than
                    // overwrites; a null field gets a fresh instance first.
                    if (credsPolicy == null) {
                        credsPolicy = new Policy();
                    }
                    input.readMessage(credsPolicy);
                    break;
                }
                case 18: {
                    if (impersonationPolicy == null) {
                        impersonationPolicy = new Policy();
                    }
                    input.readMessage(impersonationPolicy);
                    break;
                }
            }
        }
    }

    public static AuthenticationPolicy parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AuthenticationPolicy(), data);
    }

    /**
     * Reads from the stream's current position into a new instance until tag 0 or a tag the
     * superclass refuses.
     */
    public static AuthenticationPolicy parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new AuthenticationPolicy().mergeFrom(input);
    }
}
