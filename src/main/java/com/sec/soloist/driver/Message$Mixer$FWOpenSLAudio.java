/*
 * Protocol-buffers lite message holding one boolean in field 1, which must be present for
 * isInitialized to return true. The stream constructor decodes tags into that flag and its
 * presence bit. getSerializedSize and writeTo encode the flag only when the bit is set, so an
 * explicit false is still transmitted. Encoded size and initialization status are cached per
 * instance after their first computation.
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

public final class Message$Mixer$FWOpenSLAudio
  extends GeneratedMessageLite
  implements Message$Mixer$FWOpenSLAudioOrBuilder
{
  public static final int ENABLE_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  public static Parser PARSER = new Message$Mixer$FWOpenSLAudio$1();
  private static final Message$Mixer$FWOpenSLAudio defaultInstance;
  /**
   * Tri-state cache for isInitialized: -1 unknown, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cached encoded length, -1 until computed; once set, this class never recomputes it.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0x1 marks enable as present; it, not the flag's value, decides whether the field passes
   * the required check and is written.
   */
  int bitField0_;
  boolean enable_;
  
  static
  {
    // Built with the no-op constructor; initFields on the next line sets enable to false, which is
    // also its Java default.
    defaultInstance = new Message$Mixer$FWOpenSLAudio(true);
    defaultInstance.initFields();
  }
  
  // Reads fields until the end of the stream or a tag that cannot be handled.
  Message$Mixer$FWOpenSLAudio(CodedInputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    try
    {
      // Resets enable to false so a stream lacking field 1 yields a false flag with the presence
      // bit clear.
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
        // Tag 8 is field 1 as a varint, (1 << 3) | 0; readBool treats any nonzero varint as true,
        // and a second occurrence overwrites the first.
        case 8: 
          bitField0_ |= 0x1;
          enable_ = input.readBool();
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
      // The partially filled message rides along on the exception for callers that want what was
      // decoded.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Any other I/O failure is converted so parsing reports a single exception type.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Executed whether the loop ended normally or by an exception.
      makeExtensionsImmutable();
    }
  }
  
  Message$Mixer$FWOpenSLAudio(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }
  
  private Message$Mixer$FWOpenSLAudio(boolean noInit) {}
  
  public static Message$Mixer$FWOpenSLAudio getDefaultInstance()
  {
    return defaultInstance;
  }
  
  private void initFields()
  {
    enable_ = false;
  }
  
  public static Message$Mixer$FWOpenSLAudio$Builder newBuilder()
  {
    return Message$Mixer$FWOpenSLAudio$Builder.create();
  }
  
  public static Message$Mixer$FWOpenSLAudio$Builder newBuilder(Message$Mixer$FWOpenSLAudio prototype)
  {
    // Merges prototype into a fresh builder; toBuilder relies on this.
    return newBuilder().mergeFrom(prototype);
  }
  
  public static Message$Mixer$FWOpenSLAudio parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$FWOpenSLAudio)PARSER.parseDelimitedFrom(input);
  }
  
  public static Message$Mixer$FWOpenSLAudio parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$FWOpenSLAudio)PARSER.parseDelimitedFrom(input, registry);
  }
  
  public static Message$Mixer$FWOpenSLAudio parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$FWOpenSLAudio)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$FWOpenSLAudio parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$FWOpenSLAudio)PARSER.parseFrom(data, registry);
  }
  
  public static Message$Mixer$FWOpenSLAudio parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$FWOpenSLAudio)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$FWOpenSLAudio parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$FWOpenSLAudio)PARSER.parseFrom(input, registry);
  }
  
  public static Message$Mixer$FWOpenSLAudio parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$FWOpenSLAudio)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$FWOpenSLAudio parseFrom(InputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$FWOpenSLAudio)PARSER.parseFrom(input, registry);
  }
  
  public static Message$Mixer$FWOpenSLAudio parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$FWOpenSLAudio)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$FWOpenSLAudio parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$FWOpenSLAudio)PARSER.parseFrom(data, registry);
  }
  
  @Override
  public boolean getEnable()
  {
    return enable_;
  }
  
  @Override
  public Message$Mixer$FWOpenSLAudio getDefaultInstanceForType()
  {
    return defaultInstance;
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
      // Example: a set flag costs 1 tag byte + 1 value byte = 2 bytes, for true and false alike;
      // unset it costs 0.
      size += CodedOutputStream.computeBoolSize(1, enable_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public boolean hasEnable()
  {
    return (bitField0_ & 0x1) == 1;
  }
  
  @Override
  public final boolean isInitialized()
  {
    byte initialized = memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    // Presence is the only requirement; enable false with the bit set still passes.
    if (!hasEnable())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public Message$Mixer$FWOpenSLAudio$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization uses the replacement object supplied by the base class.
    return super.writeReplace();
  }
  
  @Override
  public Message$Mixer$FWOpenSLAudio$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Run first to fill the size cache; the result is ignored.
    getSerializedSize();
    if ((bitField0_ & 0x1) == 1) {
      output.writeBool(1, enable_);
    }
  }
}
