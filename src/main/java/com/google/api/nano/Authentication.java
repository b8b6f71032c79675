/*
 * A protobuf message combining a string (field 1), two repeated message lists, AuthenticationRule
 * rules (field 3) and AuthProvider providers (field 4), and an optional RpcSecurityPolicy (field
 * 5), serialized and parsed with protobuf nano. clear resets the lists to the shared empty arrays
 * of each element type and the policy to null. Writing and sizing walk the same fields with the
 * same tests, emitting each non-null list element as its own length-delimited entry. Parsing
 * appends repeated elements to what the arrays already hold and merges a repeated policy entry
 * into the existing object.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.security.context.nano.RpcSecurityPolicy;

public final class Authentication extends MessageNano {

  private static volatile Authentication[] _emptyArray;
  public static Authentication[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Authentication[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <code>optional string gaia_service = 1;</code>
   */
  public String gaiaService;

  /**
   * <code>repeated .google.api.AuthenticationRule rules = 3;</code>
   */
  public AuthenticationRule[] rules;

  /**
   * <code>repeated .google.api.AuthProvider providers = 4;</code>
   */
  public AuthProvider[] providers;

  /**
   * <code>optional .google.security.context.RpcSecurityPolicy rpc_security_policy = 5;</code>
   */
  public RpcSecurityPolicy rpcSecurityPolicy;

  public Authentication() {
    clear();
  }

  public Authentication clear() {
    gaiaService = "";
    // The shared zero-length arrays cost no allocation for empty lists; mergeFrom builds a new
    // array rather than writing into them, so the sharing is never disturbed.
    rules = AuthenticationRule.emptyArray();
    providers = AuthProvider.emptyArray();
    rpcSecurityPolicy = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (gaiaService != null && !gaiaService.equals("")) {
      output.writeString(1, gaiaService);
    }
    // Null slots are skipped here and in computeSerializedSize alike, so they drop out of the
    // output while the two methods stay in step.
    if (rules != null && rules.length > 0) {
      for (int i = 0; i < rules.length; i++) {
        AuthenticationRule element = rules[i];
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
    }
    if (providers != null && providers.length > 0) {
      for (int i = 0; i < providers.length; i++) {
        AuthProvider element = providers[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }
    // A null policy is simply absent; a non-null one is written regardless of which of its own
    // fields are set.
    if (rpcSecurityPolicy != null) {
      output.writeMessage(5, rpcSecurityPolicy);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (gaiaService != null && !gaiaService.equals("")) {
      size += CodedOutputByteBufferNano
          .computeStringSize(1, gaiaService);
    }
    if (rules != null && rules.length > 0) {
      for (int i = 0; i < rules.length; i++) {
        AuthenticationRule element = rules[i];
        if (element != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(3, element);
        }
      }
    }
    if (providers != null && providers.length > 0) {
      for (int i = 0; i < providers.length; i++) {
        AuthProvider element = providers[i];
        if (element != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(4, element);
        }
      }
    }
    if (rpcSecurityPolicy != null) {
      size += CodedOutputByteBufferNano
          .computeMessageSize(5, rpcSecurityPolicy);
    }
    return size;
  }

  @Override
  public Authentication mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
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
          gaiaService = input.readString();
          break;
        }
        case 26: {
          // Counts how many back-to-back entries with tag 26 start at the current one, so the
          // array grows once per run. For example, 2 existing rules followed by 3 consecutive
          // tag-26 entries give a 5-slot array: slots 0 and 1 are copied, 2 and 3 are read with a
          // trailing readTag, and 4 is read last.
          int arrayLength = WireFormatNano
              .getRepeatedFieldArrayLength(input, 26);
          int i = rules == null ? 0 : rules.length;
          AuthenticationRule[] newArray = new AuthenticationRule[i + arrayLength];
          if (i != 0) {
            System.arraycopy(rules, 0, newArray, 0, i);
          }
          // The readTag after each element but the last consumes the next element's tag 26; the
          // final read leaves the following tag for the outer loop's readTag.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AuthenticationRule();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new AuthenticationRule();
          input.readMessage(newArray[i]);
          // The field is replaced only after all reads succeed, so an IOException partway through
          // leaves the previous array in place.
          rules = newArray;
          break;
        }
        case 34: {
          int arrayLength = WireFormatNano
              .getRepeatedFieldArrayLength(input, 34);
          int i = providers == null ? 0 : providers.length;
          AuthProvider[] newArray = new AuthProvider[i + arrayLength];
          if (i != 0) {
            System.arraycopy(providers, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AuthProvider();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new AuthProvider();
          input.readMessage(newArray[i]);
          providers = newArray;
          break;
        }
        case 42: {
          // Tag 42 is field 5 << 3 | 2; a second occurrence merges into the existing policy
          // instead of replacing it, following protobuf merge rules for singular messages.
          if (rpcSecurityPolicy == null) {
            rpcSecurityPolicy = new RpcSecurityPolicy();
          }
          input.readMessage(rpcSecurityPolicy);
          break;
        }
      }
    }
  }

  public static Authentication parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Authentication(), data);
  }

  public static Authentication parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new Authentication().mergeFrom(input);
  }
}
