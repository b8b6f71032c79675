/*
 * Returns the looked-up users and groups as two repeated fields of nested User messages. clear
 * sets both to User's shared empty array. writeTo emits each non-null User length-prefixed under
 * its field number, and computeSerializedSize sums the same entries. mergeFrom parses each
 * incoming entry into a new User and appends it to the existing array, so merging twice
 * concatenates the results. Groups use the same User type as users.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserInfoResponse extends MessageNano {

  private static volatile UserInfoResponse[] _emptyArray; 
  /**
   * Double-checked lazy creation of one shared zero-length array; the volatile field makes it safe
   * to read without the lock once set.
   */
  public static UserInfoResponse[] emptyArray() {    if (_emptyArray == null) {      synchronized (InternalNano.LAZY_INIT_LOCK) {        if (_emptyArray == null) {          _emptyArray = new UserInfoResponse[0];        }      }    }    return _emptyArray;  
  }
  /**
   * Field 1; publicGroupInfo below is field 2.
   */
  public User[] publicUserInfo;
  public User[] publicGroupInfo;
  
  public UserInfoResponse() {
    clear();
  }
  /**
   * Resets both arrays to the single empty User array and invalidates the cached size.
   */
  public UserInfoResponse clear() {    
    publicUserInfo = User.emptyArray();
    publicGroupInfo = User.emptyArray();
    cachedSize = -1;    
    return this;  
  }
	
	/**
	 * Null entries are skipped, so the parsed response can be shorter than the array that was
	 * sent.
	 */
	@Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    
    if (this.publicUserInfo != null && this.publicUserInfo.length > 0) {
      for (int i = 0; i < this.publicUserInfo.length; i++) {
        User element = this.publicUserInfo[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    
    if (this.publicGroupInfo != null && this.publicGroupInfo.length > 0) {
      for (int i = 0; i < this.publicGroupInfo.length; i++) {
        User element = this.publicGroupInfo[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
    
  }

  /**
   * Must include exactly the entries writeTo writes. computeMessageSize counts each entry's tag,
   * its length prefix and the nested User's own size.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.publicUserInfo != null && this.publicUserInfo.length > 0) {
      for (int i = 0; i < this.publicUserInfo.length; i++) {
        User element = this.publicUserInfo[i];
        if (element != null) {
          // This is where each nested User's computeSerializedSize is used, which is why User must
          // keep its size and write logic in step.
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      }
    }
    if (this.publicGroupInfo != null && this.publicGroupInfo.length > 0) {
      for (int i = 0; i < this.publicGroupInfo.length; i++) {
        User element = this.publicGroupInfo[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }
  /**
   * Dispatches on each tag until readTag returns 0 at end of input. Tags other than 10 and 18 are
   * skipped, and a false result from parseUnknownField ends parsing.
   */
  @Override
  public UserInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        // The array grows by the size of the run of consecutive field-1 tags ahead, and new Users
        // are appended after any already present.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.publicUserInfo == null ? 0 : this.publicUserInfo.length;
          User[] newArray = new User[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.publicUserInfo, 0, newArray, 0, i);
          }
          // Each entry gets a new User so parsed records never share state. The tag read after
          // each one is the next field-1 tag that was already counted.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new User();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // The final entry leaves the following tag unread so the outer loop can dispatch it.
          newArray[i] = new User();
          input.readMessage(newArray[i]);
          this.publicUserInfo = newArray;
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.publicGroupInfo == null ? 0 : this.publicGroupInfo.length;
          User[] newArray = new User[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.publicGroupInfo, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new User();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new User();
          input.readMessage(newArray[i]);
          this.publicGroupInfo = newArray;
          break;
        }
      }
    }
  }
  
  /**
   * Parses a complete byte array into a new response; malformed data raises
   * InvalidProtocolBufferNanoException.
   */
  public static UserInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new UserInfoResponse(), data);    }
  
  public static UserInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new UserInfoResponse().mergeFrom(input);    }
	
  

}
