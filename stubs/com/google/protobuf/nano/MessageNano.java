// Stand-in for the protobuf-javanano runtime's MessageNano, adding the GeneratedMapEntry marker interface that no published version has.
package com.google.protobuf.nano;

import java.io.IOException;

public abstract class MessageNano {

  /** Marks the generated key/value entry messages of map fields. */
  public interface GeneratedMapEntry {}

  protected volatile int cachedSize = -1;

  public int getCachedSize() {
    if (cachedSize < 0) {
      getSerializedSize();
    }
    return cachedSize;
  }

  public int getSerializedSize() {
    int size = computeSerializedSize();
    cachedSize = size;
    return size;
  }

  protected int computeSerializedSize() {
    return 0;
  }

  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
  }

  public abstract MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException;

  public static final byte[] toByteArray(MessageNano msg) {
    byte[] result = new byte[msg.getSerializedSize()];
    try {
      CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(result);
      msg.writeTo(output);
      output.checkNoSpaceLeft();
    } catch (IOException e) {
      throw new RuntimeException("Serializing to a byte array threw an IOException", e);
    }
    return result;
  }

  public static final <T extends MessageNano> T mergeFrom(T msg, byte[] data)
      throws InvalidProtocolBufferNanoException {
    try {
      CodedInputByteBufferNano input = CodedInputByteBufferNano.newInstance(data);
      msg.mergeFrom(input);
      input.checkLastTagWas(0);
      return msg;
    } catch (InvalidProtocolBufferNanoException e) {
      throw e;
    } catch (IOException e) {
      throw new RuntimeException("Reading from a byte array threw an IOException", e);
    }
  }

  @Override
  public String toString() {
    return MessageNanoPrinter.print(this);
  }

  @Override
  public MessageNano clone() throws CloneNotSupportedException {
    return (MessageNano) super.clone();
  }
}
