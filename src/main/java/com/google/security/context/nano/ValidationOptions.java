/*
 * Holds one protobuf nano message of validation options: a repeated list of int scopes, repeated
 * whitelist messages, nested audit requirements and several boolean flags, with conversion to and
 * from the wire format. The constructor calls clear, which sets enableScopeCheck and allowGaiaAuth
 * to true and every other flag to false. writeTo and computeSerializedSize emit each flag only
 * when it differs from that default, so a freshly cleared message serializes to no bytes apart
 * from unknown fields. mergeFrom accepts the scopes either one per tag or packed into a single
 * length-delimited block, appends them to any existing scopes, and merges repeated nested
 * messages.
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

public final class ValidationOptions extends ExtendableMessageNano<ValidationOptions> {
    private static volatile ValidationOptions[] _emptyArray;
    /**
     * Written unpacked, one tag-8 varint per value, but mergeFrom reads both unpacked and packed
     * forms.
     */
    public int[] acceptableScope;
    public boolean acceptIamRequestAttributes;
    public AuditRequirements auditRequirements;
    public boolean allowAnonymous;
    public boolean allowGaiaAuth;
    public boolean allowMdbAuth;
    public boolean enableScopeCheck;
    public boolean provideGaiaSession;
    public CredsWhitelistProto[] whitelist;

    public static ValidationOptions[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ValidationOptions[0];
                }
            }
        }
        return _emptyArray;
    }

    public ValidationOptions() {
        clear();
    }

    public ValidationOptions clear() {
        this.acceptableScope = WireFormatNano.EMPTY_INT_ARRAY;
        this.whitelist = CredsWhitelistProto.emptyArray();
        this.allowAnonymous = false;
        // Defaults to true; writeTo emits field 4 only when it is false, so a reader that treats
        // an absent field as true gets the same value back.
        this.enableScopeCheck = true;
        this.allowMdbAuth = false;
        this.allowGaiaAuth = true;
        this.auditRequirements = null;
        this.acceptIamRequestAttributes = false;
        this.provideGaiaSession = false;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.acceptableScope != null && this.acceptableScope.length > 0) {
            for (int scope : this.acceptableScope) {
                // Each int becomes a separate field 1 entry; a negative value takes ten bytes
                // under the int32 varint rules.
                output.writeInt32(1, scope);
            }
        }
        if (this.whitelist != null && this.whitelist.length > 0) {
            for (CredsWhitelistProto element : this.whitelist) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.allowAnonymous) {
            output.writeBool(3, this.allowAnonymous);
        }
        // The test is inverted because the default is true, so only false is worth writing.
        if (!this.enableScopeCheck) {
            output.writeBool(4, this.enableScopeCheck);
        }
        if (this.allowMdbAuth) {
            output.writeBool(5, this.allowMdbAuth);
        }
        if (this.auditRequirements != null) {
            output.writeMessage(6, this.auditRequirements);
        }
        if (this.acceptIamRequestAttributes) {
            output.writeBool(7, this.acceptIamRequestAttributes);
        }
        if (this.provideGaiaSession) {
            output.writeBool(8, this.provideGaiaSession);
        }
        if (!this.allowGaiaAuth) {
            output.writeBool(9, this.allowGaiaAuth);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.acceptableScope != null && this.acceptableScope.length > 0) {
            int dataSize = 0;
            for (int element : this.acceptableScope) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            // One tag byte per value, since tag 8 fits in one byte; scopes 1 and 300 take 1 + 2
            // data bytes plus 2 tag bytes, 5 in all.
            size = (size + dataSize) + (this.acceptableScope.length * 1);
        }
        if (this.whitelist != null && this.whitelist.length > 0) {
            for (CredsWhitelistProto element : this.whitelist) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.allowAnonymous) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.allowAnonymous);
        }
        if (!this.enableScopeCheck) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.enableScopeCheck);
        }
        if (this.allowMdbAuth) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.allowMdbAuth);
        }
        if (this.auditRequirements != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.auditRequirements);
        }
        if (this.acceptIamRequestAttributes) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.acceptIamRequestAttributes);
        }
        if (this.provideGaiaSession) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, this.provideGaiaSession);
        }
        if (!this.allowGaiaAuth) {
            // Field 9 is the last one counted, so its size is added in the return.
            return size + CodedOutputByteBufferNano.computeBoolSize(9, this.allowGaiaAuth);
        }
        return size;
    }

    @Override
    public ValidationOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Unpacked form: counts the consecutive tag-8 entries, sizes the array once
                    // and appends after the existing scopes, reading a tag after every value
                    // except the last.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.acceptableScope == null ? 0 : this.acceptableScope.length;
                    int[] newArray = new int[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.acceptableScope, 0, newArray, 0, i);
                    }
                    while (true) {
                        int i2 = i;
                        if (i2 < newArray.length - 1) {
                            newArray[i2] = input.readInt32();
                            input.readTag();
                            i = i2 + 1;
                        } else {
                            newArray[i2] = input.readInt32();
                            this.acceptableScope = newArray;
                            break;
                        }
                    }
                    break;
                case 10:
                    // Packed encoding: count the values first, then read them.
                    int length = input.readRawVarint32();
                    // pushLimit confines reads to the packed block; the first pass only counts
                    // varints, for example a 3-byte block holding 1 and 300 gives a count of 2,
                    // and rewinding to startPos lets the second pass read the same values into
                    // place.
                    int limit = input.pushLimit(length);
                    int startPos = input.getPosition();
                    int arrayLength2 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength2++;
                    }
                    input.rewindToPosition(startPos);
                    int i3 = this.acceptableScope == null ? 0 : this.acceptableScope.length;
                    int[] newArray2 = new int[(i3 + arrayLength2)];
                    if (i3 != 0) {
                        System.arraycopy(this.acceptableScope, 0, newArray2, 0, i3);
                    }
                    // Fills exactly the counted slots after the existing scopes, which consumes
                    // the block up to its limit.
                    while (i3 < newArray2.length) {
                        newArray2[i3] = input.readInt32();
                        i3++;
                    }
                    this.acceptableScope = newArray2;
                    // Restores the enclosing limit so the outer loop continues after the packed
                    // block.
                    input.popLimit(limit);
                    break;
                case 18:
                    // Whitelist entries use the same counting scheme, each parsed into a new
                    // nested message.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i4 = this.whitelist == null ? 0 : this.whitelist.length;
                    CredsWhitelistProto[] newArray3 = new CredsWhitelistProto[(i4 + arrayLength3)];
                    if (i4 != 0) {
                        System.arraycopy(this.whitelist, 0, newArray3, 0, i4);
                    }
                    while (true) {
                        int i5 = i4;
                        if (i5 < newArray3.length - 1) {
                            newArray3[i5] = new CredsWhitelistProto();
                            input.readMessage(newArray3[i5]);
                            input.readTag();
                            i4 = i5 + 1;
                        } else {
                            newArray3[i5] = new CredsWhitelistProto();
                            input.readMessage(newArray3[i5]);
                            this.whitelist = newArray3;
                            break;
                        }
                    }
                    break;
                case 24:
                    // For boolean fields a later occurrence overwrites an earlier one.
                    this.allowAnonymous = input.readBool();
                    break;
                case 32:
                    this.enableScopeCheck = input.readBool();
                    break;
                case 40:
                    this.allowMdbAuth = input.readBool();
                    break;
                case 50:
                    // A repeated field 6 merges into the same nested message instead of replacing
                    // it.
                    if (this.auditRequirements == null) {
                        this.auditRequirements = new AuditRequirements();
                    }
                    input.readMessage(this.auditRequirements);
                    break;
                case 56:
                    this.acceptIamRequestAttributes = input.readBool();
                    break;
                case 64:
                    this.provideGaiaSession = input.readBool();
                    break;
                case 72:
                    this.allowGaiaAuth = input.readBool();
                    break;
                default:
                    // Unrecognized tags are kept for re-serialization; a false result ends parsing
                    // with the fields read so far.
                    if (super.storeUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public static ValidationOptions parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partial
        // message.
        return MessageNano.mergeFrom(new ValidationOptions(), data);
    }

    public static ValidationOptions parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ValidationOptions().mergeFrom(input);
    }
}
