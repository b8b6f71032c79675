/*
 * Holds a message made of optional strings, flags, an int-coded strategy, two nested messages and
 * two repeated fields, and converts it to and from the protocol buffer wire format. Each message
 * type here follows the same cycle. clear() sets defaults, writeTo() emits only the fields that
 * differ from those defaults, in ascending field-number order, and computeSerializedSize() sums
 * the exact byte count under the same conditions. mergeFrom() reads tags until end of input,
 * overwrites scalars, merges into nested messages and appends to repeated arrays.
 * TrustedTesterList carries a list of int64 ids, and RestrictedQuotaBucketTrustedTestersEntry
 * pairs a string key with one such list as an element of repeated field 17.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Fields are public and mutable with no validation; a string set to null or "" and a boolean set
 * to false both count as absent on output.
 */
public final class Legacy extends MessageNano {

    /**
     * Shared zero-length array, created once on first request; volatile so that a thread which
     * sees it non-null also sees the fully built array.
     */
    private static volatile com.google.api.nano.Legacy[] _emptyArray;

    /**
     * Returns the same zero-length instance on every call once it is set; the second null check
     * inside the lock stops two threads that both saw null from each creating an array.
     */
    public static com.google.api.nano.Legacy[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new com.google.api.nano.Legacy[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * <code>optional string email = 2;</code>
     */
    public String email;

    /**
     * <code>optional string oncall = 3;</code>
     */
    public String oncall;

    /**
     * <code>optional string mdb = 9;</code>
     */
    public String mdb;

    /**
     * <code>optional bool lower_camel_enums = 4;</code>
     */
    public boolean lowerCamelEnums;

    /**
     * <code>optional string api_v1_name = 5;</code>
     */
    public String apiV1Name;

    /**
     * <code>optional .google.api.Devconsole devconsole = 6;</code>
     */
    public Devconsole devconsole;

    /**
     * <code>optional .google.api.Legacy.MigrationStrategy migration_strategy =
     * 10;</code>
     */
    public int migrationStrategy;

    /**
     * <code>repeated string excluded_versions_in_package_path = 11;</code>
     */
    public String[] excludedVersionsInPackagePath;

    /**
     * <code>optional string demo_url = 12;</code>
     */
    public String demoUrl;

    /**
     * <code>optional .google.api.ControlPlaneMigration
     * control_plane_migration = 13;</code>
     */
    public ControlPlaneMigration controlPlaneMigration;

    /**
     * <code>optional bool use_v1_error_format = 14;</code>
     */
    public boolean useV1ErrorFormat;

    /**
     * <code>optional bool hidden_from_list = 15;</code>
     */
    public boolean hiddenFromList;

    /**
     * <code>optional string bug_id = 16;</code>
     */
    public String bugId;

    /**
     * <code>repeated
     * .google.api.Legacy.RestrictedQuotaBucketTrustedTestersEntry
     * restricted_quota_bucket_trusted_testers = 17;</code>
     */
    public RestrictedQuotaBucketTrustedTestersEntry[] restrictedQuotaBucketTrustedTesters;

    /**
     * <code>optional bool uses_apiary_proxy = 18;</code>
     */
    public boolean usesApiaryProxy;

    /**
     * <code>optional bool do_not_send_quota_overrides_to_quotaserver =
     * 19;</code>
     */
    public boolean doNotSendQuotaOverridesToQuotaserver;

    /**
     * Starts every field at its default through clear(), so a new instance writes none of its own
     * fields.
     */
    public Legacy() {
        clear();
    }

    /**
     * Resets every field to the value writeTo treats as absent: empty strings, false, 0, null for
     * the two nested messages and shared empty arrays for the repeated fields. Setting cachedSize
     * to -1 marks the stored size as unknown, so it is recomputed rather than reused after the
     * reset. Returns this for chaining.
     */
    public Legacy clear() {
        email = "";
        oncall = "";
        mdb = "";
        lowerCamelEnums = false;
        apiV1Name = "";
        devconsole = null;
        migrationStrategy = 0;
        excludedVersionsInPackagePath = WireFormatNano.EMPTY_STRING_ARRAY;
        demoUrl = "";
        controlPlaneMigration = null;
        useV1ErrorFormat = false;
        hiddenFromList = false;
        bugId = "";
        restrictedQuotaBucketTrustedTesters =
                com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry.emptyArray();
        usesApiaryProxy = false;
        doNotSendQuotaOverridesToQuotaserver = false;
        cachedSize = -1;
        return this;
    }

    /**
     * Emits fields in ascending field-number order, not declaration order, so mdb (9) follows
     * devconsole (6). Each condition here must match the one in computeSerializedSize, because the
     * length prefix written for this message when it is nested comes from that size.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A null or empty string is skipped, so setting a string to "" removes it from the output.
        if (email != null && !email.equals("")) {
            output.writeString(2, email);
        }
        if (oncall != null && !oncall.equals("")) {
            output.writeString(3, oncall);
        }
        if (lowerCamelEnums != false) {
            output.writeBool(4, lowerCamelEnums);
        }
        if (apiV1Name != null && !apiV1Name.equals("")) {
            output.writeString(5, apiV1Name);
        }
        if (devconsole != null) {
            output.writeMessage(6, devconsole);
        }
        if (mdb != null && !mdb.equals("")) {
            output.writeString(9, mdb);
        }
        if (migrationStrategy != 0) {
            output.writeInt32(10, migrationStrategy);
        }
        // Each non-null element becomes its own field-11 entry and null elements are skipped, so
        // an array of length 3 with one null writes two entries.
        if (excludedVersionsInPackagePath != null && excludedVersionsInPackagePath.length > 0) {
            for (int i = 0; i < excludedVersionsInPackagePath.length; i++) {
                String element = excludedVersionsInPackagePath[i];
                if (element != null) {
                    output.writeString(11, element);
                }
            }
        }
        if (demoUrl != null && !demoUrl.equals("")) {
            output.writeString(12, demoUrl);
        }
        if (controlPlaneMigration != null) {
            output.writeMessage(13, controlPlaneMigration);
        }
        if (useV1ErrorFormat != false) {
            output.writeBool(14, useV1ErrorFormat);
        }
        if (hiddenFromList != false) {
            output.writeBool(15, hiddenFromList);
        }
        if (bugId != null && !bugId.equals("")) {
            output.writeString(16, bugId);
        }
        // Each entry is written as a separate length-delimited field-17 message; null slots are
        // dropped, as in the size count.
        if (restrictedQuotaBucketTrustedTesters != null
                && restrictedQuotaBucketTrustedTesters.length > 0) {
            for (int i = 0; i < restrictedQuotaBucketTrustedTesters.length; i++) {
                com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry element =
                        restrictedQuotaBucketTrustedTesters[i];
                if (element != null) {
                    output.writeMessage(17, element);
                }
            }
        }
        if (usesApiaryProxy != false) {
            output.writeBool(18, usesApiaryProxy);
        }
        if (doNotSendQuotaOverridesToQuotaserver != false) {
            output.writeBool(19, doNotSendQuotaOverridesToQuotaserver);
        }
        super.writeTo(output);
    }

    /**
     * Sums the bytes writeTo would emit, field by field under the same conditions; the base class
     * result is the starting value, so any bytes it accounts for are included.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (email != null && !email.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, email);
        }
        if (oncall != null && !oncall.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, oncall);
        }
        if (lowerCamelEnums != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, lowerCamelEnums);
        }
        if (apiV1Name != null && !apiV1Name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, apiV1Name);
        }
        if (devconsole != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, devconsole);
        }
        if (mdb != null && !mdb.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, mdb);
        }
        if (migrationStrategy != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, migrationStrategy);
        }
        // Tag 90 for field 11 fits in one varint byte, so each non-null element costs one tag byte
        // plus its length prefix and UTF-8 bytes. Example: {"ab", null, "c"} gives dataSize 3 + 2
        // = 5 and dataCount 2, adding 7 bytes in all.
        if (excludedVersionsInPackagePath != null && excludedVersionsInPackagePath.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < excludedVersionsInPackagePath.length; i++) {
                String element = excludedVersionsInPackagePath[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        if (demoUrl != null && !demoUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, demoUrl);
        }
        if (controlPlaneMigration != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, controlPlaneMigration);
        }
        if (useV1ErrorFormat != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(14, useV1ErrorFormat);
        }
        if (hiddenFromList != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(15, hiddenFromList);
        }
        if (bugId != null && !bugId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, bugId);
        }
        // computeMessageSize includes the tag, which for field 17 takes two bytes, so no separate
        // per-element tag count is added here.
        if (restrictedQuotaBucketTrustedTesters != null
                && restrictedQuotaBucketTrustedTesters.length > 0) {
            for (int i = 0; i < restrictedQuotaBucketTrustedTesters.length; i++) {
                com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry element =
                        restrictedQuotaBucketTrustedTesters[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(17, element);
                }
            }
        }
        if (usesApiaryProxy != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(18, usesApiaryProxy);
        }
        if (doNotSendQuotaOverridesToQuotaserver != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(19, doNotSendQuotaOverridesToQuotaserver);
        }
        return size;
    }

    /**
     * Reads tags until readTag returns 0 at end of input. Each tag is the field number shifted
     * left three bits and combined with the wire type, so 18 is field 2 length-delimited and 80 is
     * field 10 varint. Scalar fields take the last value seen, nested messages merge into any
     * existing instance, and repeated fields append to what the object already holds.
     */
    @Override
    public com.google.api.nano.Legacy mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Unknown tags are skipped; when parseUnknownField returns false, parsing stops
                // and the message is returned as built so far.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 18: {
                    email = input.readString();
                    break;
                }
                case 26: {
                    oncall = input.readString();
                    break;
                }
                case 74: {
                    mdb = input.readString();
                    break;
                }
                case 32: {
                    lowerCamelEnums = input.readBool();
                    break;
                }
                case 42: {
                    apiV1Name = input.readString();
                    break;
                }
                // Merges into the existing devconsole rather than replacing it, so two field-6
                // occurrences combine their contents.
                case 50: {
                    if (devconsole == null) {
                        devconsole = new com.google.api.nano.Devconsole();
                    }
                    input.readMessage(devconsole);
                    break;
                }
                // Any int32 read is stored as is, including values that match no MigrationStrategy
                // constant.
                case 80: {
                    migrationStrategy = input.readInt32();
                    break;
                }
                // getRepeatedFieldArrayLength counts this run of consecutive tag-90 entries and
                // returns the input to where it was, so the array grows once per run. The loop
                // reads each value and then the next tag, which is the repeated tag for every
                // element but the last. The last value is read without readTag, so the outer
                // loop's readTag picks up whatever follows. Example: with 2 existing strings and a
                // run of 3, newArray has 5 slots; slots 2 and 3 are filled in the loop and slot 4
                // after it.
                case 90: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                    int i = excludedVersionsInPackagePath == null ? 0 : excludedVersionsInPackagePath.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(excludedVersionsInPackagePath, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    excludedVersionsInPackagePath = newArray;
                    break;
                }
                case 98: {
                    demoUrl = input.readString();
                    break;
                }
                case 106: {
                    if (controlPlaneMigration == null) {
                        controlPlaneMigration = new com.google.api.nano.ControlPlaneMigration();
                    }
                    input.readMessage(controlPlaneMigration);
                    break;
                }
                case 112: {
                    useV1ErrorFormat = input.readBool();
                    break;
                }
                case 120: {
                    hiddenFromList = input.readBool();
                    break;
                }
                // Field 16 needs the two-byte tag 130, because 16 shifted left three bits is 128,
                // plus wire type 2.
                case 130: {
                    bugId = input.readString();
                    break;
                }
                // Same run-and-append scheme as field 11, but each slot gets a fresh entry that
                // readMessage fills. Entries are never combined by key, so a repeated key yields
                // two elements.
                case 138: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                    int i =
                            restrictedQuotaBucketTrustedTesters == null ? 0 : restrictedQuotaBucketTrustedTesters.length;
                    com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry[] newArray =
                            new com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry[i
                                    + arrayLength];
                    if (i != 0) {
                        System.arraycopy(
                                restrictedQuotaBucketTrustedTesters, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] =
                                new com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] =
                            new com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry();
                    input.readMessage(newArray[i]);
                    restrictedQuotaBucketTrustedTesters = newArray;
                    break;
                }
                case 144: {
                    usesApiaryProxy = input.readBool();
                    break;
                }
                case 152: {
                    doNotSendQuotaOverridesToQuotaserver = input.readBool();
                    break;
                }
            }
        }
    }

    /**
     * Parses the whole array into a new instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static com.google.api.nano.Legacy parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new com.google.api.nano.Legacy(), data);
    }

    /**
     * Reads from the stream's current position into a new instance until mergeFrom returns.
     */
    public static com.google.api.nano.Legacy parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new com.google.api.nano.Legacy().mergeFrom(input);
    }

    /**
     * Codes stored in migrationStrategy; UNSPECIFIED equals the field default, so writeTo skips
     * it.
     */
    public interface MigrationStrategy {
        int UNSPECIFIED = 0;
        /**
         * <code>PREFER_APIARY = 1;</code>
         */
        int PREFER_APIARY = 1;
        /**
         * <code>PREFER_ONEPLATFORM = 2;</code>
         */
        int PREFER_ONEPLATFORM = 2;
    }

    /**
     * Wraps a repeated int64 list. writeTo emits one tag-8 varint per id, while mergeFrom accepts
     * both that form and the packed form under tag 10.
     */
    public static final class TrustedTesterList extends MessageNano {

        private static volatile com.google.api.nano.Legacy.TrustedTesterList[] _emptyArray;

        /**
         * Same lazily created, shared zero-length array as the outer class's emptyArray.
         */
        public static com.google.api.nano.Legacy.TrustedTesterList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new com.google.api.nano.Legacy.TrustedTesterList[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <code>repeated int64 gaia_group_ids = 1;</code>
         */
        public long[] gaiaGroupIds;

        public TrustedTesterList() {
            clear();
        }

        /**
         * Empties the id list and marks the cached size as unknown.
         */
        public com.google.api.nano.Legacy.TrustedTesterList clear() {
            gaiaGroupIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each id as its own field-1 varint, unpacked; a null or empty array writes
         * nothing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (gaiaGroupIds != null && gaiaGroupIds.length > 0) {
                for (int i = 0; i < gaiaGroupIds.length; i++) {
                    output.writeInt64(1, gaiaGroupIds[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Each id costs one tag byte (tag 8) plus its varint length, which is 1 byte for 0 to 127,
         * 2 bytes for 128 to 16383 and 10 bytes for any negative value. Example: {1, 300} gives
         * dataSize 1 + 2 = 3, plus 2 tag bytes, 5 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (gaiaGroupIds != null && gaiaGroupIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < gaiaGroupIds.length; i++) {
                    long element = gaiaGroupIds[i];
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                size += dataSize;
                size += 1 * gaiaGroupIds.length;
            }
            return size;
        }

        @Override
        public com.google.api.nano.Legacy.TrustedTesterList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Unpacked run of field-1 varints, appended with the same count, copy and
                    // read-next-tag scheme as the outer class's repeated fields.
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = gaiaGroupIds == null ? 0 : gaiaGroupIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(gaiaGroupIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        gaiaGroupIds = newArray;
                        break;
                    }
                    // Packed form: one length prefix followed by back-to-back varints. pushLimit
                    // confines reads to that length, the first pass reads every value only to
                    // count them, rewindToPosition returns to the start, and the second pass fills
                    // the appended slots. No readTag is needed between values because packed
                    // values carry no tags, and popLimit restores the outer limit afterwards.
                    // Example: payload bytes 01 AC 02 hold the two ids 1 and 300, so arrayLength
                    // is 2.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = gaiaGroupIds == null ? 0 : gaiaGroupIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(gaiaGroupIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readInt64();
                        }
                        gaiaGroupIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        /**
         * Parses the whole array into a new, empty list.
         */
        public static com.google.api.nano.Legacy.TrustedTesterList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new com.google.api.nano.Legacy.TrustedTesterList(), data);
        }

        public static com.google.api.nano.Legacy.TrustedTesterList parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new com.google.api.nano.Legacy.TrustedTesterList().mergeFrom(input);
        }
    }

    /**
     * One key/value pair of field 17: a string key and a TrustedTesterList value, each left out of
     * the output when empty or null.
     */
    public static final class RestrictedQuotaBucketTrustedTestersEntry extends MessageNano
            implements MessageNano.GeneratedMapEntry {

        private static volatile com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry[] _emptyArray;

        public static com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String key;

        public Legacy.TrustedTesterList value;

        public RestrictedQuotaBucketTrustedTestersEntry() {
            clear();
        }

        /**
         * An empty key and a null value are the defaults that writeTo treats as absent.
         */
        public com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry clear() {
            key = "";
            value = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the key under field 1, then the value under field 2. A null value writes nothing,
         * whereas an empty TrustedTesterList still writes a zero-length field 2.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (key != null && !key.equals("")) {
                output.writeString(1, key);
            }
            if (value != null) {
                output.writeMessage(2, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (key != null && !key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (value != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, value);
            }
            return size;
        }

        /**
         * A second key occurrence replaces the first, while a second value occurrence merges into
         * the existing list and appends its ids.
         */
        @Override
        public com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        key = input.readString();
                        break;
                    }
                    case 18: {
                        if (value == null) {
                            value = new com.google.api.nano.Legacy.TrustedTesterList();
                        }
                        input.readMessage(value);
                        break;
                    }
                }
            }
        }

        public static com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry(), data);
        }

        public static com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new com.google.api.nano.Legacy.RestrictedQuotaBucketTrustedTestersEntry().mergeFrom(input);
        }
    }
}
