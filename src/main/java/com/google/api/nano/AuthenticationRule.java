/*
 * A protobuf message of one selector string (field 1), three optional sub-messages (fields 2 to
 * 4), two flags (5, 6), a repeated AuthRequirement list (7) and an integer mode (8), serialized
 * and parsed with protobuf nano. clear sets the defaults "", null, false, the shared empty
 * AuthRequirement array and 0, and the write and size methods omit fields at those defaults under
 * identical tests. mergeFrom merges sub-messages into existing instances, appends requirements to
 * the current array and lets later scalar values overwrite earlier ones. Authentication holds
 * these rules in its rules array.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AuthenticationRule extends MessageNano {

  private static volatile AuthenticationRule[] _emptyArray;
  public static AuthenticationRule[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AuthenticationRule[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <code>optional string selector = 1;</code>
   */
  public String selector;

  /**
   * <code>optional .google.api.OAuthRequirements oauth = 2;</code>
   */
  public OAuthRequirements oauth;

  /**
   * <code>optional .google.api.EndUserCredsRequirements end_user_creds = 3;</code>
   */
  public EndUserCredsRequirements endUserCreds;

  /**
   * <code>optional .google.api.BrowserFirstPartyAuthRequirements browser_first_party_auth = 4;</code>
   */
  public BrowserFirstPartyAuthRequirements browserFirstPartyAuth;

  /**
   * <code>optional bool allow_without_credential = 5;</code>
   */
  public boolean allowWithoutCredential;

  /**
   * <code>optional bool hide_creds_from_backend = 6;</code>
   */
  public boolean hideCredsFromBackend;

  /**
   * <code>repeated .google.api.AuthRequirement requirements = 7;</code>
   */
  public AuthRequirement[] requirements;

  /**
   * <code>optional .google.api.AuthenticationRule.RpcSecurityPolicyMode use_rpc_security_policy = 8;</code>
   */
  public int useRpcSecurityPolicy;

  public AuthenticationRule() {
    clear();
  }

  public AuthenticationRule clear() {
    selector = "";
    oauth = null;
    endUserCreds = null;
    browserFirstPartyAuth = null;
    allowWithoutCredential = false;
    hideCredsFromBackend = false;
    requirements = AuthRequirement.emptyArray();
    useRpcSecurityPolicy = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (selector != null && !selector.equals("")) {
      output.writeString(1, selector);
    }
    if (oauth != null) {
      output.writeMessage(2, oauth);
    }
    if (endUserCreds != null) {
      output.writeMessage(3, endUserCreds);
    }
    if (browserFirstPartyAuth != null) {
      output.writeMessage(4, browserFirstPartyAuth);
    }
    // Flags are written only when true, since false is what a reader assumes when the field is
    // absent; a true flag 5 costs 2 bytes, tag 40 and the value 1.
    if (allowWithoutCredential != false) {
      output.writeBool(5, allowWithoutCredential);
    }
    if (hideCredsFromBackend != false) {
      output.writeBool(6, hideCredsFromBackend);
    }
    if (requirements != null && requirements.length > 0) {
      for (int i = 0; i < requirements.length; i++) {
        AuthRequirement element = requirements[i];
        if (element != null) {
          output.writeMessage(7, element);
        }
      }
    }
    // Mode 0, DISABLED in RpcSecurityPolicyMode, is omitted; any other value, including one
    // outside the declared constants, is written as an int32.
    if (useRpcSecurityPolicy != 0) {
      output.writeInt32(8, useRpcSecurityPolicy);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (selector != null && !selector.equals("")) {
      size += CodedOutputByteBufferNano
          .computeStringSize(1, selector);
    }
    if (oauth != null) {
      size += CodedOutputByteBufferNano
          .computeMessageSize(2, oauth);
    }
    if (endUserCreds != null) {
      size += CodedOutputByteBufferNano
          .computeMessageSize(3, endUserCreds);
    }
    if (browserFirstPartyAuth != null) {
      size += CodedOutputByteBufferNano
          .computeMessageSize(4, browserFirstPartyAuth);
    }
    if (allowWithoutCredential != false) {
      size += CodedOutputByteBufferNano
          .computeBoolSize(5, allowWithoutCredential);
    }
    if (hideCredsFromBackend != false) {
      size += CodedOutputByteBufferNano
          .computeBoolSize(6, hideCredsFromBackend);
    }
    if (requirements != null && requirements.length > 0) {
      for (int i = 0; i < requirements.length; i++) {
        AuthRequirement element = requirements[i];
        if (element != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(7, element);
        }
      }
    }
    if (useRpcSecurityPolicy != 0) {
      size += CodedOutputByteBufferNano
          .computeInt32Size(8, useRpcSecurityPolicy);
    }
    return size;
  }

  @Override
  public AuthenticationRule mergeFrom(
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
          selector = input.readString();
          break;
        }
        case 18: {
          // Tag 18 is field 2 << 3 | 2; when it appears more than once, later occurrences merge
          // into the OAuthRequirements built for the first instead of replacing it.
          if (oauth == null) {
            oauth = new OAuthRequirements();
          }
          input.readMessage(oauth);
          break;
        }
        case 26: {
          if (endUserCreds == null) {
            endUserCreds = new EndUserCredsRequirements();
          }
          input.readMessage(endUserCreds);
          break;
        }
        case 34: {
          if (browserFirstPartyAuth == null) {
            browserFirstPartyAuth = new BrowserFirstPartyAuthRequirements();
          }
          input.readMessage(browserFirstPartyAuth);
          break;
        }
        // Tags 40 and 48 are fields 5 and 6 with wire type 0, a varint: 5 << 3 | 0 = 40 and 6 << 3
        // | 0 = 48.
        case 40: {
          allowWithoutCredential = input.readBool();
          break;
        }
        case 48: {
          hideCredsFromBackend = input.readBool();
          break;
        }
        case 58: {
          // This uses the same run-length growth as Authentication: count consecutive tag-58
          // entries, copy the existing requirements, then read the new ones. With an empty array
          // and a single entry, the loop body is skipped because 0 < 0 fails, and only the
          // last-element read runs, at index 0.
          int arrayLength = WireFormatNano
              .getRepeatedFieldArrayLength(input, 58);
          int i = requirements == null ? 0 : requirements.length;
          AuthRequirement[] newArray = new AuthRequirement[i + arrayLength];
          if (i != 0) {
            System.arraycopy(requirements, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AuthRequirement();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new AuthRequirement();
          input.readMessage(newArray[i]);
          requirements = newArray;
          break;
        }
        case 64: {
          // Tag 64 is field 8 << 3 | 0; readInt32 accepts any number, so values outside
          // RpcSecurityPolicyMode are stored as they are.
          useRpcSecurityPolicy = input.readInt32();
          break;
        }
      }
    }
  }

  /**
   * The message is built from a fresh instance, so unlike calling mergeFrom on an existing object,
   * nothing is appended to or merged with earlier state.
   */
  public static AuthenticationRule parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AuthenticationRule(), data);
  }

  public static AuthenticationRule parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new AuthenticationRule().mergeFrom(input);
  }

  /**
   * Nested enum type in <code>AuthenticationRule</code>.
   */
  public interface RpcSecurityPolicyMode {
    /** <code>DISABLED = 0;</code> */
    public static final int DISABLED = 0;
    /** <code>ENABLED = 1;</code> */
    public static final int ENABLED = 1;
    /** <code>DARKLAUNCH = 2;</code> */
    public static final int DARKLAUNCH = 2;
  }
}
