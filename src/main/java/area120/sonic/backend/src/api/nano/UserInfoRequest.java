/*
 * Carries the lists of user names and group names whose info is requested, as two repeated string
 * fields of a protobuf-nano message. Both arrays start as the library's shared empty array.
 * writeTo emits one tagged string per non-null element. computeSerializedSize adds up the same
 * elements. mergeFrom appends incoming strings to whatever the arrays already hold, so a second
 * merge extends the lists instead of replacing them.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserInfoRequest extends MessageNano {

  /**
   * Shared zero-length array, created once under the library's lock and published through the
   * volatile field.
   */
  private static volatile UserInfoRequest[] _emptyArray; public static UserInfoRequest[] emptyArray() {    if (_emptyArray == null) {      synchronized (InternalNano.LAZY_INIT_LOCK) {        if (_emptyArray == null) {          _emptyArray = new UserInfoRequest[0];        }      }    }    return _emptyArray;  }
  /**
   * Repeated field 1; order is kept on the wire. Null elements are allowed in memory but are never
   * serialized.
   */
  public String[] username; 
  public String[] groupname; 
  
  public UserInfoRequest() {
    clear();
  }
  /**
   * Both lists are reset to the shared empty array rather than null, and cachedSize -1 forces the
   * size to be recomputed.
   */
  public UserInfoRequest clear() {    username = WireFormatNano.EMPTY_STRING_ARRAY;
    groupname = WireFormatNano.EMPTY_STRING_ARRAY;        cachedSize = -1;    return this;  }

	/**
	 * Each element is written with its own tag, so three names produce three field-1 entries. A
	 * null element is skipped, so it is lost on a round trip.
	 */
	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException {
	    if (this.username != null && this.username.length > 0) {
      for (int i = 0; i < this.username.length; i++) {
        String element = this.username[i];
        if (element != null) {
          output.writeString(1, element);
        }
      }
    }
    if (this.groupname != null && this.groupname.length > 0) {
      for (int i = 0; i < this.groupname.length; i++) {
        String element = this.groupname[i];
        if (element != null) {
          output.writeString(2, element);
        }
      }
    }
    super.writeTo(output);
	    
  }
  
  /**
   * Counts only non-null elements, matching writeTo. For example, username {"ab", null, "c"} gives
   * dataSize (1+2)+(1+1) = 5 from length-prefixed strings, plus 2 tag bytes, for a total of 7.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.username != null && this.username.length > 0) {
      {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.username.length; i++) {
          String element = this.username[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // One byte per element suffices because tags 10 and 18 each encode in a single varint
        // byte.
        size += 1 * dataCount;
      }
    }
    if (this.groupname != null && this.groupname.length > 0) {
      {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.groupname.length; i++) {
          String element = this.groupname[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
    }
    return size;
  }

  /**
   * Returns when readTag yields 0 at end of input. Any tag other than 10 or 18 is skipped by
   * parseUnknownField, and parsing ends if that call returns false.
   */
  @Override
  public UserInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        // getRepeatedFieldArrayLength counts this tag and the identical tags that directly follow
        // it, so a run of names is read into one array allocation.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // New strings are appended after the current ones. For example, 1 existing name plus 2
          // incoming gives a length of 3, with reading starting at index 1.
          int i = this.username == null ? 0 : this.username.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.username, 0, newArray, 0, i);
          }
          // After each string except the last, the next tag is consumed because it is known to be
          // another 10.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // The last string is read without consuming a following tag, so the outer loop reads and
          // dispatches whatever comes next.
          newArray[i] = input.readString();
          this.username = newArray;
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.groupname == null ? 0 : this.groupname.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.groupname, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.groupname = newArray;
          break;
        }
      }
    }
  }
  
  /**
   * Builds a new request from a complete byte array. Invalid bytes raise
   * InvalidProtocolBufferNanoException.
   */
  public static UserInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {        return MessageNano.mergeFrom(new UserInfoRequest(), data);    }

  public static UserInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {        return new UserInfoRequest().mergeFrom(input);    }
	

}
