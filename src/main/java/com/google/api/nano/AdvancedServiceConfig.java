/*
 * Holds a protocol buffer message with twelve fields, encoded and decoded with the nano runtime.
 * Wire tags are field number times 8 plus wire type. For example, tag 10 is field 1 as a
 * length-delimited message (1*8+2), and tag 88 is field 11 as a varint (11*8+0). clear sets the
 * defaults, and computeSerializedSize and writeTo must test the same conditions in the same order
 * so that the bytes written match the computed size. mergeFrom appends to repeated fields and
 * merges into existing singular messages instead of replacing them.
 */
package com.google.api.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AdvancedServiceConfig
  extends ExtendableMessageNano<AdvancedServiceConfig>
{
  /**
   * A zero-length array shared by emptyArray callers. It is volatile so the double-checked locking
   * below publishes it safely across threads.
   */
  private static volatile AdvancedServiceConfig[] _emptyArray;
  public CacheConfig chemistCache;
  public ChemistConfig chemistConfig;
  public MessageLimitsRule[] messageLimitsRules;
  public CacheConfig oauthCache;
  public long producerProjectNumber;
  public CacheConfig quotaCache;
  public ExtendedQuotaRule[] quotaRules;
  public RenameMethodRule[] renameRules;
  public TranslatorConfig[] translatorConfig;
  public CacheConfig usageManagerCache;
  public UsageManagerRule[] usageManagerRules;
  public WebChannelConfig[] webchannelConfig;
  
  /**
   * Calling clear means repeated fields start as shared empty arrays, not null.
   */
  public AdvancedServiceConfig()
  {
    clear();
  }
  
  /**
   * The first null check avoids taking the lock once the array exists. The second check, inside
   * the lock, stops two threads from each creating one.
   */
  public static AdvancedServiceConfig[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new AdvancedServiceConfig[0];
        }
      }
    }
    return _emptyArray;
  }
  
  /**
   * Merges the bytes into a new instance and throws InvalidProtocolBufferNanoException if they are
   * not a well-formed message.
   */
  public static AdvancedServiceConfig parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new AdvancedServiceConfig(), data);
  }
  
  public static AdvancedServiceConfig parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new AdvancedServiceConfig().mergeFrom(input);
  }
  
  /**
   * A cachedSize of -1 marks the serialized size as not yet computed. Nulling unknownFieldData
   * drops any unrecognised fields kept from an earlier parse. Returns this so calls can be
   * chained.
   */
  public AdvancedServiceConfig clear()
  {
    this.renameRules = RenameMethodRule.emptyArray();
    this.usageManagerRules = UsageManagerRule.emptyArray();
    this.oauthCache = null;
    this.usageManagerCache = null;
    this.quotaCache = null;
    this.chemistCache = null;
    this.quotaRules = ExtendedQuotaRule.emptyArray();
    this.webchannelConfig = WebChannelConfig.emptyArray();
    this.translatorConfig = TranslatorConfig.emptyArray();
    this.messageLimitsRules = MessageLimitsRule.emptyArray();
    this.chemistConfig = null;
    this.producerProjectNumber = 0L;
    this.unknownFieldData = null;
    this.cachedSize = -1;
    return this;
  }
  
  @Override
  protected int computeSerializedSize()
  {
    // Starts from what the base class counts for the extension and unknown-field data it holds,
    // which writeTo also emits last.
    int size = super.computeSerializedSize();
    // Each non-null element adds its tag, its length varint and its body. Null elements are
    // skipped both here and in writeTo, so the two stay consistent.
    if ((this.renameRules != null) && (this.renameRules.length > 0)) {
      for (int i = 0; i < this.renameRules.length; i++)
      {
        RenameMethodRule renameRule = this.renameRules[i];
        if (renameRule != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, renameRule);
        }
      }
    }
    if ((this.usageManagerRules != null) && (this.usageManagerRules.length > 0)) {
      for (int i = 0; i < this.usageManagerRules.length; i++)
      {
        UsageManagerRule usageManagerRule = this.usageManagerRules[i];
        if (usageManagerRule != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, usageManagerRule);
        }
      }
    }
    if (this.oauthCache != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, this.oauthCache);
    }
    if (this.usageManagerCache != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(4, this.usageManagerCache);
    }
    if (this.quotaCache != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(5, this.quotaCache);
    }
    if ((this.quotaRules != null) && (this.quotaRules.length > 0)) {
      for (int i = 0; i < this.quotaRules.length; i++)
      {
        ExtendedQuotaRule quotaRule = this.quotaRules[i];
        if (quotaRule != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(6, quotaRule);
        }
      }
    }
    if ((this.webchannelConfig != null) && (this.webchannelConfig.length > 0)) {
      for (int i = 0; i < this.webchannelConfig.length; i++)
      {
        WebChannelConfig webChannelConfig = this.webchannelConfig[i];
        if (webChannelConfig != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(7, webChannelConfig);
        }
      }
    }
    if ((this.translatorConfig != null) && (this.translatorConfig.length > 0)) {
      for (int i = 0; i < this.translatorConfig.length; i++)
      {
        TranslatorConfig translator = this.translatorConfig[i];
        if (translator != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(8, translator);
        }
      }
    }
    if ((this.messageLimitsRules != null) && (this.messageLimitsRules.length > 0)) {
      for (int i = 0; i < this.messageLimitsRules.length; i++)
      {
        MessageLimitsRule messageLimitsRule = this.messageLimitsRules[i];
        if (messageLimitsRule != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(9, messageLimitsRule);
        }
      }
    }
    if (this.chemistConfig != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(10, this.chemistConfig);
    }
    // Zero is the default, so it is not encoded. A reader that sees no field 11 gets 0 back from
    // clear anyway.
    if (this.producerProjectNumber != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(11, this.producerProjectNumber);
    }
    if (this.chemistCache != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(12, this.chemistCache);
    }
    return size;
  }
  
  @Override
  public AdvancedServiceConfig mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    // Each pass reads one tag and handles one field, or a run of repeated entries, until the input
    // ends.
    for (;;)
    {
      int tag = input.readTag();
      switch (tag)
      {
      // The base class keeps unrecognised fields so they survive a rewrite. A false return, as for
      // an end-group tag, ends this message.
      default: 
        if (!super.storeUnknownField(input, tag)) {
          return this;
        }
        break;
      // A tag of 0 means the input is exhausted.
      case 0: 
        return this;
      case 10: 
      {
        // Counts how many consecutive entries with this same tag follow, so the array is grown
        // once. Suppose 2 rules already exist and 3 arrive: the new array has length 5 and i
        // starts at 2. The loop reads indices 2 and 3, each followed by readTag to consume the
        // next entry's repeated tag. Index 4 is read after the loop without reading a tag, because
        // the outer loop reads whatever tag follows.
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
        int i = this.renameRules == null ? 0 : this.renameRules.length;
        RenameMethodRule[] newArray = new RenameMethodRule[i + arrayLength];
        if (i != 0) {
          System.arraycopy(this.renameRules, 0, newArray, 0, i);
        }
        while (i < newArray.length - 1)
        {
          newArray[i] = new RenameMethodRule();
          input.readMessage(newArray[i]);
          input.readTag();
          i++;
        }
        newArray[i] = new RenameMethodRule();
        input.readMessage(newArray[i]);
        this.renameRules = newArray;
        break;
      }
      case 18: 
      {
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        int i = this.usageManagerRules == null ? 0 : this.usageManagerRules.length;
        UsageManagerRule[] newArray = new UsageManagerRule[i + arrayLength];
        if (i != 0) {
          System.arraycopy(this.usageManagerRules, 0, newArray, 0, i);
        }
        while (i < newArray.length - 1)
        {
          newArray[i] = new UsageManagerRule();
          input.readMessage(newArray[i]);
          input.readTag();
          i++;
        }
        newArray[i] = new UsageManagerRule();
        input.readMessage(newArray[i]);
        this.usageManagerRules = newArray;
        break;
      }
      // If the field is already set, the new data merges into the existing object, so repeated
      // occurrences of a singular message combine.
      case 26: 
        if (this.oauthCache == null) {
          this.oauthCache = new CacheConfig();
        }
        input.readMessage(this.oauthCache);
        break;
      case 34: 
        if (this.usageManagerCache == null) {
          this.usageManagerCache = new CacheConfig();
        }
        input.readMessage(this.usageManagerCache);
        break;
      case 42: 
        if (this.quotaCache == null) {
          this.quotaCache = new CacheConfig();
        }
        input.readMessage(this.quotaCache);
        break;
      case 50: 
      {
        // Same append-and-grow scheme as tag 10, for field 6.
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
        int i = this.quotaRules == null ? 0 : this.quotaRules.length;
        ExtendedQuotaRule[] newArray = new ExtendedQuotaRule[i + arrayLength];
        if (i != 0) {
          System.arraycopy(this.quotaRules, 0, newArray, 0, i);
        }
        while (i < newArray.length - 1)
        {
          newArray[i] = new ExtendedQuotaRule();
          input.readMessage(newArray[i]);
          input.readTag();
          i++;
        }
        newArray[i] = new ExtendedQuotaRule();
        input.readMessage(newArray[i]);
        this.quotaRules = newArray;
        break;
      }
      case 58: 
      {
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
        int i = this.webchannelConfig == null ? 0 : this.webchannelConfig.length;
        WebChannelConfig[] newArray = new WebChannelConfig[i + arrayLength];
        if (i != 0) {
          System.arraycopy(this.webchannelConfig, 0, newArray, 0, i);
        }
        while (i < newArray.length - 1)
        {
          newArray[i] = new WebChannelConfig();
          input.readMessage(newArray[i]);
          input.readTag();
          i++;
        }
        newArray[i] = new WebChannelConfig();
        input.readMessage(newArray[i]);
        this.webchannelConfig = newArray;
        break;
      }
      case 66: 
      {
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
        int i = this.translatorConfig == null ? 0 : this.translatorConfig.length;
        TranslatorConfig[] newArray = new TranslatorConfig[i + arrayLength];
        if (i != 0) {
          System.arraycopy(this.translatorConfig, 0, newArray, 0, i);
        }
        while (i < newArray.length - 1)
        {
          newArray[i] = new TranslatorConfig();
          input.readMessage(newArray[i]);
          input.readTag();
          i++;
        }
        newArray[i] = new TranslatorConfig();
        input.readMessage(newArray[i]);
        this.translatorConfig = newArray;
        break;
      }
      case 74: 
      {
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
        int i = this.messageLimitsRules == null ? 0 : this.messageLimitsRules.length;
        MessageLimitsRule[] newArray = new MessageLimitsRule[i + arrayLength];
        if (i != 0) {
          System.arraycopy(this.messageLimitsRules, 0, newArray, 0, i);
        }
        while (i < newArray.length - 1)
        {
          newArray[i] = new MessageLimitsRule();
          input.readMessage(newArray[i]);
          input.readTag();
          i++;
        }
        newArray[i] = new MessageLimitsRule();
        input.readMessage(newArray[i]);
        this.messageLimitsRules = newArray;
        break;
      }
      case 82: 
        if (this.chemistConfig == null) {
          this.chemistConfig = new ChemistConfig();
        }
        input.readMessage(this.chemistConfig);
        break;
      // Tag 88 is field 11 as a varint. A later occurrence overwrites an earlier one.
      case 88: 
        this.producerProjectNumber = input.readInt64();
        break;
      // Tag 98 is field 12, merged into any existing cache config like the other singular
      // messages.
      case 98: 
        if (this.chemistCache == null) {
          this.chemistCache = new CacheConfig();
        }
        input.readMessage(this.chemistCache);
      }
    }
  }
  
  /**
   * Writes fields in ascending field number under the same null, empty and zero checks as
   * computeSerializedSize.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if ((this.renameRules != null) && (this.renameRules.length > 0)) {
      for (int i = 0; i < this.renameRules.length; i++)
      {
        RenameMethodRule renameRule = this.renameRules[i];
        if (renameRule != null) {
          output.writeMessage(1, renameRule);
        }
      }
    }
    if ((this.usageManagerRules != null) && (this.usageManagerRules.length > 0)) {
      for (int i = 0; i < this.usageManagerRules.length; i++)
      {
        UsageManagerRule usageManagerRule = this.usageManagerRules[i];
        if (usageManagerRule != null) {
          output.writeMessage(2, usageManagerRule);
        }
      }
    }
    if (this.oauthCache != null) {
      output.writeMessage(3, this.oauthCache);
    }
    if (this.usageManagerCache != null) {
      output.writeMessage(4, this.usageManagerCache);
    }
    if (this.quotaCache != null) {
      output.writeMessage(5, this.quotaCache);
    }
    if ((this.quotaRules != null) && (this.quotaRules.length > 0)) {
      for (int i = 0; i < this.quotaRules.length; i++)
      {
        ExtendedQuotaRule quotaRule = this.quotaRules[i];
        if (quotaRule != null) {
          output.writeMessage(6, quotaRule);
        }
      }
    }
    if ((this.webchannelConfig != null) && (this.webchannelConfig.length > 0)) {
      for (int i = 0; i < this.webchannelConfig.length; i++)
      {
        WebChannelConfig webChannelConfig = this.webchannelConfig[i];
        if (webChannelConfig != null) {
          output.writeMessage(7, webChannelConfig);
        }
      }
    }
    if ((this.translatorConfig != null) && (this.translatorConfig.length > 0)) {
      for (int i = 0; i < this.translatorConfig.length; i++)
      {
        TranslatorConfig translator = this.translatorConfig[i];
        if (translator != null) {
          output.writeMessage(8, translator);
        }
      }
    }
    if ((this.messageLimitsRules != null) && (this.messageLimitsRules.length > 0)) {
      for (int i = 0; i < this.messageLimitsRules.length; i++)
      {
        MessageLimitsRule messageLimitsRule = this.messageLimitsRules[i];
        if (messageLimitsRule != null) {
          output.writeMessage(9, messageLimitsRule);
        }
      }
    }
    if (this.chemistConfig != null) {
      output.writeMessage(10, this.chemistConfig);
    }
    if (this.producerProjectNumber != 0L) {
      output.writeInt64(11, this.producerProjectNumber);
    }
    if (this.chemistCache != null) {
      output.writeMessage(12, this.chemistCache);
    }
    // Unknown fields and extensions kept by the base class are appended after the known fields.
    super.writeTo(output);
  }
}
