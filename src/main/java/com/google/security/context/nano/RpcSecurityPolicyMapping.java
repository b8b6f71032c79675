/*
 * Holds one protobuf nano message that maps RPC method names to an authentication policy, an
 * authorization mode, a permission to check, and repeated actions and authorization methods, and
 * converts it to and from the wire format. The constructor calls clear, so a fresh instance holds
 * empty arrays rather than nulls. writeTo and computeSerializedSize visit the fields in the same
 * order and skip the same default values, so the reported size matches the bytes written.
 * mergeFrom reads tags until the input ends or storeUnknownField declines a tag, and appends
 * repeated values to any already present rather than replacing them; parseFrom runs it on a new
 * instance.
 */
package com.google.security.context.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RpcSecurityPolicyMapping extends ExtendableMessageNano<RpcSecurityPolicyMapping> {
    /**
     * Shared zero-length array created lazily with double-checked locking; volatile makes the
     * fully built reference visible to other threads.
     */
    private static volatile RpcSecurityPolicyMapping[] _emptyArray;
    public AuthenticationPolicy authenticationPolicy;
    public String[] action;
    public AuthorizationMethod[] authorizationMethod;
    /**
     * mergeFrom keeps only the values 0 to 4 here; any other number read from input goes to the
     * unknown fields instead.
     */
    public int authorizationMode;
    /**
     * The empty string means unset, and writeTo does not emit it.
     */
    public String permissionToCheck;
    public String[] rpcMethod;

    /**
     * Returns the same zero-length array on every call, so callers can use it as an empty repeated
     * value without allocating.
     */
    public static RpcSecurityPolicyMapping[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RpcSecurityPolicyMapping[0];
                }
            }
        }
        return _emptyArray;
    }

    public RpcSecurityPolicyMapping() {
        clear();
    }

    /**
     * Also drops stored unknown fields; cachedSize of -1 marks the size as not yet computed, so a
     * size cached before the reset is not reused.
     */
    public RpcSecurityPolicyMapping clear() {
        this.rpcMethod = WireFormatNano.EMPTY_STRING_ARRAY;
        this.action = WireFormatNano.EMPTY_STRING_ARRAY;
        this.authenticationPolicy = null;
        this.authorizationMode = 0;
        this.permissionToCheck = "";
        this.authorizationMethod = AuthorizationMethod.emptyArray();
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null elements are skipped silently, and each non-null string becomes its own field 1
        // entry rather than one combined entry.
        if (this.rpcMethod != null && this.rpcMethod.length > 0) {
            for (String element : this.rpcMethod) {
                if (element != null) {
                    output.writeString(1, element);
                }
            }
        }
        if (this.authenticationPolicy != null) {
            output.writeMessage(2, this.authenticationPolicy);
        }
        // Zero is the default and is omitted; a reader that finds no field 3 keeps the 0 set by
        // clear.
        if (this.authorizationMode != 0) {
            output.writeInt32(3, this.authorizationMode);
        }
        if (this.permissionToCheck != null && !this.permissionToCheck.equals("")) {
            output.writeString(4, this.permissionToCheck);
        }
        if (this.action != null && this.action.length > 0) {
            for (String element : this.action) {
                if (element != null) {
                    output.writeString(5, element);
                }
            }
        }
        if (this.authorizationMethod != null && this.authorizationMethod.length > 0) {
            for (AuthorizationMethod element : this.authorizationMethod) {
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        // Unknown fields kept from parsing are written after the known ones.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the size of the stored unknown fields.
        int size = super.computeSerializedSize();
        if (this.rpcMethod != null && this.rpcMethod.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (String element : this.rpcMethod) {
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Each string adds its length prefix and bytes plus one tag byte, since tag 10 fits in
            // one byte; for "ab" and "c" that is 3 + 2 data bytes plus 2 tag bytes, 7 in all.
            size = (size + dataSize) + (dataCount * 1);
        }
        if (this.authenticationPolicy != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.authenticationPolicy);
        }
        if (this.authorizationMode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.authorizationMode);
        }
        if (this.permissionToCheck != null && !this.permissionToCheck.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.permissionToCheck);
        }
        if (this.action != null && this.action.length > 0) {
            int dataCount2 = 0;
            int dataSize2 = 0;
            for (String element : this.action) {
                if (element != null) {
                    dataCount2++;
                    dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size = (size + dataSize2) + (dataCount2 * 1);
        }
        // With no authorization methods the result equals what falling through the loop would
        // give.
        if (this.authorizationMethod == null || this.authorizationMethod.length <= 0) {
            return size;
        }
        for (AuthorizationMethod element : this.authorizationMethod) {
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, element);
            }
        }
        return size;
    }

    @Override
    public RpcSecurityPolicyMapping mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type: 10 is field 1
            // length-delimited, 24 is field 3 varint, 50 is field 6 length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Counts this entry and the tag-10 entries directly after it, then rewinds, so
                    // the array can be sized once; existing elements are copied to the front and
                    // the new ones appended.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.rpcMethod == null ? 0 : this.rpcMethod.length;
                    String[] newArray = new String[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.rpcMethod, 0, newArray, 0, i);
                    }
                    // With 2 existing and 3 incoming strings the array has 5 slots; slots 2 and 3
                    // each read a string and then consume the next tag 10, while slot 4 reads the
                    // last string without consuming a tag, leaving the following tag for the outer
                    // loop.
                    while (true) {
                        int i2 = i;
                        if (i2 < newArray.length - 1) {
                            newArray[i2] = input.readString();
                            input.readTag();
                            i = i2 + 1;
                        } else {
                            newArray[i2] = input.readString();
                            this.rpcMethod = newArray;
                            break;
                        }
                    }
                    break;
                case 18:
                    // A second field 2 entry merges into the same nested message instead of
                    // replacing it.
                    if (this.authenticationPolicy == null) {
                        this.authenticationPolicy = new AuthenticationPolicy();
                    }
                    input.readMessage(this.authenticationPolicy);
                    break;
                case 24:
                    // The position is saved before the varint so an out-of-range value can be
                    // rewound and kept whole as an unknown field, which writeTo emits again.
                    int initialPos = input.getPosition();
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.authorizationMode = value;
                            break;
                        default:
                            input.rewindToPosition(initialPos);
                            storeUnknownField(input, tag);
                            break;
                    }
                    break;
                case 34:
                    this.permissionToCheck = input.readString();
                    break;
                case 42:
                    // Same counting and appending scheme as field 1, for field 5.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i3 = this.action == null ? 0 : this.action.length;
                    String[] newArray2 = new String[(i3 + arrayLength2)];
                    if (i3 != 0) {
                        System.arraycopy(this.action, 0, newArray2, 0, i3);
                    }
                    while (true) {
                        int i4 = i3;
                        if (i4 < newArray2.length - 1) {
                            newArray2[i4] = input.readString();
                            input.readTag();
                            i3 = i4 + 1;
                        } else {
                            newArray2[i4] = input.readString();
                            this.action = newArray2;
                            break;
                        }
                    }
                    break;
                case 50:
                    // Same scheme again, but each element is a nested message parsed from its own
                    // length-delimited bytes.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i5 = this.authorizationMethod == null ? 0 : this.authorizationMethod.length;
                    AuthorizationMethod[] newArray3 = new AuthorizationMethod[(i5 + arrayLength3)];
                    if (i5 != 0) {
                        System.arraycopy(this.authorizationMethod, 0, newArray3, 0, i5);
                    }
                    while (true) {
                        int i6 = i5;
                        if (i6 < newArray3.length - 1) {
                            newArray3[i6] = new AuthorizationMethod();
                            input.readMessage(newArray3[i6]);
                            input.readTag();
                            i5 = i6 + 1;
                        } else {
                            newArray3[i6] = new AuthorizationMethod();
                            input.readMessage(newArray3[i6]);
                            this.authorizationMethod = newArray3;
                            break;
                        }
                    }
                    break;
                default:
                    // Unrecognized tags are stored for later output; when storeUnknownField
                    // returns false, parsing stops and the fields read so far are returned.
                    if (super.storeUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public static RpcSecurityPolicyMapping parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partial
        // message.
        return MessageNano.mergeFrom(new RpcSecurityPolicyMapping(), data);
    }

    public static RpcSecurityPolicyMapping parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RpcSecurityPolicyMapping().mergeFrom(input);
    }
}
