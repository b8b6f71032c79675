/*
 * Holds and encodes one Discovery protocol-buffer nano message: flags, strings, a list of int
 * schema codes, nested Discovery and JsonSchemaRule messages and path prefix strings. clear() puts
 * every field at its default, writeTo() emits only non-default fields in field-number order, and
 * computeSerializedSize() must add up exactly the bytes writeTo() emits. mergeFrom() reads tags
 * until the input ends, overwriting single values and appending to repeated ones, and the static
 * parseFrom() methods run it on a fresh instance. The discoveryPerVersion entries use this same
 * class, so encoding and decoding recurse into them.
 */
package com.google.api.nano;

public final class Discovery extends
    com.google.protobuf.nano.MessageNano {
    /**
     * Named int codes; the values jump from 4 to 100, so code that handles them cannot assume they
     * are contiguous.
     */
    public interface Schema {
        public static final int GOOGLE_API = 0;

        public static final int GOOGLE_REST = 1;

        public static final int GOOGLE_REST_SIMPLE_URI = 2;

        public static final int SWAGGER1 = 3;

        public static final int SWAGGER2 = 4;

        public static final int GOOGLE_REST_PATCHABLE_VERSION = 100;
    }

    /**
     * Volatile so that the double-checked lazy init in emptyArray() publishes the array fully to
     * other threads.
     */
    private static volatile Discovery[] _emptyArray;

    /**
     * Returns one cached zero-length array so clear() does not allocate a new empty array per
     * message; the second null check inside the library-wide lock stops two racing threads from
     * each creating their own.
     */
    public static Discovery[] emptyArray() {

        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Discovery[0];
                }
            }
        }
        return _emptyArray;
    }

    public boolean publicDirectory;

    public boolean publicDiscovery;

    /**
     * Repeated field 2; mergeFrom accepts both the unpacked and the packed encoding, but writeTo
     * always writes it unpacked, one tag per value.
     */
    public int[] supportedSchemas;

    public String schemaNameTemplate;

    public boolean exponentialBackoffDefault;

    public String canonicalName;

    public String apiName;

    public String version;

    /**
     * Repeated field 9 holding messages of this same class; null entries are skipped by both
     * writeTo and computeSerializedSize.
     */
    public Discovery[] discoveryPerVersion;

    public JsonSchemaRule[] rules;

    /**
     * Repeated string field 12; null entries are neither written nor counted in the size.
     */
    public String[] pathPrefixes;

    /**
     * Starts from the defaults set by clear(), so no field of a new instance is null.
     */
    public Discovery() {
        clear();
    }

    /**
     * Resets every field and returns this so calls can chain; setting cachedSize to -1 marks any
     * earlier computed size as stale, which matters when a message is reused after it was sized.
     */
    public Discovery clear() {
        publicDirectory = false;
        publicDiscovery = false;
        supportedSchemas = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
        schemaNameTemplate = "";
        exponentialBackoffDefault = false;
        canonicalName = "";
        apiName = "";
        version = "";
        discoveryPerVersion = Discovery.emptyArray();
        rules = JsonSchemaRule.emptyArray();
        pathPrefixes = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    /**
     * Fields equal to their defaults are omitted, so a freshly cleared message writes nothing of
     * its own; each condition here must stay identical to the one in computeSerializedSize or the
     * precomputed size will not match the bytes written.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.publicDirectory != false) {
            output.writeBool(1, this.publicDirectory);
        }
        if (this.supportedSchemas != null &&
                this.supportedSchemas.length > 0) {
            // Each value gets its own field-2 tag, which is why computeSerializedSize adds one tag
            // byte per element.
            for (int i = 0; i < this.supportedSchemas.length; i++) {
                output.writeInt32(2, this.supportedSchemas[i]);
            }
        }
        if (this.schemaNameTemplate != null &&
                !this.schemaNameTemplate.equals("")) {
            output.writeString(3, this.schemaNameTemplate);
        }
        if (this.exponentialBackoffDefault != false) {
            output.writeBool(5, this.exponentialBackoffDefault);
        }
        if (this.canonicalName != null &&
                !this.canonicalName.equals("")) {
            output.writeString(6, this.canonicalName);
        }
        if (this.apiName != null &&
                !this.apiName.equals("")) {
            output.writeString(7, this.apiName);
        }
        if (this.version != null &&
                !this.version.equals("")) {
            output.writeString(8, this.version);
        }
        if (this.discoveryPerVersion != null &&
                this.discoveryPerVersion.length > 0) {
            // Each non-null nested message is written with its own tag and length prefix.
            for (int i = 0; i < this.discoveryPerVersion.length; i++) {
                Discovery element =
                        this.discoveryPerVersion[i];
                if (element != null) {
                    output.writeMessage(9, element);
                }
            }
        }
        if (this.publicDiscovery != false) {
            output.writeBool(10, this.publicDiscovery);
        }
        if (this.rules != null &&
                this.rules.length > 0) {
            for (int i = 0; i < this.rules.length; i++) {
                JsonSchemaRule element = this.rules[i];
                if (element != null) {
                    output.writeMessage(11, element);
                }
            }
        }
        if (this.pathPrefixes != null &&
                this.pathPrefixes.length > 0) {
            for (int i = 0; i < this.pathPrefixes.length; i++) {
                String element = this.pathPrefixes[i];
                if (element != null) {
                    output.writeString(12, element);
                }
            }
        }
        // Base-class output comes after all known fields.
        super.writeTo(output);
    }

    /**
     * Sums the encoded size of each field that writeTo would emit, starting from the base-class
     * size; for example a true publicDirectory costs 2 bytes, one for tag 8 and one for the bool
     * value.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.publicDirectory != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(1, this.publicDirectory);
        }
        if (this.supportedSchemas != null &&
                this.supportedSchemas.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.supportedSchemas.length; i++) {
                int element = this.supportedSchemas[i];
                dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32SizeNoTag(element);
            }
            // Tag 16 fits in one byte, so each value adds exactly 1 tag byte on top of its varint;
            // schemas {0, 100} cost 1 + 1 data bytes plus 2 tag bytes, 4 in total, while a
            // negative value alone takes 10 data bytes.
            size += dataSize;
            size += 1 * this.supportedSchemas.length;
        }
        if (this.schemaNameTemplate != null &&
                !this.schemaNameTemplate.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, this.schemaNameTemplate);
        }
        if (this.exponentialBackoffDefault != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(5, this.exponentialBackoffDefault);
        }
        if (this.canonicalName != null &&
                !this.canonicalName.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(6, this.canonicalName);
        }
        if (this.apiName != null &&
                !this.apiName.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(7, this.apiName);
        }
        if (this.version != null &&
                !this.version.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(8, this.version);
        }
        if (this.discoveryPerVersion != null &&
                this.discoveryPerVersion.length > 0) {
            for (int i = 0; i < this.discoveryPerVersion.length; i++) {
                Discovery element =
                        this.discoveryPerVersion[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(9, element);
                }
            }
        }
        if (this.publicDiscovery != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(10, this.publicDiscovery);
        }
        if (this.rules != null &&
                this.rules.length > 0) {
            for (int i = 0; i < this.rules.length; i++) {
                JsonSchemaRule element = this.rules[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(11, element);
                }
            }
        }
        if (this.pathPrefixes != null &&
                this.pathPrefixes.length > 0) {
            // Only non-null strings are counted, matching writeTo; each adds one byte for tag 98
            // plus its length prefix and UTF-8 bytes.
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.pathPrefixes.length; i++) {
                String element = this.pathPrefixes[i];
                if (element != null) {
                    dataCount++;
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        return size;
    }

    /**
     * Reads tag after tag until readTag returns 0 at end of input or of a pushed limit; a tag is
     * field number times 8 plus wire type, so 8 is field 1 as a varint and 26 is field 3
     * length-delimited. Single fields keep the last value read, and repeated fields are appended
     * to what is already present, so merging into a non-empty message grows its lists.
     */
    @Override
    public Discovery mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.publicDirectory = input.readBool();
                    break;
                // Unpacked field 2: the library counts how many field-2 tags follow in a row and
                // leaves the input just after the first one, so each later value must have its tag
                // consumed before it is read.
                case 16: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 16);
                    int[] newArray = new int[arrayLength];
                    int i = 0;
                    for (int j = 0; j < arrayLength; j++) {
                        if (j != 0) {
                            input.readTag();
                        }
                        newArray[i++] = input.readInt32();
                    }
                    // Nothing changes when no value was read; if the field was empty and every
                    // slot filled, the new array is kept as is, otherwise it is joined after the
                    // old values, e.g. 2 existing plus 3 read gives 5.
                    if (i != 0) {
                        int newLength = this.supportedSchemas == null ? 0
                                : this.supportedSchemas.length;
                        if (newLength == 0 && i == newArray.length) {
                            this.supportedSchemas = newArray;
                        } else {
                            int[] newArray2 = new int[newLength + i];
                            if (newLength != 0) {
                                java.lang.System
                                        .arraycopy(this.supportedSchemas, 0, newArray2, 0,
                                                newLength);
                            }
                            System.arraycopy(newArray, 0, newArray2, newLength, i);
                            this.supportedSchemas = newArray2;
                        }
                    }
                    break;
                }
                case 18: {
                    // Packed encoding: count the values first, then read them.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // The pushed limit keeps both passes inside this field's bytes; the first pass
                    // only counts varints so the array is sized once, e.g. payload bytes 01 03
                    // count as 2 values.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength++;
                    }
                    if (arrayLength != 0) {
                        // Rewinding replays the same bytes for the real read, filling slots after
                        // any existing values.
                        input.rewindToPosition(startPos);
                        int i = this.supportedSchemas == null ? 0
                                : this.supportedSchemas.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            java.lang.System
                                    .arraycopy(this.supportedSchemas, 0, newArray, 0, i);
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            newArray[i++] = input.readInt32();
                        }
                        this.supportedSchemas = newArray;
                    }
                    // Restores the outer limit so parsing continues after this field; it runs even
                    // when the payload held no values.
                    input.popLimit(limit);
                    break;
                }
                case 26:
                    this.schemaNameTemplate = input.readString();
                    break;
                case 40:
                    this.exponentialBackoffDefault = input.readBool();
                    break;
                case 50:
                    this.canonicalName = input.readString();
                    break;
                case 58:
                    this.apiName = input.readString();
                    break;
                case 66:
                    this.version = input.readString();
                    break;
                // Counts consecutive field-9 records and grows the array once; with 1 existing
                // entry and 2 incoming, the loop reads index 1 and then the next tag, and the
                // final read fills index 2, leaving the following tag for the outer loop.
                case 74: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 74);
                    int i = this.discoveryPerVersion == null ? 0
                            : this.discoveryPerVersion.length;
                    Discovery[] newArray = new Discovery[i + arrayLength];
                    if (i != 0) {
                        java.lang.System
                                .arraycopy(this.discoveryPerVersion, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Discovery();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Discovery();
                    input.readMessage(newArray[i]);
                    this.discoveryPerVersion = newArray;
                    break;
                }
                case 80:
                    this.publicDiscovery = input.readBool();
                    break;
                // Same count-then-append scheme as field 9, for JsonSchemaRule messages.
                case 90: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 90);
                    int i = this.rules == null ? 0 : this.rules.length;
                    JsonSchemaRule[] newArray = new JsonSchemaRule[i + arrayLength];
                    if (i != 0) {
                        java.lang.System
                                .arraycopy(this.rules, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new JsonSchemaRule();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new JsonSchemaRule();
                    input.readMessage(newArray[i]);
                    this.rules = newArray;
                    break;
                }
                // Same scheme for strings: each string is read and then the next field-12 tag
                // consumed, except after the last one.
                case 98: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 98);
                    int i = this.pathPrefixes == null ? 0 : this.pathPrefixes.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System
                                .arraycopy(this.pathPrefixes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    this.pathPrefixes = newArray;
                    break;
                }
                // Unknown fields are skipped; parseUnknownField returns false for an end-group
                // tag, which ends this message's parse.
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano
                            .parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses the whole byte array into a new instance; malformed data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static Discovery parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new Discovery(), data);
    }

    /**
     * Reads from the stream's current position into a new instance, stopping at end of input, at
     * the current limit or at an end-group tag.
     */
    public static Discovery parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new Discovery().mergeFrom(input);
    }
}
