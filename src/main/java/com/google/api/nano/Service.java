/*
 * Holds a service configuration as a mutable protocol buffer message with public fields, and
 * converts it to and from the protobuf binary wire format. clear, which the constructor calls,
 * resets every field to its empty default: empty strings, null sub-messages and zero-length
 * arrays. writeTo emits each non-default field in ascending field-number order, and
 * computeSerializedSize adds up the same fields under the same conditions, so the two must always
 * be changed together. mergeFrom reads tags until a zero tag or a stop from the unknown-field
 * helper; it overwrites strings, merges into existing sub-messages and appends to repeated fields.
 * The static parseFrom methods run that merge on a fresh instance.
 */
package com.google.api.nano;

import com.google.protobuf.nano.Any;
import com.google.protobuf.nano.Api;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.Type;
import com.google.protobuf.nano.UInt32Value;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Fields are public and unguarded, so callers read and assign them directly. Any string,
 * sub-message or array field may be set to null; writeTo, computeSerializedSize and mergeFrom all
 * treat a null the same as the empty default.
 */
public final class Service extends MessageNano {

    /**
     * Declared volatile so that once one thread has stored the array, other threads that skip the
     * synchronized block still see the fully published reference.
     */
    private static volatile Service[] _emptyArray;
    public static Service[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // The lock is a single static object shared through InternalNano, not this class's own
            // monitor, so only one lazy initialization runs at a time.
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Second check inside the lock: two threads can both pass the outer null test, and
                // without this one the second thread would replace the array the first one had
                // already returned.
                if (_emptyArray == null) {
                    _emptyArray = new Service[0];
                }
            }
        }
        // A zero-length array has no elements to change, so handing every caller the same instance
        // cannot leak state between them.
        return _emptyArray;
    }

    /**
     * <pre>
     * The semantic version of the service configuration.
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value config_version = 20;</code>
     */
    public UInt32Value configVersion;

    /**
     * <pre>
     * The service name.
     * </pre>
     *
     * <code>string name = 1;</code>
     */
    public java.lang.String name;

    /**
     * <pre>
     * A unique ID for a specific instance of this message.
     * </pre>
     *
     * <code>string id = 33;</code>
     */
    public java.lang.String id;

    /**
     * <pre>
     * The product title for this service.
     * </pre>
     *
     * <code>string title = 2;</code>
     */
    public java.lang.String title;

    /**
     * <pre>
     * The id of the developer project that owns the service.
     * </pre>
     *
     * <code>string producer_project_id = 22;</code>
     */
    public java.lang.String producerProjectId;

    /**
     * <pre>
     * A list of API interfaces exported by this service.
     * </pre>
     *
     * <code>repeated .google.protobuf.Api apis = 3;</code>
     */
    public Api[] apis;

    /**
     * <pre>
     * A list of all proto message types included in this API service.
     * </pre>
     *
     * <code>repeated .google.protobuf.Type types = 4;</code>
     */
    public Type[] types;

    /**
     * <pre>
     * A list of all enum types included in this API service.
     * </pre>
     *
     * <code>repeated .google.protobuf.Enum enums = 5;</code>
     */
    public com.google.protobuf.nano.Enum[] enums;

    /**
     * <pre>
     * Additional API documentation.
     * </pre>
     *
     * <code>.google.api.Documentation documentation = 6;</code>
     */
    public Documentation documentation;

    /**
     * <pre>
     * API backend configuration.
     * </pre>
     *
     * <code>.google.api.Backend backend = 8;</code>
     */
    public Backend backend;

    /**
     * <pre>
     * HTTP configuration.
     * </pre>
     *
     * <code>.google.api.Http http = 9;</code>
     */
    public Http http;

    /**
     * <pre>
     * Quota configuration.
     * </pre>
     *
     * <code>.google.api.Quota quota = 10;</code>
     */
    public Quota quota;

    /**
     * <pre>
     * Auth configuration.
     * </pre>
     *
     * <code>.google.api.Authentication authentication = 11;</code>
     */
    public Authentication authentication;

    /**
     * <pre>
     * Context configuration.
     * </pre>
     *
     * <code>.google.api.Context context = 12;</code>
     */
    public Context context;

    /**
     * <pre>
     * Configuration controlling usage of this service.
     * </pre>
     *
     * <code>.google.api.Usage usage = 15;</code>
     */
    public Usage usage;

    /**
     * <pre>
     * Configuration for the service endpoints.
     * </pre>
     *
     * <code>repeated .google.api.Endpoint endpoints = 18;</code>
     */
    public Endpoint[] endpoints;

    /**
     * <pre>
     * Discovery API Metadata.
     * </pre>
     *
     * <code>.google.api.Discovery discovery = 19;</code>
     */
    public Discovery discovery;

    /**
     * <pre>
     * Configuration for the service control plane.
     * </pre>
     *
     * <code>.google.api.Control control = 21;</code>
     */
    public Control control;

    /**
     * <pre>
     * Defines the logs used by this service.
     * </pre>
     *
     * <code>repeated .google.api.LogDescriptor logs = 23;</code>
     */
    public LogDescriptor[] logs;

    /**
     * <pre>
     * Defines the metrics used by this service.
     * </pre>
     *
     * <code>repeated .google.api.MetricDescriptor metrics = 24;</code>
     */
    public MetricDescriptor[] metrics;

    /**
     * <pre>
     * Defines the monitored resources used by this service.
     * </pre>
     *
     * <code>repeated .google.api.MonitoredResourceDescriptor monitored_resources = 25;</code>
     */
    public MonitoredResourceDescriptor[] monitoredResources;

    /**
     * <pre>
     * Billing configuration.
     * </pre>
     *
     * <code>.google.api.Billing billing = 26;</code>
     */
    public Billing billing;

    /**
     * <pre>
     * Logging configuration.
     * </pre>
     *
     * <code>.google.api.Logging logging = 27;</code>
     */
    public Logging logging;

    /**
     * <pre>
     * Monitoring configuration.
     * </pre>
     *
     * <code>.google.api.Monitoring monitoring = 28;</code>
     */
    public Monitoring monitoring;

    /**
     * <pre>
     * System parameter configuration.
     * </pre>
     *
     * <code>.google.api.SystemParameters system_parameters = 29;</code>
     */
    public SystemParameters systemParameters;

    /**
     * <pre>
     * Visibility configuration.
     * </pre>
     *
     * <code>.google.api.Visibility visibility = 7;</code>
     */
    public Visibility visibility;

    /**
     * <pre>
     * Auditing configuration
     * </pre>
     *
     * <code>.google.api.Auditing auditing = 30;</code>
     */
    public Auditing auditing;

    /**
     * <pre>
     * Resource container configuration.
     * </pre>
     *
     * <code>.google.api.ResourceContainer resource_container = 36;</code>
     */
    public ResourceContainer resourceContainer;

    /**
     * <pre>
     * Defines API label descriptors used by this service.
     * </pre>
     *
     * <code>repeated .google.api.LabelDescriptor labels = 32;</code>
     */
    public LabelDescriptor[] labels;

    /**
     * <pre>
     * Legacy configuration.
     * </pre>
     *
     * <code>.google.api.Legacy legacy = 13;</code>
     */
    public Legacy legacy;

    /**
     * <pre>
     * Migration configuration.
     * </pre>
     *
     * <code>.google.api.Migration migration = 34;</code>
     */
    public Migration migration;

    /**
     * <pre>
     * Analytics configuration.
     * </pre>
     *
     * <code>.google.api.Analytics analytics = 35;</code>
     */
    public Analytics analytics;

    /**
     * <pre>
     * Custom error configuration.
     * </pre>
     *
     * <code>.google.api.CustomError custom_error = 16;</code>
     */
    public CustomError customError;

    /**
     * <pre>
     * Project properties.
     * </pre>
     *
     * <code>.google.api.ProjectProperties project_properties = 17;</code>
     */
    public ProjectProperties projectProperties;

    /**
     * <pre>
     * Information about the origin of this service config.
     * </pre>
     *
     * <code>.google.api.SourceInfo source_info = 37;</code>
     */
    public SourceInfo sourceInfo;

    /**
     * <pre>
     * Derived data.
     * </pre>
     *
     * <code>.google.protobuf.Any derived_data = 100;</code>
     */
    public Any derivedData;

    /**
     * <pre>
     * Experimental configuration.
     * </pre>
     *
     * <code>.google.api.Experimental experimental = 101;</code>
     */
    public Experimental experimental;

    /**
     * <pre>
     * System message types included in this API service.
     * </pre>
     *
     * <code>repeated .google.protobuf.Type system_types = 102;</code>
     */
    public Type[] systemTypes;

    /**
     * <pre>
     * Additional service features.
     * </pre>
     *
     * <code>repeated string features = 103;</code>
     */
    public java.lang.String[] features;

    /**
     * Running clear here means a new instance starts with the same defaults as a cleared one:
     * strings are "", repeated fields are empty arrays, and sub-messages are null.
     */
    public Service() {
        clear();
    }

    /**
     * Resets all fields in place and returns this, so a reused instance can be cleared and then
     * merged into in one chained expression.
     */
    public Service clear() {
        // Null means the wrapper message is absent, which writeTo then skips entirely. A
        // UInt32Value holding zero is still written as field 20, so "not set" and "set to zero"
        // stay distinct on the wire.
        configVersion = null;
        // The empty string is the default because writeTo and computeSerializedSize skip both ""
        // and null. A cleared message therefore emits nothing for the name, title, id or
        // producerProjectId fields.
        name = "";
        id = "";
        title = "";
        producerProjectId = "";
        // Repeated fields get empty arrays rather than null, so code that iterates a freshly
        // cleared message can use length without a null check.
        apis = Api.emptyArray();
        types = Type.emptyArray();
        enums = com.google.protobuf.nano.Enum.emptyArray();
        documentation = null;
        visibility = null;
        backend = null;
        http = null;
        quota = null;
        authentication = null;
        context = null;
        legacy = null;
        usage = null;
        customError = null;
        projectProperties = null;
        endpoints = Endpoint.emptyArray();
        discovery = null;
        control = null;
        logs = LogDescriptor.emptyArray();
        metrics = MetricDescriptor.emptyArray();
        monitoredResources = MonitoredResourceDescriptor.emptyArray();
        billing = null;
        logging = null;
        monitoring = null;
        analytics = null;
        systemParameters = null;
        auditing = null;
        resourceContainer = null;
        labels = LabelDescriptor.emptyArray();
        migration = null;
        sourceInfo = null;
        derivedData = null;
        experimental = null;
        systemTypes = Type.emptyArray();
        // features is the only repeated string field; it gets the wire helper's empty string array
        // rather than a per-type emptyArray method.
        features = WireFormatNano.EMPTY_STRING_ARRAY;
        // -1 marks the cached serialized size as unknown. Any size computed before the reset no
        // longer matches the fields, so the next size query has to recompute it.
        cachedSize = -1;
        return this;
    }

    /**
     * The output buffer must have room for the full serialized size, as reported by
     * computeSerializedSize. Fields go out in ascending field number, 1 through 103, whatever
     * order the Java fields are declared in.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Both null and "" are skipped. For example, name "abc" is written as tag byte 10, then
        // the length 3, then the three UTF-8 bytes.
        if (name != null && !name.equals("")) {
            output.writeString(1, name);
        }
        if (title != null && !title.equals("")) {
            output.writeString(2, title);
        }
        // Each non-null element becomes its own field-3 record, and null elements are silently
        // dropped. For example, apis {a, null, b} writes two records, and an empty array writes
        // none.
        if (apis != null && apis.length > 0) {
            for (int i = 0; i < apis.length; i++) {
                Api element = apis[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (types != null && types.length > 0) {
            for (int i = 0; i < types.length; i++) {
                Type element = types[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (enums != null && enums.length > 0) {
            for (int i = 0; i < enums.length; i++) {
                com.google.protobuf.nano.Enum element = enums[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        // A sub-message is written whenever the reference is non-null, even if all of its own
        // fields are defaults. In that case it still produces a tag and a zero length, so its
        // presence survives a round trip through mergeFrom.
        if (documentation != null) {
            output.writeMessage(6, documentation);
        }
        if (visibility != null) {
            output.writeMessage(7, visibility);
        }
        if (backend != null) {
            output.writeMessage(8, backend);
        }
        if (http != null) {
            output.writeMessage(9, http);
        }
        if (quota != null) {
            output.writeMessage(10, quota);
        }
        if (authentication != null) {
            output.writeMessage(11, authentication);
        }
        if (context != null) {
            output.writeMessage(12, context);
        }
        if (legacy != null) {
            output.writeMessage(13, legacy);
        }
        // No field 14 exists in this message, so the sequence jumps from 13 to 15.
        if (usage != null) {
            output.writeMessage(15, usage);
        }
        if (customError != null) {
            output.writeMessage(16, customError);
        }
        if (projectProperties != null) {
            output.writeMessage(17, projectProperties);
        }
        if (endpoints != null && endpoints.length > 0) {
            for (int i = 0; i < endpoints.length; i++) {
                Endpoint element = endpoints[i];
                if (element != null) {
                    output.writeMessage(18, element);
                }
            }
        }
        if (discovery != null) {
            output.writeMessage(19, discovery);
        }
        // configVersion is declared first but carries field number 20, so it is written here,
        // between discovery (19) and control (21), to keep the ascending order.
        if (configVersion != null) {
            output.writeMessage(20, configVersion);
        }
        if (control != null) {
            output.writeMessage(21, control);
        }
        // This string is field 22. Its tag, (22 << 3) | 2 = 178, is two varint bytes long, unlike
        // the one-byte tags of fields 1 and 2.
        if (producerProjectId != null && !producerProjectId.equals("")) {
            output.writeString(22, producerProjectId);
        }
        if (logs != null && logs.length > 0) {
            for (int i = 0; i < logs.length; i++) {
                LogDescriptor element = logs[i];
                if (element != null) {
                    output.writeMessage(23, element);
                }
            }
        }
        if (metrics != null && metrics.length > 0) {
            for (int i = 0; i < metrics.length; i++) {
                MetricDescriptor element = metrics[i];
                if (element != null) {
                    output.writeMessage(24, element);
                }
            }
        }
        if (monitoredResources != null && monitoredResources.length > 0) {
            for (int i = 0; i < monitoredResources.length; i++) {
                MonitoredResourceDescriptor element = monitoredResources[i];
                if (element != null) {
                    output.writeMessage(25, element);
                }
            }
        }
        if (billing != null) {
            output.writeMessage(26, billing);
        }
        if (logging != null) {
            output.writeMessage(27, logging);
        }
        if (monitoring != null) {
            output.writeMessage(28, monitoring);
        }
        if (systemParameters != null) {
            output.writeMessage(29, systemParameters);
        }
        if (auditing != null) {
            output.writeMessage(30, auditing);
        }
        // Field 31 has no member here, so labels (32) follows auditing (30) directly.
        if (labels != null && labels.length > 0) {
            for (int i = 0; i < labels.length; i++) {
                LabelDescriptor element = labels[i];
                if (element != null) {
                    output.writeMessage(32, element);
                }
            }
        }
        if (id != null && !id.equals("")) {
            output.writeString(33, id);
        }
        if (migration != null) {
            output.writeMessage(34, migration);
        }
        if (analytics != null) {
            output.writeMessage(35, analytics);
        }
        if (resourceContainer != null) {
            output.writeMessage(36, resourceContainer);
        }
        if (sourceInfo != null) {
            output.writeMessage(37, sourceInfo);
        }
        // Field 100 is encoded with tag 802, that is (100 << 3) | 2, which takes two varint bytes.
        if (derivedData != null) {
            output.writeMessage(100, derivedData);
        }
        if (experimental != null) {
            output.writeMessage(101, experimental);
        }
        if (systemTypes != null && systemTypes.length > 0) {
            for (int i = 0; i < systemTypes.length; i++) {
                Type element = systemTypes[i];
                if (element != null) {
                    output.writeMessage(102, element);
                }
            }
        }
        // Only null elements are skipped here. An empty string element is still written as a
        // field-103 record with length zero, unlike the singular string fields.
        if (features != null && features.length > 0) {
            for (int i = 0; i < features.length; i++) {
                String element = features[i];
                if (element != null) {
                    output.writeString(103, element);
                }
            }
        }
        // The base class's output comes after all of this class's fields. computeSerializedSize
        // starts from the base class's size, so the two totals stay in step.
        super.writeTo(output);
    }

    /**
     * Must return exactly the number of bytes writeTo produces for the current field values. Each
     * condition below mirrors the matching condition in writeTo, including the skipping of nulls
     * and empty strings.
     */
    @Override
    protected int computeSerializedSize() {
        // Starting from the base class's size keeps this total equal to what writeTo emits after
        // its own super call.
        int size = super.computeSerializedSize();
        if (name != null && !name.equals("")) {
            // computeStringSize counts the tag, the varint length prefix and the UTF-8 bytes. For
            // example, name "abc" gives 1 + 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (title != null && !title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, title);
        }
        if (apis != null && apis.length > 0) {
            for (int i = 0; i < apis.length; i++) {
                Api element = apis[i];
                if (element != null) {
                    // computeMessageSize counts the tag, the nested message's length prefix and
                    // its body. Null elements add nothing, matching the skip in writeTo.
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (types != null && types.length > 0) {
            for (int i = 0; i < types.length; i++) {
                Type element = types[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (enums != null && enums.length > 0) {
            for (int i = 0; i < enums.length; i++) {
                com.google.protobuf.nano.Enum element = enums[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (documentation != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, documentation);
        }
        if (visibility != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, visibility);
        }
        if (backend != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, backend);
        }
        if (http != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, http);
        }
        if (quota != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, quota);
        }
        if (authentication != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, authentication);
        }
        if (context != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, context);
        }
        if (legacy != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, legacy);
        }
        if (usage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, usage);
        }
        if (customError != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, customError);
        }
        if (projectProperties != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, projectProperties);
        }
        if (endpoints != null && endpoints.length > 0) {
            for (int i = 0; i < endpoints.length; i++) {
                Endpoint element = endpoints[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(18, element);
                }
            }
        }
        if (discovery != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, discovery);
        }
        if (configVersion != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, configVersion);
        }
        if (control != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, control);
        }
        if (producerProjectId != null && !producerProjectId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(22, producerProjectId);
        }
        if (logs != null && logs.length > 0) {
            for (int i = 0; i < logs.length; i++) {
                LogDescriptor element = logs[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(23, element);
                }
            }
        }
        if (metrics != null && metrics.length > 0) {
            for (int i = 0; i < metrics.length; i++) {
                MetricDescriptor element = metrics[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(24, element);
                }
            }
        }
        if (monitoredResources != null && monitoredResources.length > 0) {
            for (int i = 0; i < monitoredResources.length; i++) {
                MonitoredResourceDescriptor element = monitoredResources[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(25, element);
                }
            }
        }
        if (billing != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(26, billing);
        }
        if (logging != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(27, logging);
        }
        if (monitoring != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(28, monitoring);
        }
        if (systemParameters != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(29, systemParameters);
        }
        if (auditing != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(30, auditing);
        }
        if (labels != null && labels.length > 0) {
            for (int i = 0; i < labels.length; i++) {
                LabelDescriptor element = labels[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(32, element);
                }
            }
        }
        if (id != null && !id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(33, id);
        }
        if (migration != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(34, migration);
        }
        if (analytics != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(35, analytics);
        }
        if (resourceContainer != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(36, resourceContainer);
        }
        if (sourceInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(37, sourceInfo);
        }
        if (derivedData != null) {
            // The two-byte tag 802 for field 100 is included inside computeMessageSize, so nothing
            // extra is added here for it.
            size += CodedOutputByteBufferNano.computeMessageSize(100, derivedData);
        }
        if (experimental != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(101, experimental);
        }
        if (systemTypes != null && systemTypes.length > 0) {
            for (int i = 0; i < systemTypes.length; i++) {
                Type element = systemTypes[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(102, element);
                }
            }
        }
        if (features != null && features.length > 0) {
            // Strings in features are summed without their tags, and the tag bytes are added once
            // at the end, using the count of non-null elements.
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < features.length; i++) {
                String element = features[i];
                if (element != null) {
                    dataCount++;
                    // computeStringSizeNoTag counts only the length prefix and the UTF-8 bytes. An
                    // empty string therefore still contributes one byte here, for its zero length.
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Each field-103 tag is 826, that is (103 << 3) | 2, which needs two varint bytes
            // because 128 <= 826 < 16384. For example, features {"x", null, "yz"} gives dataSize 2
            // + 3 = 5 and dataCount 2, for 5 + 4 = 9 bytes.
            size += 2 * dataCount;
        }
        return size;
    }

    /**
     * Merges into the current contents rather than replacing them; call clear first to parse into
     * a blank message. Returns this once a zero tag is read or the unknown-field helper reports a
     * stop.
     */
    @Override
    public Service mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // Each tag is (field number << 3) | wire type. Every case below uses wire type 2
            // (length-delimited), for example 10 for field 1, 162 for field 20 and 802 for field
            // 100.
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends the merge normally.
                case 0:
                    return this;
                default: {
                    // Tags with no matching case go here and are skipped by the helper. That
                    // includes an unassigned field number such as 14 or 31, and a known field
                    // number arriving with a different wire type. When the helper returns false,
                    // the merge stops and returns this.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A singular string is replaced each time it appears, so if the input repeats
                    // field 1, the last value wins.
                    name = input.readString();
                    break;
                }
                case 18: {
                    title = input.readString();
                    break;
                }
                case 26: {
                    // Counts how many field-3 records follow one another in the input, starting
                    // with the current one, so the array can be grown once instead of once per
                    // element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    // A null array is treated as empty, because callers may have assigned null
                    // directly.
                    int i = apis == null ? 0 : apis.length;
                    // New elements are appended after the existing ones. For example, with 2
                    // existing apis and 3 consecutive records in the input, arrayLength is 3, the
                    // new array has 5 slots, indexes 0 and 1 are copied, and 2, 3 and 4 are
                    // parsed.
                    Api[] newArray = new Api[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(apis, 0, newArray, 0, i);
                    }
                    // After each element except the last, readTag consumes the next identical
                    // field-3 tag so that the next readMessage starts at the element's body.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Api();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Api();
                    input.readMessage(newArray[i]);
                    // The field is reassigned only after every element has been read. If a
                    // readMessage call throws partway through, apis still refers to the old array.
                    apis = newArray;
                    break;
                }
                case 34: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = types == null ? 0 : types.length;
                    Type[] newArray = new Type[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(types, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Type();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Type();
                    input.readMessage(newArray[i]);
                    types = newArray;
                    break;
                }
                case 42: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = enums == null ? 0 : enums.length;
                    com.google.protobuf.nano.Enum[] newArray = new com.google.protobuf.nano.Enum[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(enums, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.google.protobuf.nano.Enum();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new com.google.protobuf.nano.Enum();
                    input.readMessage(newArray[i]);
                    enums = newArray;
                    break;
                }
                case 50: {
                    // A repeated occurrence of a singular message field merges into the instance
                    // already present rather than replacing it. Its sub-fields therefore combine
                    // under that message's own merge rules.
                    if (documentation == null) {
                        documentation = new Documentation();
                    }
                    input.readMessage(documentation);
                    break;
                }
                case 58: {
                    if (visibility == null) {
                        visibility = new Visibility();
                    }
                    input.readMessage(visibility);
                    break;
                }
                case 66: {
                    if (backend == null) {
                        backend = new Backend();
                    }
                    input.readMessage(backend);
                    break;
                }
                case 74: {
                    if (http == null) {
                        http = new Http();
                    }
                    input.readMessage(http);
                    break;
                }
                case 82: {
                    if (quota == null) {
                        quota = new Quota();
                    }
                    input.readMessage(quota);
                    break;
                }
                case 90: {
                    if (authentication == null) {
                        authentication = new Authentication();
                    }
                    input.readMessage(authentication);
                    break;
                }
                case 98: {
                    if (context == null) {
                        context = new Context();
                    }
                    input.readMessage(context);
                    break;
                }
                case 106: {
                    if (legacy == null) {
                        legacy = new Legacy();
                    }
                    input.readMessage(legacy);
                    break;
                }
                case 122: {
                    if (usage == null) {
                        usage = new Usage();
                    }
                    input.readMessage(usage);
                    break;
                }
                // Tags 130 and above belong to field numbers 16 and up, whose tags take two varint
                // bytes; the switch matches the decoded integer, so tag width does not matter
                // here.
                case 130: {
                    if (customError == null) {
                        customError = new CustomError();
                    }
                    input.readMessage(customError);
                    break;
                }
                case 138: {
                    if (projectProperties == null) {
                        projectProperties = new ProjectProperties();
                    }
                    input.readMessage(projectProperties);
                    break;
                }
                case 146: {
                    // Same lookahead-and-append scheme as apis, for field 18 with tag 146.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                    int i = endpoints == null ? 0 : endpoints.length;
                    Endpoint[] newArray = new Endpoint[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(endpoints, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Endpoint();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Endpoint();
                    input.readMessage(newArray[i]);
                    endpoints = newArray;
                    break;
                }
                case 154: {
                    if (discovery == null) {
                        discovery = new Discovery();
                    }
                    input.readMessage(discovery);
                    break;
                }
                case 162: {
                    if (configVersion == null) {
                        configVersion = new UInt32Value();
                    }
                    // The UInt32Value wrapper is created on first sight and merged into after
                    // that, like the other singular message fields.
                    input.readMessage(configVersion);
                    break;
                }
                case 170: {
                    if (control == null) {
                        control = new Control();
                    }
                    input.readMessage(control);
                    break;
                }
                case 178: {
                    // producerProjectId is field 22, whose tag is 178. As with name, the last
                    // occurrence in the input wins.
                    producerProjectId = input.readString();
                    break;
                }
                case 186: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 186);
                    int i = logs == null ? 0 : logs.length;
                    LogDescriptor[] newArray = new LogDescriptor[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(logs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new LogDescriptor();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new LogDescriptor();
                    input.readMessage(newArray[i]);
                    logs = newArray;
                    break;
                }
                case 194: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 194);
                    int i = metrics == null ? 0 : metrics.length;
                    MetricDescriptor[] newArray = new MetricDescriptor[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(metrics, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new MetricDescriptor();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new MetricDescriptor();
                    input.readMessage(newArray[i]);
                    metrics = newArray;
                    break;
                }
                case 202: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 202);
                    int i = monitoredResources == null ? 0 : monitoredResources.length;
                    MonitoredResourceDescriptor[] newArray = new MonitoredResourceDescriptor[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(monitoredResources, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new MonitoredResourceDescriptor();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new MonitoredResourceDescriptor();
                    input.readMessage(newArray[i]);
                    monitoredResources = newArray;
                    break;
                }
                case 210: {
                    if (billing == null) {
                        billing = new Billing();
                    }
                    input.readMessage(billing);
                    break;
                }
                case 218: {
                    if (logging == null) {
                        logging = new Logging();
                    }
                    input.readMessage(logging);
                    break;
                }
                case 226: {
                    if (monitoring == null) {
                        monitoring = new Monitoring();
                    }
                    input.readMessage(monitoring);
                    break;
                }
                case 234: {
                    if (systemParameters == null) {
                        systemParameters = new SystemParameters();
                    }
                    input.readMessage(systemParameters);
                    break;
                }
                case 242: {
                    if (auditing == null) {
                        auditing = new Auditing();
                    }
                    input.readMessage(auditing);
                    break;
                }
                case 258: {
                    // labels is field 32, whose tag is 258, that is (32 << 3) | 2.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 258);
                    int i = labels == null ? 0 : labels.length;
                    LabelDescriptor[] newArray = new LabelDescriptor[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(labels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new LabelDescriptor();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new LabelDescriptor();
                    input.readMessage(newArray[i]);
                    labels = newArray;
                    break;
                }
                case 266: {
                    // id is field 33, whose tag is 266. It is declared near the top of the class
                    // but is parsed here, in field-number order.
                    id = input.readString();
                    break;
                }
                case 274: {
                    if (migration == null) {
                        migration = new Migration();
                    }
                    input.readMessage(migration);
                    break;
                }
                case 282: {
                    if (analytics == null) {
                        analytics = new Analytics();
                    }
                    input.readMessage(analytics);
                    break;
                }
                case 290: {
                    if (resourceContainer == null) {
                        resourceContainer = new ResourceContainer();
                    }
                    input.readMessage(resourceContainer);
                    break;
                }
                case 298: {
                    if (sourceInfo == null) {
                        sourceInfo = new SourceInfo();
                    }
                    input.readMessage(sourceInfo);
                    break;
                }
                // derivedData is field 100, whose tag is 802; it is merged into any Any already
                // held.
                case 802: {
                    if (derivedData == null) {
                        derivedData = new Any();
                    }
                    input.readMessage(derivedData);
                    break;
                }
                case 810: {
                    if (experimental == null) {
                        experimental = new Experimental();
                    }
                    input.readMessage(experimental);
                    break;
                }
                case 818: {
                    // systemTypes reuses the Type message class but is a separate field (102, tag
                    // 818), so its elements are appended to systemTypes, never to types.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 818);
                    int i = systemTypes == null ? 0 : systemTypes.length;
                    Type[] newArray = new Type[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(systemTypes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Type();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Type();
                    input.readMessage(newArray[i]);
                    systemTypes = newArray;
                    break;
                }
                case 826: {
                    // Strings use the same lookahead as the message arrays, but each element is
                    // read directly with readString instead of as a nested message.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 826);
                    int i = features == null ? 0 : features.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(features, 0, newArray, 0, i);
                    }
                    // For example, with features {"a"} already set and two consecutive field-103
                    // records in the input, the new array has 3 slots: "a" is copied and indexes 1
                    // and 2 are read.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    // As with the message arrays, features is reassigned only after every incoming
                    // string has been read.
                    features = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Parses the whole byte array into a new instance. Malformed input raises
     * InvalidProtocolBufferNanoException instead of returning a partly filled message.
     */
    public static Service parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new Service(), data);
    }

    /**
     * Parses from the stream's current position into a new instance, stopping at the first zero
     * tag or when the unknown-field helper reports a stop. Read errors propagate as IOException.
     */
    public static Service parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new Service().mergeFrom(input);
    }
}
