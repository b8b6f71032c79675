package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
* <pre>
* Configuration controlling usage of a service.
* </pre>
*/
public final class Usage extends MessageNano {
  private static volatile Usage[] _emptyArray;
  /**
   * Returns one shared zero-length array, created on first call and reused after that. The
   * volatile field means a thread that sees it non-null also sees it fully built.
   */
  public static Usage[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        // This second check under the lock keeps two racing threads from each creating an array.
        if (_emptyArray == null) {
          _emptyArray = new Usage[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * These are the values meant for serviceAccess. The field is a plain int and mergeFrom stores
   * any int32 read, so values outside 0..3 are kept as read.
   */
  public interface ServiceAccess {
    /**
     * The access is not allowed.
     */
    int RESTRICTED = 0;
    /**
     * The access is allowed for anyone.
     */
    int PUBLIC = 1;
    /**
     * The access is allowed for users of the service's producer.
     */
    int ORG_RESTRICTED = 2;
    /**
     * No public or organization restrictions, but the access is controlled by
     * fine grained ACLs.
     */
    int ORG_PUBLIC = 3;
  }

  /**
   * <pre>
   * The access to the service.
   * </pre>
   *
   * <code>optional .google.api.Usage.ServiceAccess service_access = 4;</code>
   */
  public int serviceAccess;
  /**
   * <pre>
   * Requirements that must be satisfied before a consumer project can use the
   * service. Each requirement is of the form &lt;service.name&gt;/&lt;requirement-id&gt;;
   * for example &apos;serviceusage.googleapis.com/billing-enabled&apos;.
   * </pre>
   *
   * <code>repeated string requirements = 1;</code>
   */
  public String[] requirements;
  /**
   * <pre>
   * A list of usage rules that apply to individual API methods.
   *
   * **NOTE:** All service configuration rules follow &quot;last one wins&quot; order.
   * </pre>
   *
   * <code>repeated .google.api.UsageRule rules = 6;</code>
   */
  public UsageRule[] rules;
  /**
   * <pre>
   * The full resource name of a channel used for sending notifications to the
   * service producer.
   *
   * Google Service Management currently only supports
   * Google Cloud Pub/Sub as a notification
   * channel. To use Google Cloud Pub/Sub as the channel, this must be the full
   * resource name of a Google Cloud Pub/Sub topic that the caller has the
   * publish permission to, using the &quot;pubsub.googleapis.com&quot; service name in
   * the topic&apos;s DNS address. For example,
   * `pubsub.googleapis.com/projects/my-project/topics/my-topic`.
   *
   * Note: the channel of any existing service configuration will be preserved
   * when this field is empty.
   * </pre>
   *
   * <code>optional string producer_notification_channel = 7;</code>
   */
  public String producerNotificationChannel;
  /**
   * Services that must be activated before using this service.
   * Field number 2.
   */
  public String[] dependsOnServices;
  /**
   * <pre>
   * Custom hooks to run when a consumer project is activated. Each value
   * identifies a hook implemented by the `usage_hooks` backend infrastructure.
   * </pre>
   *
   * <code>repeated string activation_hooks = 3;</code>
   */
  public String[] activationHooks;
  /**
   * <pre>
   * Custom hooks to run when a consumer project is deactivated. Each value
   * identifies a hook implemented by the `usage_hooks` backend infrastructure.
   * </pre>
   *
   * <code>repeated string deactivation_hooks = 5;</code>
   */
  public String[] deactivationHooks;

  public Usage() {
    clear();
  }

  /**
   * Resets every field to its proto default and returns this. Repeated fields point at shared
   * empty arrays rather than null, so they can be iterated without null checks. A cachedSize of -1
   * marks the size as not yet computed.
   */
  public Usage clear() {
    serviceAccess = 0;
    requirements = WireFormatNano.EMPTY_STRING_ARRAY;
    dependsOnServices = WireFormatNano.EMPTY_STRING_ARRAY;
    activationHooks = WireFormatNano.EMPTY_STRING_ARRAY;
    deactivationHooks = WireFormatNano.EMPTY_STRING_ARRAY;
    rules = UsageRule.emptyArray();
    producerNotificationChannel = "";
    cachedSize = -1;
    return this;
  }

  /**
   * Writes fields in ascending field-number order, 1 through 7. Null array elements and default
   * values (0, empty string) are not written, so they read back as unset.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (this.requirements != null && this.requirements.length > 0) {
      for (int i = 0; i < this.requirements.length; i++) {
        String element = this.requirements[i];
        if (element != null) {
          output.writeString(1, element);
        }
      }
    }
    if (this.dependsOnServices != null && this.dependsOnServices.length > 0) {
      for (int i = 0; i < this.dependsOnServices.length; i++) {
        String element = this.dependsOnServices[i];
        if (element != null) {
          output.writeString(2, element);
        }
      }
    }
    if (this.activationHooks != null && this.activationHooks.length > 0) {
      for (int i = 0; i < this.activationHooks.length; i++) {
        String element = this.activationHooks[i];
        if (element != null) {
          output.writeString(3, element);
        }
      }
    }
    // RESTRICTED is 0, so it is never written and reads back as the default.
    if (this.serviceAccess != 0) {
      output.writeInt32(4, this.serviceAccess);
    }
    if (this.deactivationHooks != null && this.deactivationHooks.length > 0) {
      for (int i = 0; i < this.deactivationHooks.length; i++) {
        String element = this.deactivationHooks[i];
        if (element != null) {
          output.writeString(5, element);
        }
      }
    }
    if (this.rules != null && this.rules.length > 0) {
      for (int i = 0; i < this.rules.length; i++) {
        UsageRule element = this.rules[i];
        if (element != null) {
          output.writeMessage(6, element);
        }
      }
    }
    if (this.producerNotificationChannel != null
        && !this.producerNotificationChannel.equals("")) {
      output.writeString(7, this.producerNotificationChannel);
    }
    super.writeTo(output);
  }

  /**
   * Must count exactly the bytes writeTo emits, with the same null and default skips and the same
   * field set.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.requirements != null && this.requirements.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.requirements.length; i++) {
        String element = this.requirements[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // Each element costs one tag byte, because field numbers 1 to 15 with their wire type fit in
      // one byte. Example: {"ab", null, "c"} counts 2 elements and (1+2)+(1+1)=5 data bytes, plus
      // 2 tag bytes, giving 7.
      size += 1 * dataCount;
    }
    if (this.dependsOnServices != null && this.dependsOnServices.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.dependsOnServices.length; i++) {
        String element = this.dependsOnServices[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 1 * dataCount;
    }
    if (this.activationHooks != null && this.activationHooks.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.activationHooks.length; i++) {
        String element = this.activationHooks[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 1 * dataCount;
    }
    if (this.serviceAccess != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, this.serviceAccess);
    }
    if (this.deactivationHooks != null && this.deactivationHooks.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.deactivationHooks.length; i++) {
        String element = this.deactivationHooks[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 1 * dataCount;
    }
    if (this.rules != null && this.rules.length > 0) {
      for (int i = 0; i < this.rules.length; i++) {
        UsageRule element = this.rules[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(6, element);
        }
      }
    }
    if (this.producerNotificationChannel != null
        && !this.producerNotificationChannel.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.producerNotificationChannel);
    }
    return size;
  }

  /**
   * Each tag is (field number << 3) | wire type: 10 is field 1 length-delimited, 32 is field 4
   * varint, 58 is field 7. Singular fields keep the last value read. Repeated fields append to
   * what is already there, so merging into a non-empty message concatenates.
   */
  @Override
  public Usage mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at end of input.
        case 0:
          return this;
        default: {
          // Unknown fields are skipped and not kept, so they are lost when the message is written
          // again. A false result means an end-group tag, which ends this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // Counts the run of consecutive tag-10 entries starting at the current one, so the count
          // is at least 1. Example: 2 existing entries and 3 tags in a row give an array of 5,
          // filled at indexes 2 to 4.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.requirements == null ? 0 : this.requirements.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.requirements, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            // Consumes the next tag, already known to be 10 from the count, so the next readString
            // starts at a value.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          this.requirements = newArray;
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.dependsOnServices == null ? 0 : this.dependsOnServices.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.dependsOnServices, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          this.dependsOnServices = newArray;
          break;
        }
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.activationHooks == null ? 0 : this.activationHooks.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.activationHooks, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          this.activationHooks = newArray;
          break;
        }
        case 32: {
          this.serviceAccess = input.readInt32();
          break;
        }
        case 42: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int i = this.deactivationHooks == null ? 0 : this.deactivationHooks.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.deactivationHooks, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          this.deactivationHooks = newArray;
          break;
        }
        case 50: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.rules == null ? 0 : this.rules.length;
          UsageRule[] newArray = new UsageRule[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.rules, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            // Each element gets a fresh UsageRule, and readMessage reads one length-prefixed
            // message into it.
            newArray[i] = new UsageRule();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new UsageRule();
          input.readMessage(newArray[i]);
          this.rules = newArray;
          break;
        }
        case 58: {
          this.producerNotificationChannel = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Malformed input surfaces as InvalidProtocolBufferNanoException.
   */
  public static Usage parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Usage(), data);
  }

  public static Usage parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new Usage().mergeFrom(input);
  }
}
