/*
 * Holds an API's billing settings as a protobuf nano message and converts them to and from the
 * wire format. The constructor calls clear(), so every field starts at its default: empty arrays,
 * empty strings and a null acl. writeTo and computeSerializedSize walk the same fields in
 * field-number order under the same skip rules, so the size reported matches the bytes written.
 * mergeFrom reads tags until input ends, appending to repeated arrays and overwriting singular
 * fields, and both parseFrom methods run that merge on a fresh instance. Unrecognized fields are
 * skipped and not kept.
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
 * <pre>
 * Billing related configuration of an API.
 * </pre>
 */
public final class Billing extends MessageNano {

  /**
   * Shared zero-length array created on first use by emptyArray(); volatile, so a thread that sees
   * it non-null also sees the finished array.
   */
  private static volatile Billing[] _emptyArray;
  public static Billing[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      // The null check is repeated inside the lock because another thread may have created the
      // array between the first check and taking the lock.
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Billing[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <pre>
   * Billing status metrics the API produces.
   * </pre>
   *
   * <code>repeated string metrics = 1;</code>
   */
  public String[] metrics;
  /**
   * <pre>
   * ACL controlling which consumer projects can access this API.
   * </pre>
   *
   * <code>optional .google.api.ServiceControlAccess acl = 2;</code>
   */
  public ServiceControlAccess acl;
  /**
   * <pre>
   * Billing status rules of this API.
   * </pre>
   *
   * <code>repeated .google.api.BillingStatusRule rules = 5;</code>
   */
  public BillingStatusRule[] rules;
  /**
   * <pre>
   * The billing service running this API.
   * </pre>
   *
   * <code>optional string billing_service_name = 6;</code>
   */
  public String billingServiceName;
  /**
   * <pre>
   * Billing rate functions for different metric.
   * </pre>
   *
   * <code>repeated .google.api.AreaUnderCurveParams area_under_curve_params = 7;</code>
   */
  public AreaUnderCurveParams[] areaUnderCurveParams;
  /**
   * <pre>
   * SKU descriptors of this API.
   * </pre>
   *
   * <code>repeated .google.api.SkuDescriptor skus = 8;</code>
   */
  public SkuDescriptor[] skus;
  /**
   * <pre>
   * The operator account that will be charged for the traffic.
   * </pre>
   *
   * <code>optional string chargeback_account = 9;</code>
   */
  public String chargebackAccount;

  public Billing() {
    clear();
  }

  public Billing clear() {
    // Repeated fields reset to empty arrays rather than null, so callers can read length without a
    // null check; the write, size and merge code still accept null.
    metrics = WireFormatNano.EMPTY_STRING_ARRAY;
    acl = null;
    rules = BillingStatusRule.emptyArray();
    billingServiceName = "";
    areaUnderCurveParams = AreaUnderCurveParams.emptyArray();
    skus = SkuDescriptor.emptyArray();
    chargebackAccount = "";
    // -1 marks the cached size as stale, so the next size request recomputes it through
    // computeSerializedSize.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // Each non-null element becomes its own tag-1 string entry; null elements are skipped here and
    // in computeSerializedSize alike, which keeps the two in step.
    if (metrics != null && metrics.length > 0) {
      for (int i = 0; i < metrics.length; i++) {
        String element = metrics[i];
        if (element != null) {
          output.writeString(1, element);
        }
      }
    }
    // acl is written only when set; a null acl emits nothing and parses back as null.
    if (acl != null) {
      output.writeMessage(2, acl);
    }
    if (rules != null && rules.length > 0) {
      for (int i = 0; i < rules.length; i++) {
        BillingStatusRule element = rules[i];
        if (element != null) {
          output.writeMessage(5, element);
        }
      }
    }
    // An empty string is the default and is not written, so an empty billingServiceName and an
    // unset one look the same on the wire.
    if (billingServiceName != null && !billingServiceName.equals("")) {
      output.writeString(6, billingServiceName);
    }
    if (areaUnderCurveParams != null && areaUnderCurveParams.length > 0) {
      for (int i = 0; i < areaUnderCurveParams.length; i++) {
        AreaUnderCurveParams element = areaUnderCurveParams[i];
        if (element != null) {
          output.writeMessage(7, element);
        }
      }
    }
    if (skus != null && skus.length > 0) {
      for (int i = 0; i < skus.length; i++) {
        SkuDescriptor element = skus[i];
        if (element != null) {
          output.writeMessage(8, element);
        }
      }
    }
    if (chargebackAccount != null && !chargebackAccount.equals("")) {
      output.writeString(9, chargebackAccount);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (metrics != null && metrics.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < metrics.length; i++) {
        String element = metrics[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // Field 1 with wire type 2 gives tag 10, which fits in one varint byte, so each counted
      // element adds exactly one tag byte; for two metrics of 3 and 5 ASCII characters that is 4 +
      // 6 length-prefixed data bytes plus 2 tag bytes, 12 in all.
      size += 1 * dataCount;
    }
    if (acl != null) {
      // computeMessageSize covers the tag, the length prefix and the nested message's own
      // serialized size.
      size += CodedOutputByteBufferNano.computeMessageSize(2, acl);
    }
    if (rules != null && rules.length > 0) {
      for (int i = 0; i < rules.length; i++) {
        BillingStatusRule element = rules[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(5, element);
        }
      }
    }
    if (billingServiceName != null && !billingServiceName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, billingServiceName);
    }
    if (areaUnderCurveParams != null && areaUnderCurveParams.length > 0) {
      for (int i = 0; i < areaUnderCurveParams.length; i++) {
        AreaUnderCurveParams element = areaUnderCurveParams[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(7, element);
        }
      }
    }
    if (skus != null && skus.length > 0) {
      for (int i = 0; i < skus.length; i++) {
        SkuDescriptor element = skus[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(8, element);
        }
      }
    }
    if (chargebackAccount != null && !chargebackAccount.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, chargebackAccount);
    }
    return size;
  }

  @Override
  public Billing mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // A tag packs field number and wire type as number * 8 + type, so 10 is field 1 as
      // length-delimited, 42 is field 5 and 74 is field 9.
      int tag = input.readTag();
      switch (tag) {
        // Tag 0 means the input is exhausted.
        case 0:
          // done
          return this;
        default: {
          // Unknown fields are skipped and discarded; a false return, as on an end-group tag, ends
          // this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            // done
            return this;
          }
          break;
        }
        case 10: {
          // Counts how many tag-10 entries occur in a row, starting with the one just read,
          // without consuming them.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // Appends to elements from an earlier merge: with 2 existing metrics and 3 consecutive
          // entries the new array holds 5, slots 0-1 copied and slots 2-4 read.
          int i = this.metrics == null ? 0 : this.metrics.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.metrics, 0, newArray, 0, i);
          }
          // Each read except the last is followed by readTag to consume the next, already-counted
          // tag 10; the tag after the last entry belongs to another field and is left for the
          // outer loop.
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          this.metrics = newArray;
          break;
        }
        case 18: {
          // An existing acl is merged into rather than replaced, so the fields of a second acl
          // entry combine with the first.
          if (this.acl == null) {
            this.acl = new ServiceControlAccess();
          }
          input.readMessage(this.acl);
          break;
        }
        case 42: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int i = this.rules == null ? 0 : this.rules.length;
          BillingStatusRule[] newArray = new BillingStatusRule[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.rules, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            // Each repeated message gets a fresh instance, which readMessage fills from its
            // length-delimited bytes.
            newArray[i] = new BillingStatusRule();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new BillingStatusRule();
          input.readMessage(newArray[i]);
          this.rules = newArray;
          break;
        }
        case 50: {
          // A later occurrence of this string overwrites the earlier value, so the last one wins.
          billingServiceName = input.readString();
          break;
        }
        case 58: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
          int i = this.areaUnderCurveParams == null ? 0 : this.areaUnderCurveParams.length;
          AreaUnderCurveParams[] newArray = new AreaUnderCurveParams[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.areaUnderCurveParams, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new AreaUnderCurveParams();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new AreaUnderCurveParams();
          input.readMessage(newArray[i]);
          this.areaUnderCurveParams = newArray;
          break;
        }
        case 66: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
          int i = this.skus == null ? 0 : this.skus.length;
          SkuDescriptor[] newArray = new SkuDescriptor[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.skus, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new SkuDescriptor();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new SkuDescriptor();
          input.readMessage(newArray[i]);
          this.skus = newArray;
          break;
        }
        case 74: {
          chargebackAccount = input.readString();
          break;
        }
      }
    }
  }

  public static Billing parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Parses a complete byte array into a new message; malformed input surfaces as
    // InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new Billing(), data);
  }

  public static Billing parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new Billing().mergeFrom(input);
  }
}
