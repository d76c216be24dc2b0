/*
 * Protocol-buffers lite message pairing an int32 in field 1 with a float in field 2; isInitialized
 * is true only when both are present. The stream constructor decodes tags into the two fields and
 * sets one presence bit per field. getSerializedSize and writeTo encode only the fields whose bits
 * are set. Size and initialization results are computed once and cached per instance.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Message$Mixer$ExtraVol
  extends GeneratedMessageLite
  implements Message$Mixer$ExtraVolOrBuilder
{
  public static final int ID_FIELD_NUMBER = 1;
  public static final int VOL_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  public static Parser PARSER = new Message$Mixer$ExtraVol$1();
  private static final Message$Mixer$ExtraVol defaultInstance;
  /**
   * Tri-state isInitialized cache: -1 unchecked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cached encoded length; -1 until getSerializedSize first runs.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits: 0x1 for id, 0x2 for vol; a zero id or vol with its bit set still counts as
   * present and is written.
   */
  int bitField0_;
  int id_;
  float vol_;
  
  static
  {
    // Created without running initFields, which the next line calls; for these primitives that
    // only repeats the Java zero defaults.
    defaultInstance = new Message$Mixer$ExtraVol(true);
    defaultInstance.initFields();
  }
  
  // Reads fields until the end of the stream or a tag that cannot be handled.
  Message$Mixer$ExtraVol(CodedInputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    try
    {
      initFields();
      boolean done = false;
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          done = true;
          break;
        // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
        case 8: 
          bitField0_ |= 0x1;
          id_ = input.readInt32();
          break;
        // Tag 21 is field 2 with wire type 5 (fixed 32-bit): (2 << 3) | 5 = 21; field 2 sent under
        // any other wire type falls to the default branch instead.
        case 21: 
          bitField0_ |= 0x2;
          vol_ = input.readFloat();
          break;
        default: 
          if (!parseUnknownField(input, registry, tag)) {
            done = true;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The exception carries the partly decoded message, including any fields read before the
      // error.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Rewraps other I/O failures so callers catch one exception type.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Executed on both the success and the failure path.
      makeExtensionsImmutable();
    }
  }
  
  Message$Mixer$ExtraVol(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }
  
  private Message$Mixer$ExtraVol(boolean noInit) {}
  
  public static Message$Mixer$ExtraVol getDefaultInstance()
  {
    return defaultInstance;
  }
  
  private void initFields()
  {
    id_ = 0;
    vol_ = 0.0F;
  }
  
  public static Message$Mixer$ExtraVol$Builder newBuilder()
  {
    return Message$Mixer$ExtraVol$Builder.create();
  }
  
  public static Message$Mixer$ExtraVol$Builder newBuilder(Message$Mixer$ExtraVol prototype)
  {
    // Fresh builder with prototype merged in; toBuilder uses this to copy the message.
    return newBuilder().mergeFrom(prototype);
  }
  
  public static Message$Mixer$ExtraVol parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExtraVol)PARSER.parseDelimitedFrom(input);
  }
  
  public static Message$Mixer$ExtraVol parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExtraVol)PARSER.parseDelimitedFrom(input, registry);
  }
  
  public static Message$Mixer$ExtraVol parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExtraVol)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$ExtraVol parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExtraVol)PARSER.parseFrom(data, registry);
  }
  
  public static Message$Mixer$ExtraVol parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExtraVol)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$ExtraVol parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExtraVol)PARSER.parseFrom(input, registry);
  }
  
  public static Message$Mixer$ExtraVol parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExtraVol)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$ExtraVol parseFrom(InputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExtraVol)PARSER.parseFrom(input, registry);
  }
  
  public static Message$Mixer$ExtraVol parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExtraVol)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$ExtraVol parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExtraVol)PARSER.parseFrom(data, registry);
  }
  
  @Override
  public Message$Mixer$ExtraVol getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public int getId()
  {
    return id_;
  }
  
  @Override
  public Parser getParserForType()
  {
    return PARSER;
  }
  
  @Override
  public int getSerializedSize()
  {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x1) == 1) {
      // Example: id 3 costs 1 tag byte + 1 varint byte = 2, while a negative id is sign-extended
      // to 10 varint bytes for 11 in total.
      size += CodedOutputStream.computeInt32Size(1, id_);
    }
    if ((bitField0_ & 0x2) == 2) {
      // A float is always 4 bytes plus the 1-byte tag, so vol adds 5; with both fields set and id
      // 3 the message is 7 bytes.
      size += CodedOutputStream.computeFloatSize(2, vol_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public float getVol()
  {
    return vol_;
  }
  
  @Override
  public boolean hasId()
  {
    return (bitField0_ & 0x1) == 1;
  }
  
  @Override
  public boolean hasVol()
  {
    return (bitField0_ & 0x2) == 2;
  }
  
  @Override
  public final boolean isInitialized()
  {
    byte initialized = memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    // Both fields are required; whichever is missing first decides the cached false.
    if (!hasId())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasVol())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public Message$Mixer$ExtraVol$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization is routed through the base class's replacement object.
    return super.writeReplace();
  }
  
  @Override
  public Message$Mixer$ExtraVol$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache first; the returned value is unused.
    getSerializedSize();
    // Fields go out in field-number order, the same order getSerializedSize counts them.
    if ((bitField0_ & 0x1) == 1) {
      output.writeInt32(1, id_);
    }
    if ((bitField0_ & 0x2) == 2) {
      output.writeFloat(2, vol_);
    }
  }
}
