/*
 * Holds one rule as a nano protocol buffer message with seven fields: a description string, three
 * repeated string lists, an int action code, and repeated Condition and LogConfig messages.
 * clear() sets every field to an empty default. writeTo and computeSerializedSize walk the fields
 * in the same order with the same skip rules, so the computed size matches the bytes written.
 * mergeFrom reads tags in a loop and appends repeated entries to any arrays already present, and
 * the static parseFrom methods merge input into a fresh instance.
 */
package com.google.iam.v1.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Rule extends MessageNano {

  /**
   * Values stored in the action field; NO_ACTION equals the default 0, which writeTo never emits.
   */
  public interface Action {
    int NO_ACTION = 0;
    int ALLOW = 1;
    int DENY = 2;
    int LOG = 3;
    int ALLOW_WITH_LOG = 4;
    int DENY_WITH_LOG = 5;
  }

  /**
   * Shared zero-length array built on first use; volatile so the double-checked read in emptyArray
   * sees a fully built array.
   */
  private static volatile Rule[] _emptyArray;

  /**
   * Returns one cached empty array; the second null check inside the lock stops two threads from
   * each installing their own.
   */
  public static Rule[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Rule[0];
        }
      }
    }
    return _emptyArray;
  }
  public String description;

  public String[] permissions;

  public int action;

  public String[] in;

  public String[] notIn;

  public Condition[] conditions;

  public LogConfig[] logConfig;

  public Rule() {
    clear();
  }

  /**
   * Resets to empty values rather than nulls, so the write and size code normally see empty
   * arrays; setting cachedSize to -1 marks any stored size as stale so it is recomputed.
   */
  public Rule clear() {
    description = "";
    permissions = WireFormatNano.EMPTY_STRING_ARRAY;
    action = 0;
    in = WireFormatNano.EMPTY_STRING_ARRAY;
    notIn = WireFormatNano.EMPTY_STRING_ARRAY;
    conditions = Condition.emptyArray();
    logConfig = LogConfig.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Empty strings, zero ints, empty arrays and null elements are all skipped, so a cleared Rule
    // writes no bytes of its own.
    if (description != null && !description.equals("")) {
      output.writeString(1, description);
    }
    // Each non-null element becomes its own field-2 entry; null slots leave no trace in the
    // output.
    if (permissions != null && permissions.length > 0) {
      for (int i = 0; i < permissions.length; i++) {
        String element = permissions[i];
        if (element != null) {
          output.writeString(2, element);
        }
      }
    }
    if (action != 0) {
      output.writeInt32(3, action);
    }
    if (in != null && in.length > 0) {
      for (int i = 0; i < in.length; i++) {
        String element = in[i];
        if (element != null) {
          output.writeString(4, element);
        }
      }
    }
    if (notIn != null && notIn.length > 0) {
      for (int i = 0; i < notIn.length; i++) {
        String element = notIn[i];
        if (element != null) {
          output.writeString(5, element);
        }
      }
    }
    if (conditions != null && conditions.length > 0) {
      for (int i = 0; i < conditions.length; i++) {
        Condition element = conditions[i];
        if (element != null) {
          output.writeMessage(6, element);
        }
      }
    }
    if (logConfig != null && logConfig.length > 0) {
      for (int i = 0; i < logConfig.length; i++) {
        LogConfig element = logConfig[i];
        if (element != null) {
          output.writeMessage(7, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Must mirror writeTo field by field; any mismatch makes the reported size disagree with the
    // bytes actually written.
    int size = super.computeSerializedSize();
    if (description != null && !description.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, description);
    }
    if (permissions != null && permissions.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < permissions.length; i++) {
        String element = permissions[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // Tags for fields 2, 4 and 5 with the length-delimited wire type fit in one byte, so one
      // byte per non-null element is added; for permissions {"a", "bc"}, dataSize is 2 + 3 = 5 and
      // the total is 5 + 2 = 7.
      size += 1 * dataCount;
    }
    if (action != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, action);
    }
    if (in != null && in.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < in.length; i++) {
        String element = in[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 1 * dataCount;
    }
    if (notIn != null && notIn.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < notIn.length; i++) {
        String element = notIn[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 1 * dataCount;
    }
    if (conditions != null && conditions.length > 0) {
      for (int i = 0; i < conditions.length; i++) {
        Condition element = conditions[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(6, element);
        }
      }
    }
    if (logConfig != null && logConfig.length > 0) {
      for (int i = 0; i < logConfig.length; i++) {
        LogConfig element = logConfig[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(7, element);
        }
      }
    }
    return size;
  }

  @Override
  public Rule mergeFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Reads tags until 0 (end of input) or until an unknown field ends parsing; each case value is
    // field number times 8 plus wire type, so 10 is field 1 length-delimited and 24 is field 3
    // varint.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognised tags are skipped; a false result ends this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          description = input.readString();
          break;
        }
        case 18: {
          // Counts how many consecutive entries carry tag 18, starting with the one just read, so
          // the array is reallocated once per run rather than once per element.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          // New entries go after existing ones, so runs split across the stream, or a merge into
          // an already filled message, accumulate.
          int i = permissions == null ? 0 : permissions.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(permissions, 0, newArray, 0, i);
          }
          // Between elements the next tag is read off to consume the repeated tag; the last
          // element is read outside the loop so the tag after the run is left for the outer
          // readTag.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          permissions = newArray;
          break;
        }
        case 24: {
          action = input.readInt32();
          break;
        }
        case 34: {
          // Same append pattern as permissions, for field 4.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = in == null ? 0 : in.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(in, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          in = newArray;
          break;
        }
        case 42: {
          // Same append pattern, for field 5.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int i = notIn == null ? 0 : notIn.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(notIn, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          notIn = newArray;
          break;
        }
        // Each Condition is a fresh instance filled by readMessage, which reads the length prefix
        // and limits parsing of the nested message to that many bytes.
        case 50: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = conditions == null ? 0 : conditions.length;
          Condition[] newArray = new Condition[i + arrayLength];
          if (i != 0) {
            System.arraycopy(conditions, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Condition();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Condition();
          input.readMessage(newArray[i]);
          conditions = newArray;
          break;
        }
        case 58: {
          // Same pattern as conditions, for LogConfig entries in field 7.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
          int i = logConfig == null ? 0 : logConfig.length;
          LogConfig[] newArray = new LogConfig[i + arrayLength];
          if (i != 0) {
            System.arraycopy(logConfig, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new LogConfig();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new LogConfig();
          input.readMessage(newArray[i]);
          logConfig = newArray;
          break;
        }
      }
    }
  }

  /**
   * Parses a whole byte array into a new Rule; malformed data is reported as
   * InvalidProtocolBufferNanoException.
   */
  public static Rule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Rule(), data);
  }

  /**
   * Reads from the stream until it ends or parsing stops; unlike the byte-array form it reports
   * plain IOException.
   */
  public static Rule parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new Rule().mergeFrom(input);
  }
}
