/*
 * Represents a protobuf nano message that holds a repeated enum in field 1, listing the acceptable
 * justification types, and converts it to and from the wire format. mergeFrom accepts unpacked and
 * packed input. It appends only the values 0 to 2 defined in JustificationType and hands any other
 * value to the unknown-field store, so unrecognised values are not lost when the message is
 * written again. writeTo always emits the unpacked form, and computeSerializedSize mirrors it.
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

public final class JustificationRequirements extends ExtendableMessageNano<JustificationRequirements> {
   private static volatile JustificationRequirements[] _emptyArray;
   public int[] acceptableJustifications;

   public static JustificationRequirements[] emptyArray() {
      if(_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if(_emptyArray == null) {
               _emptyArray = new JustificationRequirements[0];
            }
         }
      }

      return _emptyArray;
   }

   public JustificationRequirements() {
      this.clear();
   }

   public JustificationRequirements clear() {
      this.acceptableJustifications = WireFormatNano.EMPTY_INT_ARRAY;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
   }

   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if(this.acceptableJustifications != null && this.acceptableJustifications.length > 0) {
         for(int i = 0; i < this.acceptableJustifications.length; ++i) {
            // Each value is written as a separate field-1 varint; the packed form is never
            // produced here.
            output.writeInt32(1, this.acceptableJustifications[i]);
         }
      }

      super.writeTo(output);
   }

   protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if(this.acceptableJustifications != null && this.acceptableJustifications.length > 0) {
         int dataSize = 0;

         for(int i = 0; i < this.acceptableJustifications.length; ++i) {
            int element = this.acceptableJustifications[i];
            dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
         }

         size += dataSize;
         // Field 1 has a one-byte tag, and every element is written with its own tag, so the tag
         // cost is one byte per element.
         size += 1 * this.acceptableJustifications.length;
      }

      return size;
   }

   public JustificationRequirements mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         while(true) {
            int tag = input.readTag();
            int length;
            switch(tag) {
            case 0:
               return this;
            case 8:
               // Tag 8 is field 1 as single varints. The run length sizes a scratch array, and
               // each value is read into it only if known. readTag is skipped for the first
               // element because the outer loop has already consumed that tag. An unknown value is
               // rewound and stored under the same tag.
               length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
               int[] values = new int[length];
               int count = 0;

               for(int i = 0; i < length; ++i) {
                  if(i != 0) {
                     input.readTag();
                  }

                  int initialPos = input.getPosition();
                  int value = input.readInt32();
                  switch(value) {
                  case 0:
                  case 1:
                  case 2:
                     values[count++] = value;
                     break;
                  default:
                     input.rewindToPosition(initialPos);
                     this.storeUnknownField(input, tag);
                  }
               }

               if(count != 0) {
                  int existing = this.acceptableJustifications == null?0:this.acceptableJustifications.length;
                  // When no values existed before and every value in the run was known, the
                  // scratch array is used as is; otherwise the known values are appended to a new
                  // array. For example, existing [1] and a run [2, 9, 0] give count 2 and the
                  // result [1, 2, 0], with 9 kept as an unknown field.
                  if(existing == 0 && count == values.length) {
                     this.acceptableJustifications = values;
                  } else {
                     int[] newArray = new int[existing + count];
                     if(existing != 0) {
                        System.arraycopy(this.acceptableJustifications, 0, newArray, 0, existing);
                     }

                     System.arraycopy(values, 0, newArray, existing, count);
                     this.acceptableJustifications = newArray;
                  }
               }
               break;
            case 10:
               // Tag 10 is field 1 packed. A first pass up to the limit counts only known values,
               // while index holds the start position for the rewind.
               length = input.readRawVarint32();
               int limit = input.pushLimit(length);
               int arrayLength = 0;

               // Only known enum values are counted.
               int index;
               for(index = input.getPosition(); input.getBytesUntilLimit() > 0; ) {
                  switch(input.readInt32()) {
                  case 0:
                  case 1:
                  case 2:
                     ++arrayLength;
                     break;
                  default:
                     continue;
                  }
               }

               // If nothing was counted, the first pass has already consumed the payload up to the
               // limit, and the field is left unchanged.
               if(arrayLength != 0) {
                  // index held the start position until here
                  input.rewindToPosition(index);
                  index = this.acceptableJustifications == null?0:this.acceptableJustifications.length;
                  int[] newArray = new int[index + arrayLength];
                  if(index != 0) {
                     System.arraycopy(this.acceptableJustifications, 0, newArray, 0, index);
                  }

                  // The second pass walks the same bytes again. For example, payload [1, 7, 2]
                  // gives 2 new slots holding 1 and 2, and 7 goes to the unknown-field store.
                  while(input.getBytesUntilLimit() > 0) {
                     int initialPos = input.getPosition();
                     int value = input.readInt32();
                     switch(value) {
                     case 0:
                     case 1:
                     case 2:
                        newArray[index++] = value;
                        break;
                     default:
                        input.rewindToPosition(initialPos);
                        // Unknown packed values are stored under tag 8 as single field-1 varints,
                        // so writing them back produces unpacked entries.
                        this.storeUnknownField(input, 8);
                     }
                  }

                  this.acceptableJustifications = newArray;
               }

               input.popLimit(limit);
               break;
            default:
               if(!super.storeUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }
   }

   public static JustificationRequirements parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JustificationRequirements(), data);
   }

   public static JustificationRequirements parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new JustificationRequirements()).mergeFrom(input);
   }

   /**
    * These are the only values that mergeFrom adds to acceptableJustifications.
    */
   public interface JustificationType {
      int JUSTIFICATION_TYPE_UNSPECIFIED = 0;
      int MANUAL_STRING = 1;
      int BUG_ID = 2;
   }
}
