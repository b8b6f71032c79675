/*
 * Holds four audit settings as a nano protobuf message and converts them to and from the wire
 * format. clear sets the defaults (disposition 2, empty client list, no nested message). writeTo
 * emits only fields that differ from those defaults, and computeSerializedSize must test the same
 * conditions so the size it caches matches the bytes written. mergeFrom reads tags until input
 * ends, appending repeated strings and keeping unrecognized tags and enum values as unknown
 * fields. The parseFrom factories run mergeFrom on a new instance.
 */
package com.google.security.context.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AuditRequirements extends ExtendableMessageNano<AuditRequirements> {

    /**
     * Zero-length array shared by every caller of emptyArray; volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile AuditRequirements[] _emptyArray;


    /**
     * Allowed values of unauditedDisposition; mergeFrom stores only 0, 1 or 2 in the field, and
     * clear picks IGNORE (2) as the default.
     */
    public interface UnauditedDisposition {

        public static final int REJECT = 0;

        public static final int WARN = 1;

        public static final int IGNORE = 2;
    }

    /**
     * The unlocked check keeps the shared lock off the common path once the array exists; the
     * second check under the lock stops two racing threads from each creating one.
     */
    public static AuditRequirements[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AuditRequirements[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional bool audit_person_clients = 1 [default = false];
    public boolean auditPersonClients;

    // repeated string code_audited_clients = 2;
    public String[] codeAuditedClients;

    // optional .google.security.context.AuditRequirements.UnauditedDisposition unaudited_disposition = 3 [default = IGNORE];
    public int unauditedDisposition;

    // optional .google.security.context.JustificationRequirements justification_requirements = 4;
    public JustificationRequirements justificationRequirements;

    public AuditRequirements() {
        clear();
    }

    /**
     * Resets each field to its default and sets cachedSize to -1 so the next size request
     * recomputes instead of reusing a stale value; returns this for chaining.
     */
    public AuditRequirements clear() {
        auditPersonClients = false;
        codeAuditedClients = WireFormatNano.EMPTY_STRING_ARRAY;
        // 2 is IGNORE; writeTo and computeSerializedSize skip the field at this value, so the
        // default costs no bytes on the wire.
        unauditedDisposition = 2;
        justificationRequirements = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (auditPersonClients != false) {
            output.writeBool(1, auditPersonClients);
        }
        if (codeAuditedClients != null && codeAuditedClients.length > 0) {
            for (int i = 0; i < codeAuditedClients.length; i++) {
                String element = codeAuditedClients[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (unauditedDisposition != 2) {
            output.writeInt32(3, unauditedDisposition);
        }
        if (justificationRequirements != null) {
            output.writeMessage(4, justificationRequirements);
        }
        super.writeTo(output);
    }

    /**
     * Must mirror writeTo field by field, including skipping null strings, because the cached
     * result becomes the length prefix when this message is nested in another.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (auditPersonClients != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(1, auditPersonClients);
        }
        if (codeAuditedClients != null && codeAuditedClients.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < codeAuditedClients.length; i++) {
                String element = codeAuditedClients[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Each string carries tag 18 (field 2, length-delimited), which fits in one byte; e.g.
            // strings "ab" and "c" give 3 + 2 data bytes plus 2 tag bytes, 7 in all.
            size += 1 * dataCount;
        }
        if (unauditedDisposition != 2) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(3, unauditedDisposition);
        }
        if (justificationRequirements != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(4, justificationRequirements);
        }
        return size;
    }

    @Override
    public AuditRequirements mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // A tag is the field number shifted left by three plus the wire type, so 8, 18, 24 and
            // 34 are fields 1 to 4; tag 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are kept in unknownFieldData so they are written back out; a
                    // false result ends parsing of this message.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    auditPersonClients = input.readBool();
                    break;
                }
                case 18: {
                    // Counts how many tag-18 entries follow in a row so the array grows once per
                    // run; e.g. 1 existing client plus a run of 3 gives length 4, the new strings
                    // placed after the old.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    int i = codeAuditedClients == null ? 0 : codeAuditedClients.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(codeAuditedClients, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        // Consumes the next tag, known from the count to be another 18; the last
                        // string skips this so the outer loop reads whatever tag follows the run.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    codeAuditedClients = newArray;
                    break;
                }
                case 24: {
                    // Saved before the varint so an unrecognized value can be re-read and stored
                    // whole as an unknown field, leaving unauditedDisposition unchanged.
                    int initialPos = input.getPosition();
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            unauditedDisposition = value;
                            break;
                        default:
                            // Keep unrecognized enum values as unknown fields
                            input.rewindToPosition(initialPos);
                            storeUnknownField(input, tag);
                    }
                    break;
                }
                case 34: {
                    // A repeated field 4 merges into the existing nested message instead of
                    // replacing it.
                    if (justificationRequirements == null) {
                        justificationRequirements = new JustificationRequirements();
                    }
                    input.readMessage(justificationRequirements);
                    break;
                }
            }
        }
    }

    public static AuditRequirements parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AuditRequirements(), data);
    }

    public static AuditRequirements parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new AuditRequirements().mergeFrom(input);
    }
}
