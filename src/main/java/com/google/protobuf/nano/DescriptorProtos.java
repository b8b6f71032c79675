/*
 * Groups six option message types, each an ExtendableMessageNano that parses none of its fields
 * and instead keeps every field it reads as unknown field data. Extensions defined elsewhere can
 * later be read out of that data. Each clear() drops the stored data and resets cachedSize. Each
 * mergeFrom calls storeUnknownField for every tag until readTag returns 0 or the store declines a
 * tag.
 */
package com.google.protobuf.nano;

import java.io.IOException;

/** The options messages that the API annotations extend. Extension fields are kept as unknown field data. */
public final class DescriptorProtos {
  /**
   * Private constructor, so the outer class cannot be created from outside and only serves to hold
   * the nested types.
   */
  private DescriptorProtos() {}

  public static final class ServiceOptions extends ExtendableMessageNano<ServiceOptions> {
    public ServiceOptions() {
      clear();
    }

    public ServiceOptions clear() {
      // Nulling the stored data forgets every field read so far, including extension values, so a
      // reused instance starts empty.
      unknownFieldData = null;
      // -1 marks the serialized size as not computed, so the next size request recomputes it
      // instead of using a stale value.
      cachedSize = -1;
      return this;
    }

    @Override
    public ServiceOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // storeUnknownField records the tag and its bytes. It returns false for a group-end tag,
        // which stops the loop and leaves that tag to the enclosing parser.
        if (tag == 0 || !storeUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }

  public static final class EnumValueOptions extends ExtendableMessageNano<EnumValueOptions> {
    public EnumValueOptions() {
      clear();
    }

    public EnumValueOptions clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public EnumValueOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // Enum value options are kept exactly like service options: nothing is interpreted here,
        // and the raw fields are kept for extension lookup.
        if (tag == 0 || !storeUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }

  public static final class MethodOptions extends ExtendableMessageNano<MethodOptions> {
    public MethodOptions() {
      clear();
    }

    public MethodOptions clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public MethodOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0 || !storeUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }

  public static final class MessageOptions extends ExtendableMessageNano<MessageOptions> {
    public MessageOptions() {
      clear();
    }

    public MessageOptions clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public MessageOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // Tag 0 means the input is exhausted, so the message returns with whatever fields it has
        // collected.
        if (tag == 0 || !storeUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }

  public static final class FieldOptions extends ExtendableMessageNano<FieldOptions> {
    public FieldOptions() {
      clear();
    }

    public FieldOptions clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public FieldOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0 || !storeUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }

  public static final class EnumOptions extends ExtendableMessageNano<EnumOptions> {
    public EnumOptions() {
      clear();
    }

    public EnumOptions clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public EnumOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0 || !storeUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }
}
