/*
 * Holds and encodes a rule made of three strings, selector, description and deprecation
 * description, as fields 1 to 3. Empty or null strings are left out of both writeTo() and
 * computeSerializedSize(), and mergeFrom() keeps the last value read for each field.
 */
package com.google.api.nano;

public final class DocumentationRule extends
    com.google.protobuf.nano.MessageNano {
    private static volatile DocumentationRule[] _emptyArray;

    /**
     * Shared empty array used by Documentation.clear() for its rules list, created once under the
     * library lock with a second null check.
     */
    public static DocumentationRule[] emptyArray() {

        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DocumentationRule[0];
                }
            }
        }
        return _emptyArray;
    }

    public String selector;

    public String description;

    public String deprecationDescription;

    public DocumentationRule() {
        clear();
    }

    /**
     * Sets all three strings to empty so none is null, and marks the cached size stale with -1.
     */
    public DocumentationRule clear() {
        selector = "";
        description = "";
        deprecationDescription = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Only non-empty, non-null strings are written, so a cleared rule encodes to nothing.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.selector != null &&
                !this.selector.equals("")) {
            output.writeString(1, this.selector);
        }
        if (this.description != null &&
                !this.description.equals("")) {
            output.writeString(2, this.description);
        }
        if (this.deprecationDescription != null &&
                !this.deprecationDescription.equals("")) {
            output.writeString(3, this.deprecationDescription);
        }
        super.writeTo(output);
    }

    /**
     * Must apply the same skip conditions as writeTo; a selector of "a.b" costs 5 bytes: one tag
     * byte, one length byte and three characters.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.selector != null &&
                !this.selector.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, this.selector);
        }
        if (this.description != null &&
                !this.description.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.description);
        }
        if (this.deprecationDescription != null &&
                !this.deprecationDescription.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, this.deprecationDescription);
        }
        return size;
    }

    /**
     * Tags 10, 18 and 26 are fields 1 to 3, each length-delimited; a repeated tag simply replaces
     * the earlier string.
     */
    @Override
    public DocumentationRule mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.selector = input.readString();
                    break;
                case 18:
                    this.description = input.readString();
                    break;
                case 26:
                    this.deprecationDescription = input.readString();
                    break;
                // Unknown fields are skipped; an end-group tag ends the parse.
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
     * Parses a complete byte array into a new rule, throwing InvalidProtocolBufferNanoException on
     * malformed data.
     */
    public static DocumentationRule parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new DocumentationRule(), data);
    }

    /**
     * Reads into a new rule until end of input, the current limit or an end-group tag.
     */
    public static DocumentationRule parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new DocumentationRule().mergeFrom(input);
    }
}
