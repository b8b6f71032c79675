/*
 * Holds and encodes a documentation message: summary, overview and root URL strings plus repeated
 * Page and DocumentationRule messages. clear() sets defaults, writeTo() emits non-default fields
 * by field number (summary, overview, rules, root URL, pages), and computeSerializedSize() must
 * match it byte for byte. mergeFrom() overwrites the strings and appends incoming messages to the
 * two lists, and the parseFrom() methods run it on a new instance.
 */
package com.google.api.nano;

public final class Documentation extends
    com.google.protobuf.nano.MessageNano {
    private static volatile Documentation[] _emptyArray;

    /**
     * Hands out one shared zero-length array, created lazily under the library lock with a second
     * null check so racing threads end up with the same instance.
     */
    public static Documentation[] emptyArray() {

        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Documentation[0];
                }
            }
        }
        return _emptyArray;
    }

    public String summary;

    /**
     * Repeated field 5; declared second but written last, because output follows field numbers.
     */
    public Page[] pages;

    public DocumentationRule[] rules;

    public String documentationRootUrl;

    /**
     * Field 2, so it is written right after summary even though it is declared last.
     */
    public String overview;

    public Documentation() {
        clear();
    }

    /**
     * Every list starts as a shared empty array and every string as empty, so no field is null
     * after this; cachedSize -1 forces the size to be recomputed.
     */
    public Documentation clear() {
        summary = "";
        pages = Page.emptyArray();
        rules = DocumentationRule.emptyArray();
        documentationRootUrl = "";
        overview = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Writes in field-number order and skips empty strings, empty lists and null list entries; the
     * same conditions must hold in computeSerializedSize.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.summary != null &&
                !this.summary.equals("")) {
            output.writeString(1, this.summary);
        }
        if (this.overview != null &&
                !this.overview.equals("")) {
            output.writeString(2, this.overview);
        }
        if (this.rules != null &&
                this.rules.length > 0) {
            for (int i = 0; i < this.rules.length; i++) {
                DocumentationRule element = this.rules[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.documentationRootUrl != null &&
                !this.documentationRootUrl.equals("")) {
            output.writeString(4, this.documentationRootUrl);
        }
        if (this.pages != null &&
                this.pages.length > 0) {
            for (int i = 0; i < this.pages.length; i++) {
                Page element = this.pages[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field; a summary of "abc" costs 5 bytes: one tag byte, one length
     * byte and three characters.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.summary != null &&
                !this.summary.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, this.summary);
        }
        if (this.overview != null &&
                !this.overview.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.overview);
        }
        if (this.rules != null &&
                this.rules.length > 0) {
            for (int i = 0; i < this.rules.length; i++) {
                DocumentationRule element = this.rules[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(3, element);
                }
            }
        }
        if (this.documentationRootUrl != null &&
                !this.documentationRootUrl.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(4, this.documentationRootUrl);
        }
        if (this.pages != null &&
                this.pages.length > 0) {
            for (int i = 0; i < this.pages.length; i++) {
                Page element = this.pages[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(5, element);
                }
            }
        }
        return size;
    }

    /**
     * Tags 10, 18, 26, 34 and 42 are fields 1 to 5, all length-delimited; strings keep the last
     * value read, lists grow by appending.
     */
    @Override
    public Documentation mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.summary = input.readString();
                    break;
                case 18:
                    this.overview = input.readString();
                    break;
                // Appends consecutive rules records; with 2 existing and 1 incoming, the loop body
                // is skipped and the single record is read into index 2 without consuming a
                // further tag.
                case 26: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 26);
                    int i = this.rules == null ? 0 : this.rules.length;
                    DocumentationRule[] newArray = new DocumentationRule[i + arrayLength];
                    if (i != 0) {
                        java.lang.System
                                .arraycopy(this.rules, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new DocumentationRule();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new DocumentationRule();
                    input.readMessage(newArray[i]);
                    this.rules = newArray;
                    break;
                }
                case 34:
                    this.documentationRootUrl = input.readString();
                    break;
                // Same count-then-append scheme for Page messages, reading the tag between records
                // but not after the last.
                case 42: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 42);
                    int i = this.pages == null ? 0 : this.pages.length;
                    Page[] newArray = new Page[i + arrayLength];
                    if (i != 0) {
                        java.lang.System
                                .arraycopy(this.pages, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Page();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Page();
                    input.readMessage(newArray[i]);
                    this.pages = newArray;
                    break;
                }
                // Unknown fields are skipped; an end-group tag makes parseUnknownField return
                // false and ends this parse.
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
     * Parses a complete byte array into a new instance, throwing
     * InvalidProtocolBufferNanoException on malformed data.
     */
    public static Documentation parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new Documentation(), data);
    }

    /**
     * Reads into a new instance until end of input, the current limit or an end-group tag.
     */
    public static Documentation parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new Documentation().mergeFrom(input);
    }
}
