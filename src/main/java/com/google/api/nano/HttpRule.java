/*
 * Describes one HTTP binding: a selector, five verb path strings, a custom pattern, body and
 * response-body names, media upload and download settings, and further bindings of the same type.
 * writeTo and computeSerializedSize emit fields in ascending field-number order. Body (7)
 * therefore comes before custom (8), and responseBody (12) comes last. Both skip empty strings and
 * null messages, which keeps them in step. mergeFrom fills fields from tags, merging nested
 * messages into existing instances and appending additional bindings. Each verb string is written
 * whenever it is non-empty, independently of the others.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class HttpRule extends MessageNano {
  /**
   * Shared zero-length array; clear assigns it to additionalBindings, so every instance starts
   * from the same empty array rather than null.
   */
  private static volatile HttpRule[] _emptyArray;
  public String selector;
  // Not read or written by this class.
  private int oneof_pattern_ = -1;
  public String get;

  public String put;

  public String post;

  public String delete;

  public String patch;

  public CustomHttpPattern custom;

  public String body;

  public String responseBody;

  public MediaUpload mediaUpload;

  public MediaDownload mediaDownload;

  /**
   * Nested bindings written as repeated field 11, one record per non-null element.
   */
  public HttpRule[] additionalBindings;

  public HttpRule() {
    clear();
  }

  public static HttpRule[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new HttpRule[0];
        }
      }
    }
    return _emptyArray;
  }

  public HttpRule clear() {
    selector = "";
    get = "";
    put = "";
    post = "";
    delete = "";
    patch = "";
    custom = null;
    body = "";
    responseBody = "";
    mediaUpload = null;
    mediaDownload = null;
    // Lets callers read additionalBindings.length without a null check; mergeFrom builds a new
    // array instead of writing into this shared one.
    additionalBindings = HttpRule.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.selector != null && !this.selector.equals("")) {
      output.writeString(1, this.selector);
    }
    if (this.get != null && !this.get.equals("")) {
      output.writeString(2, this.get);
    }
    if (this.put != null && !this.put.equals("")) {
      output.writeString(3, this.put);
    }
    if (this.post != null && !this.post.equals("")) {
      output.writeString(4, this.post);
    }
    if (this.delete != null && !this.delete.equals("")) {
      output.writeString(5, this.delete);
    }
    if (this.patch != null && !this.patch.equals("")) {
      output.writeString(6, this.patch);
    }
    if (this.body != null && !this.body.equals("")) {
      output.writeString(7, this.body);
    }
    if (this.custom != null) {
      output.writeMessage(8, this.custom);
    }
    if (this.mediaUpload != null) {
      output.writeMessage(9, this.mediaUpload);
    }
    if (this.mediaDownload != null) {
      output.writeMessage(10, this.mediaDownload);
    }
    // Each non-null element becomes its own field 11 record in array order; null elements are left
    // out, so reading the bytes back yields a shorter array with no nulls.
    if (this.additionalBindings != null && this.additionalBindings.length > 0) {
      for (int i = 0; i < this.additionalBindings.length; i++) {
        HttpRule element = this.additionalBindings[i];
        if (element != null) {
          output.writeMessage(11, element);
        }
      }
    }
    if (this.responseBody != null && !this.responseBody.equals("")) {
      output.writeString(12, this.responseBody);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.selector != null && !this.selector.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.selector);
    }
    if (this.get != null && !this.get.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.get);
    }
    if (this.put != null && !this.put.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.put);
    }
    if (this.post != null && !this.post.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.post);
    }
    if (this.delete != null && !this.delete.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.delete);
    }
    if (this.patch != null && !this.patch.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.patch);
    }
    if (this.body != null && !this.body.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.body);
    }
    if (this.custom != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(8, this.custom);
    }
    if (this.mediaUpload != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(9, this.mediaUpload);
    }
    if (this.mediaDownload != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(10, this.mediaDownload);
    }
    if (this.additionalBindings != null && this.additionalBindings.length > 0) {
      for (int i = 0; i < this.additionalBindings.length; i++) {
        HttpRule element = this.additionalBindings[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(11, element);
        }
      }
    }
    if (this.responseBody != null && !this.responseBody.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(12, this.responseBody);
    }
    return size;
  }

  @Override
  public HttpRule mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognised fields are skipped and not kept; false means an end-group tag closed this
          // message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.selector = input.readString();
          break;
        }
        case 18: {
          this.get = input.readString();
          break;
        }
        case 26: {
          this.put = input.readString();
          break;
        }
        case 34: {
          this.post = input.readString();
          break;
        }
        case 42: {
          this.delete = input.readString();
          break;
        }
        case 50: {
          this.patch = input.readString();
          break;
        }
        case 58: {
          this.body = input.readString();
          break;
        }
        case 66: {
          // Reuses an existing pattern, so repeated field 8 records merge into one instance rather
          // than the last one winning.
          if (this.custom == null) {
            this.custom = new CustomHttpPattern();
          }
          input.readMessage(this.custom);
          break;
        }
        case 74: {
          if (this.mediaUpload == null) {
            this.mediaUpload = new MediaUpload();
          }
          input.readMessage(this.mediaUpload);
          break;
        }
        case 82: {
          if (this.mediaDownload == null) {
            this.mediaDownload = new MediaDownload();
          }
          input.readMessage(this.mediaDownload);
          break;
        }
        case 90: {
          // Counts the consecutive field 11 records starting at the current one, whose tag was
          // just read, without consuming them. For example, one existing binding followed by three
          // back-to-back records gives arrayLength 3 and a new array of length 4.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
          int i = this.additionalBindings == null ? 0 : this.additionalBindings.length;
          HttpRule[] newArray = new HttpRule[i + arrayLength];
          // Keeps bindings from earlier records; in the example, index 0 is copied over.
          if (i != 0) {
            System.arraycopy(this.additionalBindings, 0, newArray, 0, i);
          }
          // For every element but the last, the following readTag consumes the next record's tag,
          // which the count guarantees is 90. In the example, indexes 1 and 2 take this path.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new HttpRule();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // The last element is read without consuming the tag after it, so the outer loop's
          // readTag sees whatever field follows; in the example this fills index 3.
          newArray[i] = new HttpRule();
          input.readMessage(newArray[i]);
          // A later run of field 11 records, separated by other fields, repeats this step and
          // appends again.
          this.additionalBindings = newArray;
          break;
        }
        case 98: {
          this.responseBody = input.readString();
          break;
        }
      }
    }
  }

  public static HttpRule parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Parses a complete byte array into a fresh rule; invalid bytes surface as
    // InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new HttpRule(), data);
  }

  public static HttpRule parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new HttpRule().mergeFrom(input);
  }
}
