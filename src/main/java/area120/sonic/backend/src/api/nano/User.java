/*
 * Holds one user or group record as a protobuf-nano message: five strings, a nested
 * ContactRelationship, a group flag and two ints. writeTo emits only fields that differ from their
 * defaults, and computeSerializedSize tests exactly the same conditions, so the size it reports
 * matches the bytes written. mergeFrom walks the input tag by tag and fills fields in place. The
 * parseFrom helpers start from a new User, whose constructor calls clear(), so any field absent
 * from the input keeps its default.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class User extends MessageNano {

  /**
   * Lazily creates one shared zero-length array with double-checked locking on the library's lock.
   * The volatile field makes the finished array visible to other threads. UserInfoResponse.clear
   * uses it, so empty repeated fields all point to this one instance.
   */
  private static volatile User[] _emptyArray; public static User[] emptyArray() {    if (_emptyArray == null) {      synchronized (InternalNano.LAZY_INIT_LOCK) {        if (_emptyArray == null) {          _emptyArray = new User[0];        }      }    }    return _emptyArray;  }
  
  /**
   * The strings default to "" and relationship to null, and neither is written in those states.
   * writeTo and the size method also accept null strings and treat them like "".
   */
  public ContactRelationship relationship; public String username; public String displayName; public String firebaseId; public String photoUri; public String audioProfileUri;
  public boolean isGroup;
  /**
   * Written as uint32, so a negative value is sent as its raw 32-bit pattern, while sound below
   * uses int32 encoding.
   */
  public int color;
  public int sound;
  public User() {
    clear();
  }
  /**
   * Resets every field to its default and sets cachedSize to -1, so the next size query recomputes
   * instead of returning a stale value. It returns this for chaining.
   */
  public User clear() {    username = "";    displayName = "";    firebaseId = "";    photoUri = "";    audioProfileUri = "";    relationship = null;    isGroup = false;    color = 0;
    sound = 0;    cachedSize = -1;    return this;  }
  /**
   * Field numbers must agree with the tags in mergeFrom, where tag = field number * 8 + wire type;
   * for example, field 6 as a length-delimited message gives 6 * 8 + 2 = 50.
   */
  @Override  public void writeTo(CodedOutputByteBufferNano output) throws IOException {    if (this.username != null && !this.username.equals(""))  { output.writeString(1, this.username); }    if (this.displayName != null && !this.displayName.equals(""))  { output.writeString(2, this.displayName); }    if (this.firebaseId != null && !this.firebaseId.equals(""))  { output.writeString(3, this.firebaseId); }    if (this.photoUri != null && !this.photoUri.equals(""))  { output.writeString(4, this.photoUri); }    if (this.audioProfileUri != null && !this.audioProfileUri.equals(""))  { output.writeString(5, this.audioProfileUri); }    if (this.relationship != null)  { output.writeMessage(6, this.relationship); }    if (this.isGroup != false)  { output.writeBool(7, this.isGroup); }    if (this.color != 0)  { output.writeUInt32(8, this.color); }    if (this.sound != 0) { output.writeInt32(9, this.sound); }  
  super.writeTo(output);  }
  /**
   * Each condition must match writeTo exactly, because the library uses this sum as the length
   * prefix when the User is nested. Any mismatch would corrupt the enclosing message.
   */
  @Override  protected int computeSerializedSize() {    int size = super.computeSerializedSize();    if (this.username != null && !this.username.equals(""))  { size += CodedOutputByteBufferNano.computeStringSize(1, this.username); }        if (this.displayName != null && !this.displayName.equals(""))  { size += CodedOutputByteBufferNano.computeStringSize(2, this.displayName); }        if (this.firebaseId != null && !this.firebaseId.equals(""))  { size += CodedOutputByteBufferNano.computeStringSize(3, this.firebaseId); }        if (this.photoUri != null && !this.photoUri.equals(""))  { size += CodedOutputByteBufferNano.computeStringSize(4, this.photoUri); }        if (this.audioProfileUri != null && !this.audioProfileUri.equals(""))  { size += CodedOutputByteBufferNano.computeStringSize(5, this.audioProfileUri); }        if (this.relationship != null)  { size += CodedOutputByteBufferNano.computeMessageSize(6, this.relationship); }    if (this.isGroup != false)  { size += CodedOutputByteBufferNano.computeBoolSize(7, this.isGroup); }    if (this.color != 0)  { size += CodedOutputByteBufferNano.computeUInt32Size(8, this.color); }    if (this.sound != 0)  { size += CodedOutputByteBufferNano.computeInt32Size(9, this.sound); }        return size;  }
  /**
   * Loops until readTag returns 0 at end of input. Tags 10 to 42 carry strings for fields 1 to 5,
   * 50 the relationship, and 56, 64 and 72 varints for fields 7 to 9. An existing relationship is
   * merged into, while the other fields are overwritten. Any other tag is skipped, and parsing
   * stops early if parseUnknownField returns false.
   */
  @Override  public User mergeFrom(CodedInputByteBufferNano input) throws IOException {    while (true) {      int tag = input.readTag();      switch (tag) {        case 0:          return this;        default: {          if (!WireFormatNano.parseUnknownField(input, tag)) {            return this;          }          break;        }                case 10: {          this.username = input.readString();          break;        }        case 18: {          this.displayName = input.readString();          break;        }        case 26: {          this.firebaseId = input.readString();          break;        }        case 34: {          this.photoUri = input.readString();          break;        }        case 42: {          this.audioProfileUri = input.readString();          break;        }        case 50: {          if (this.relationship == null) {            this.relationship = new ContactRelationship();          }          input.readMessage(this.relationship);          break;        }        case 56: {          this.isGroup = input.readBool();          break;        }        case 64: {          this.color = input.readUInt32();          break;        }        case 72: {          this.sound = input.readInt32();          break;        }
      }    }  }
		/**
		 * Malformed bytes surface as InvalidProtocolBufferNanoException rather than a partly
		 * filled result.
		 */
		public static User parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {        return MessageNano.mergeFrom(new User(), data);    }
      public static User parseFrom(CodedInputByteBufferNano input) throws IOException {        return new User().mergeFrom(input);    }
	

}
