/*
 * Holds a service's logging setup as a protocol buffer message with two repeated
 * LoggingDestination lists, producers on field 1 and consumers on field 2. Each destination
 * carries log names, an optional ServiceControlAccess and a monitored resource string. The
 * constructors run clear() for defaults. writeTo and computeSerializedSize walk the same fields
 * with the same skip rules, so the computed size matches the bytes written. mergeFrom reads tags
 * until 0, appending to repeated fields rather than replacing them, and skips unknown fields
 * without keeping them.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Logging configuration of the service, split into producer and consumer
 * destinations.
 */
public final class Logging extends MessageNano {
  /**
   * Shared zero-length array used as the default for repeated fields of this type; volatile so the
   * unlocked null check in emptyArray() sees a fully built array.
   */
  private static volatile Logging[] _emptyArray;
  public static Logging[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        // Checked again under the lock so two threads that both saw null build only one array.
        if (_emptyArray == null) {
          _emptyArray = new Logging[0];
        }
      }
    }
    return _emptyArray;
  }

  public com.google.api.nano.Logging.LoggingDestination[] producerDestinations;
  public com.google.api.nano.Logging.LoggingDestination[] consumerDestinations;

  public Logging() {
    clear();
  }

  public Logging clear() {
    producerDestinations = com.google.api.nano.Logging.LoggingDestination.emptyArray();
    consumerDestinations = com.google.api.nano.Logging.LoggingDestination.emptyArray();
    // -1 marks the cached serialized size as stale so the next size request recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    // Null arrays and null elements are skipped, so only non-null entries are written, each as a
    // length-delimited message under field 1.
    if (producerDestinations != null && producerDestinations.length > 0) {
      for (int i = 0; i < producerDestinations.length; i++) {
        com.google.api.nano.Logging.LoggingDestination element = producerDestinations[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    if (consumerDestinations != null && consumerDestinations.length > 0) {
      for (int i = 0; i < consumerDestinations.length; i++) {
        com.google.api.nano.Logging.LoggingDestination element = consumerDestinations[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Must mirror writeTo entry by entry, or the length prefix an enclosing message writes from
    // this size would not match the bytes written.
    int size = super.computeSerializedSize();
    if (producerDestinations != null && producerDestinations.length > 0) {
      for (int i = 0; i < producerDestinations.length; i++) {
        com.google.api.nano.Logging.LoggingDestination element = producerDestinations[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      }
    }
    if (consumerDestinations != null && consumerDestinations.length > 0) {
      for (int i = 0; i < consumerDestinations.length; i++) {
        com.google.api.nano.Logging.LoggingDestination element = consumerDestinations[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }

  @Override
  public com.google.api.nano.Logging mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // Tag 0 means the end of input or of the current length-limited message, which ends
        // parsing.
        case 0:
          return this;
        default: {
          // Tags of other fields are skipped; a false result means an end-group tag, which also
          // ends parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2).
        case 10: {
          // Counts how many times tag 10 repeats back to back from here without consuming input,
          // so the array grows once; the count includes the current tag, so it is at least 1.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // With 2 destinations already present and 3 consecutive tags ahead, newArray has length
          // 5, slots 0 and 1 are copied and slots 2 to 4 are read.
          int i = producerDestinations == null ? 0 : producerDestinations.length;
          com.google.api.nano.Logging.LoggingDestination[] newArray =
              new com.google.api.nano.Logging.LoggingDestination[i + arrayLength];
          if (i != 0) {
            System.arraycopy(producerDestinations, 0, newArray, 0, i);
          }
          // Each pass reads one message and then consumes the next tag, which the count shows is
          // another 10; in the example slots 2 and 3 are read here.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new com.google.api.nano.Logging.LoggingDestination();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new com.google.api.nano.Logging.LoggingDestination();
          input.readMessage(newArray[i]);
          // The field is replaced only after every read, so a read that throws leaves the earlier
          // array in place.
          producerDestinations = newArray;
          break;
        }
        // Tag 18 is field 2, length-delimited; same appending steps as tag 10, filling
        // consumerDestinations.
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = consumerDestinations == null ? 0 : consumerDestinations.length;
          com.google.api.nano.Logging.LoggingDestination[] newArray =
              new com.google.api.nano.Logging.LoggingDestination[i + arrayLength];
          if (i != 0) {
            System.arraycopy(consumerDestinations, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new com.google.api.nano.Logging.LoggingDestination();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new com.google.api.nano.Logging.LoggingDestination();
          input.readMessage(newArray[i]);
          consumerDestinations = newArray;
          break;
        }
      }
    }
  }

  public static Logging parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Logging(), data);
  }

  public static Logging parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new Logging().mergeFrom(input);
  }

  /**
   * Configuration of a specific logging destination (the producer project
   * or the consumer project).
   */
  public static final class LoggingDestination extends MessageNano {
    private static volatile LoggingDestination[] _emptyArray;
    public static LoggingDestination[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LoggingDestination[0];
          }
        }
      }
      return _emptyArray;
    }

    public String monitoredResource;
    public String[] logs;
    public ServiceControlAccess acl;

    public LoggingDestination() {
      clear();
    }

    public LoggingDestination clear() {
      monitoredResource = "";
      logs = WireFormatNano.EMPTY_STRING_ARRAY;
      this.acl = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Fields are written in field-number order, logs (1), acl (2), monitoredResource (3), not in
      // declaration order.
      if (logs != null && logs.length > 0) {
        for (int i = 0; i < logs.length; i++) {
          String element = logs[i];
          if (element != null) {
            output.writeString(1, element);
          }
        }
      }
      if (this.acl != null) {
        output.writeMessage(2, this.acl);
      }
      // An empty monitoredResource counts as unset and is not written, so it reads back as the
      // same empty default.
      if (monitoredResource != null && !monitoredResource.equals("")) {
        output.writeString(3, this.monitoredResource);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each non-null log costs its length prefix and bytes plus one tag byte, since tag 10 fits
      // in one varint byte; for ["ab", null], dataSize is 3 and dataCount is 1, adding 4.
      if (logs != null && logs.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < logs.length; i++) {
          String element = logs[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      if (this.acl != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.acl);
      }
      if (monitoredResource != null && !monitoredResource.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.monitoredResource);
      }
      return size;
    }

    @Override
    public com.google.api.nano.Logging.LoggingDestination mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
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
            // Same appending scheme as the outer class but for strings: 1 existing log and 2
            // consecutive tags give a 3-slot array with slot 0 kept.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = logs == null ? 0 : logs.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(logs, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            logs = newArray;
            break;
          }
          case 18: {
            // A repeated acl field merges into the existing ServiceControlAccess rather than
            // replacing it.
            if (this.acl == null) {
              this.acl = new com.google.api.nano.ServiceControlAccess();
            }
            input.readMessage(this.acl);
            break;
          }
          case 26: {
            monitoredResource = input.readString();
            break;
          }
        }
      }
    }

    public static com.google.api.nano.Logging.LoggingDestination parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new com.google.api.nano.Logging.LoggingDestination(), data);
    }

    public static com.google.api.nano.Logging.LoggingDestination parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new com.google.api.nano.Logging.LoggingDestination().mergeFrom(input);
    }
  }
}
