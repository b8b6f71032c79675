/*
 * Represents a protobuf nano message that holds a repeated string in field 1 and an optional
 * nested ValidationOptions message in field 5, and converts it to and from the wire format. The
 * constructor calls clear to set the defaults. writeTo and computeSerializedSize visit the fields
 * in the same order and skip the same null or empty values, so the computed size matches the bytes
 * written. mergeFrom appends to the repeated field instead of replacing it, while parseFrom always
 * starts from a fresh message.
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

public final class CredsPolicyProto extends ExtendableMessageNano<CredsPolicyProto> {
   private static volatile CredsPolicyProto[] _emptyArray;
   public String[] method;
   public ValidationOptions validationOptions;

   /**
    * Creates one zero-length array on first use and shares it afterwards; the volatile field and
    * the second null check under the library lock give concurrent first callers the same array.
    */
   public static CredsPolicyProto[] emptyArray() {
      if(_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if(_emptyArray == null) {
               _emptyArray = new CredsPolicyProto[0];
            }
         }
      }

      return _emptyArray;
   }

   public CredsPolicyProto() {
      this.clear();
   }

   public CredsPolicyProto clear() {
      this.method = WireFormatNano.EMPTY_STRING_ARRAY;
      this.validationOptions = null;
      this.unknownFieldData = null;
      // -1 marks the cached serialized size as stale, so it is computed again after the reset.
      this.cachedSize = -1;
      return this;
   }

   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if(this.method != null && this.method.length > 0) {
         for(int i = 0; i < this.method.length; ++i) {
            String element = this.method[i];
            if(element != null) {
               output.writeString(1, element);
            }
         }
      }

      if(this.validationOptions != null) {
         output.writeMessage(5, this.validationOptions);
      }

      super.writeTo(output);
   }

   protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if(this.method != null && this.method.length > 0) {
         int dataSize = 0;
         int dataCount = 0;

         for(int i = 0; i < this.method.length; ++i) {
            String element = this.method[i];
            if(element != null) {
               ++dataCount;
               dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            }
         }

         size += dataSize;
         // Field 1 has a one-byte tag, so each non-null string adds one byte on top of its
         // length-prefixed data; null elements add nothing, as in writeTo.
         size += 1 * dataCount;
      }

      if(this.validationOptions != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(5, this.validationOptions);
      }

      return size;
   }

   public CredsPolicyProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         case 10:
            // Tag 10 is field 1, length-delimited. The library counts the run of consecutive
            // entries with this tag, starting at the current one, so the array grows once per run.
            // For example, 2 existing strings and a run of 3 give 5 slots: slots 2 and 3 are each
            // read and then followed by a readTag that consumes the next entry's tag, and slot 4
            // is read without one, which leaves the following tag for the outer loop.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.method == null?0:this.method.length;
            String[] newArray = new String[i + arrayLength];
            if(i != 0) {
               System.arraycopy(this.method, 0, newArray, 0, i);
            }

            while(i < newArray.length - 1) {
               newArray[i] = input.readString();
               input.readTag();
               ++i;
            }

            newArray[i] = input.readString();
            this.method = newArray;
            break;
         case 42:
            // Tag 42 is field 5 as a message; a repeated occurrence merges into the existing
            // instance instead of replacing it.
            if(this.validationOptions == null) {
               this.validationOptions = new ValidationOptions();
            }

            input.readMessage(this.validationOptions);
            break;
         default:
            // Unknown tags are kept by the superclass so they are written back out; a false return
            // ends parsing here.
            if(!super.storeUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   public static CredsPolicyProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CredsPolicyProto(), data);
   }

   public static CredsPolicyProto parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new CredsPolicyProto()).mergeFrom(input);
   }
}
