/*
 * Represents a protobuf nano message that lists client strings in field 1, a justification string
 * in field 2, integer scopes in field 3, a mode in field 4 and a purpose in field 5, and converts
 * it to and from the wire format. clear sets the defaults that writeTo and computeSerializedSize
 * use to omit fields, so a default value costs no bytes. mergeFrom accepts the scopes in both
 * unpacked and packed form and appends them to any existing ones. Mode and purpose values outside
 * the nested constant interfaces are not assigned; they are kept as unknown fields instead, so
 * re-serializing the message preserves them.
 */
package com.google.security.context.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CredsWhitelistProto extends ExtendableMessageNano<CredsWhitelistProto> {
   private static volatile CredsWhitelistProto[] _emptyArray;
   public String[] client;
   public int purpose;
   public String justification;
   public int[] grantedScope;
   public int mode;

   /**
    * Shares one lazily created zero-length array; the double null check under the library lock
    * makes concurrent first callers get the same instance.
    */
   public static CredsWhitelistProto[] emptyArray() {
      if(_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if(_emptyArray == null) {
               _emptyArray = new CredsWhitelistProto[0];
            }
         }
      }

      return _emptyArray;
   }

   public CredsWhitelistProto() {
      this.clear();
   }

   public CredsWhitelistProto clear() {
      this.client = WireFormatNano.EMPTY_STRING_ARRAY;
      this.purpose = 0;
      this.justification = "";
      this.grantedScope = WireFormatNano.EMPTY_INT_ARRAY;
      // Mode defaults to 1, the only WhitelistMode value, and is written only when it differs from
      // 1; purpose 0 and an empty justification are likewise not written.
      this.mode = 1;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
   }

   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      int i;
      if(this.client != null && this.client.length > 0) {
         for(i = 0; i < this.client.length; ++i) {
            String element = this.client[i];
            if(element != null) {
               output.writeString(1, element);
            }
         }
      }

      if(this.justification != null && !this.justification.equals("")) {
         output.writeString(2, this.justification);
      }

      // Scopes are written unpacked, each with its own field-3 tag, although mergeFrom also reads
      // the packed form.
      if(this.grantedScope != null && this.grantedScope.length > 0) {
         for(i = 0; i < this.grantedScope.length; ++i) {
            output.writeInt32(3, this.grantedScope[i]);
         }
      }

      if(this.mode != 1) {
         output.writeInt32(4, this.mode);
      }

      if(this.purpose != 0) {
         output.writeInt32(5, this.purpose);
      }

      super.writeTo(output);
   }

   protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      int dataSize;
      if(this.client != null && this.client.length > 0) {
         dataSize = 0;
         int dataCount = 0;

         int i;
         String element;
         for(i = 0; i < this.client.length; ++i) {
            element = this.client[i];
            if(element != null) {
               ++dataCount;
               dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            }
         }

         size += dataSize;
         size += 1 * dataCount;
      }

      if(this.justification != null && !this.justification.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(2, this.justification);
      }

      if(this.grantedScope != null && this.grantedScope.length > 0) {
         dataSize = 0;

         for(int i = 0; i < this.grantedScope.length; ++i) {
            int element = this.grantedScope[i];
            dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
         }

         size += dataSize;
         // Each scope element carries its own one-byte field-3 tag, so the tag cost is one byte
         // per element, including zero values.
         size += 1 * this.grantedScope.length;
      }

      if(this.mode != 1) {
         size += CodedOutputByteBufferNano.computeInt32Size(4, this.mode);
      }

      if(this.purpose != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(5, this.purpose);
      }

      return size;
   }

   public CredsWhitelistProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 10:
               // Tag 10 is field 1. The run of consecutive client entries is counted first so the
               // array grows once. Each slot but the last is followed by readTag to consume the
               // next entry's tag, and the last slot leaves the following tag for the outer loop.
               int clientLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
               int clientIndex = this.client == null?0:this.client.length;
               String[] newClients = new String[clientIndex + clientLength];
               if(clientIndex != 0) {
                  System.arraycopy(this.client, 0, newClients, 0, clientIndex);
               }

               while(clientIndex < newClients.length - 1) {
                  newClients[clientIndex] = input.readString();
                  input.readTag();
                  ++clientIndex;
               }

               newClients[clientIndex] = input.readString();
               this.client = newClients;
               break;
            case 18:
               // Tag 18 is field 2; a later occurrence replaces the earlier string.
               this.justification = input.readString();
               break;
            case 24:
               // Tag 24 is field 3 as single varints, handled with the same run-counting and
               // tag-consuming pattern as the clients; no range check is made on scope values.
               int scopeLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
               int scopeIndex = this.grantedScope == null?0:this.grantedScope.length;
               int[] newScopes = new int[scopeIndex + scopeLength];
               if(scopeIndex != 0) {
                  System.arraycopy(this.grantedScope, 0, newScopes, 0, scopeIndex);
               }

               while(scopeIndex < newScopes.length - 1) {
                  newScopes[scopeIndex] = input.readInt32();
                  input.readTag();
                  ++scopeIndex;
               }

               newScopes[scopeIndex] = input.readInt32();
               this.grantedScope = newScopes;
               break;
            case 26:
               // Tag 26 is field 3 packed. The length prefix sets a limit, a first pass counts
               // varints up to it, and the input is rewound so that a second pass can fill an
               // array sized once. For example, 2 existing scopes and a payload of three varints
               // give 5 slots, with the new values in slots 2 to 4.
               int packedBytes = input.readRawVarint32();
               int limit = input.pushLimit(packedBytes);
               int packedCount = 0;

               int packedIndex;
               for(packedIndex = input.getPosition(); input.getBytesUntilLimit() > 0; ++packedCount) {
                  input.readInt32();
               }

               // packedIndex held the start position until here
               input.rewindToPosition(packedIndex);
               packedIndex = this.grantedScope == null?0:this.grantedScope.length;
               int[] packedScopes = new int[packedIndex + packedCount];
               if(packedIndex != 0) {
                  System.arraycopy(this.grantedScope, 0, packedScopes, 0, packedIndex);
               }

               while(packedIndex < packedScopes.length) {
                  packedScopes[packedIndex] = input.readInt32();
                  ++packedIndex;
               }

               this.grantedScope = packedScopes;
               // Restores the enclosing limit so that parsing resumes after the packed block.
               input.popLimit(limit);
               break;
            case 32:
               // Tag 32 is field 4. Only value 1 is assigned; for any other value the position is
               // rewound and the raw varint is stored as an unknown field, so mode keeps its
               // previous value and the input value still survives re-serialization.
               int modePos = input.getPosition();
               int modeValue = input.readInt32();
               switch(modeValue) {
               case 1:
                  this.mode = modeValue;
                  break;
               default:
                  input.rewindToPosition(modePos);
                  this.storeUnknownField(input, tag);
               }
               break;
            case 40:
               // Tag 40 is field 5. Values 0 to 3, the WhitelistPurpose constants, are assigned;
               // others are rewound and kept as unknown, as with mode.
               int purposePos = input.getPosition();
               int purposeValue = input.readInt32();
               switch(purposeValue) {
               case 0:
               case 1:
               case 2:
               case 3:
                  this.purpose = purposeValue;
                  break;
               default:
                  input.rewindToPosition(purposePos);
                  this.storeUnknownField(input, tag);
               }
               break;
            default:
               if(!super.storeUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }
   }

   public static CredsWhitelistProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CredsWhitelistProto(), data);
   }

   public static CredsWhitelistProto parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new CredsWhitelistProto()).mergeFrom(input);
   }

   /**
    * These are the only purpose values that mergeFrom assigns; writeTo omits INVALID because it is
    * the default.
    */
   public interface WhitelistPurpose {
      int INVALID = 0;
      int TEST_ONLY = 1;
      int LEGACY_NO_CREDS = 2;
      int PRIVILEGED = 3;
   }

   public interface WhitelistMode {
      int IGNORE_CREDS = 1;
   }
}
