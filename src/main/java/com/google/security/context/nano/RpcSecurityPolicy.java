/*
 * Represents a protobuf nano message that bundles a creds policy config, a repeated list of
 * RpcSecurityPolicyMapping messages, a system authorization Policy, a boolean flag and an auditing
 * config, and converts it to and from the wire format. The constructor's clear sets null or false
 * defaults, and writeTo and computeSerializedSize skip exactly those defaults in the same field
 * order, so the computed size matches the written bytes. mergeFrom merges singular sub-messages
 * into instances that already exist and appends new mapping entries, while parseFrom starts from a
 * fresh message.
 */
package com.google.security.context.nano;

import com.google.iam.v1.nano.Policy;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RpcSecurityPolicy extends ExtendableMessageNano<RpcSecurityPolicy> {
   private static volatile RpcSecurityPolicy[] _emptyArray;
   public RpcSecurityPolicyMapping[] mapping;
   public Policy systemAuthorizationPolicy;
   public AuditingConfig audit;
   public CredsPolicyConfigProto credsPolicyConfig;
   public boolean trustEsfAuthentication;

   public static RpcSecurityPolicy[] emptyArray() {
      if(_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if(_emptyArray == null) {
               _emptyArray = new RpcSecurityPolicy[0];
            }
         }
      }

      return _emptyArray;
   }

   public RpcSecurityPolicy() {
      this.clear();
   }

   public RpcSecurityPolicy clear() {
      // Starting from the shared empty array means that a cleared message has no mappings and that
      // mergeFrom appends to a zero-length array.
      this.mapping = RpcSecurityPolicyMapping.emptyArray();
      this.systemAuthorizationPolicy = null;
      this.audit = null;
      this.credsPolicyConfig = null;
      this.trustEsfAuthentication = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
   }

   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields are written in field-number order 1 to 5, so credsPolicyConfig comes before mapping
      // even though it is declared later; null entries inside mapping are skipped.
      if(this.credsPolicyConfig != null) {
         output.writeMessage(1, this.credsPolicyConfig);
      }

      if(this.mapping != null && this.mapping.length > 0) {
         for(int i = 0; i < this.mapping.length; ++i) {
            RpcSecurityPolicyMapping element = this.mapping[i];
            if(element != null) {
               output.writeMessage(2, element);
            }
         }
      }

      if(this.systemAuthorizationPolicy != null) {
         output.writeMessage(3, this.systemAuthorizationPolicy);
      }

      // false is the default and is never written; computeSerializedSize skips it under the same
      // condition.
      if(this.trustEsfAuthentication) {
         output.writeBool(4, this.trustEsfAuthentication);
      }

      if(this.audit != null) {
         output.writeMessage(5, this.audit);
      }

      super.writeTo(output);
   }

   protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if(this.credsPolicyConfig != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(1, this.credsPolicyConfig);
      }

      if(this.mapping != null && this.mapping.length > 0) {
         for(int i = 0; i < this.mapping.length; ++i) {
            RpcSecurityPolicyMapping element = this.mapping[i];
            if(element != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(2, element);
            }
         }
      }

      if(this.systemAuthorizationPolicy != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(3, this.systemAuthorizationPolicy);
      }

      if(this.trustEsfAuthentication) {
         size += CodedOutputByteBufferNano.computeBoolSize(4, this.trustEsfAuthentication);
      }

      if(this.audit != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(5, this.audit);
      }

      return size;
   }

   public RpcSecurityPolicy mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         // Reads tags until 0, which marks the end of input, and then returns the message; each
         // branch maps one tag to one field.
         for(int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            // Tag 10 is field 1; a repeated occurrence merges into the existing config message.
            if(tag == 10) {
               if(this.credsPolicyConfig == null) {
                  this.credsPolicyConfig = new CredsPolicyConfigProto();
               }

               input.readMessage(this.credsPolicyConfig);
            } else {
               int arrayLength;
               if(tag == 18) {
                  // Tag 18 is field 2. The run of consecutive mapping entries is counted so the
                  // array grows once, and each slot gets a new message. readTag after every slot
                  // but the last consumes the next entry's tag, leaving the tag after the run for
                  // the loop header.
                  arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                  int i = this.mapping == null?0:this.mapping.length;
                  RpcSecurityPolicyMapping[] newArray = new RpcSecurityPolicyMapping[i + arrayLength];
                  if(i != 0) {
                     System.arraycopy(this.mapping, 0, newArray, 0, i);
                  }

                  while(i < newArray.length - 1) {
                     newArray[i] = new RpcSecurityPolicyMapping();
                     input.readMessage(newArray[i]);
                     input.readTag();
                     ++i;
                  }

                  newArray[i] = new RpcSecurityPolicyMapping();
                  input.readMessage(newArray[i]);
                  this.mapping = newArray;
               } else if(tag == 26) {
                  if(this.systemAuthorizationPolicy == null) {
                     this.systemAuthorizationPolicy = new Policy();
                  }

                  input.readMessage(this.systemAuthorizationPolicy);
               } else if(tag == 32) {
                  // Tag 32 is field 4 as a varint bool; the last occurrence wins.
                  this.trustEsfAuthentication = input.readBool();
               } else if(tag == 42) {
                  // Tag 42 is field 5; like fields 1 and 3, it merges into an existing instance.
                  if(this.audit == null) {
                     this.audit = new AuditingConfig();
                  }

                  input.readMessage(this.audit);
               } else if(!super.storeUnknownField(input, tag)) {
                  return this;
               }
            }
         }

         return this;
      }
   }

   public static RpcSecurityPolicy parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RpcSecurityPolicy(), data);
   }

   public static RpcSecurityPolicy parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new RpcSecurityPolicy()).mergeFrom(input);
   }
}
