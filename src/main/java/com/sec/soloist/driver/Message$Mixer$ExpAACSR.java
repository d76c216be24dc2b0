/*
 * Protocol-buffers lite message with one string in field 1, which must be present for
 * isInitialized to return true. The stream constructor decodes tags into that field and its
 * presence bit. The two getters convert the stored value lazily between a Java String and UTF-8
 * bytes, and getSerializedSize and writeTo encode it again. Encoded size and initialization status
 * are each computed once and then cached in the instance.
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

public final class Message$Mixer$ExpAACSR
  extends GeneratedMessageLite
  implements Message$Mixer$ExpAACSROrBuilder
{
  public static final int FILENAME_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  public static Parser PARSER = new Message$Mixer$ExpAACSR$1();
  private static final Message$Mixer$ExpAACSR defaultInstance;
  /**
   * Tri-state cache for isInitialized: -1 means not yet checked, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cached encoded length in bytes; -1 means getSerializedSize has not run yet.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits: 0x1 records that fileName is set, and that bit, not whether the string is
   * empty, decides if the field is sized, checked and written.
   */
  int bitField0_;
  /**
   * Holds either a String or a ByteString; each getter converts to the form it returns and may
   * store that form back.
   */
  Object fileName_;
  
  static
  {
    // The no-op constructor leaves fileName null, so initFields must follow to make the default
    // instance return an empty string with the presence bit clear.
    defaultInstance = new Message$Mixer$ExpAACSR(true);
    defaultInstance.initFields();
  }
  
  // Reads fields until the end of the stream or a tag that cannot be handled.
  Message$Mixer$ExpAACSR(CodedInputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    try
    {
      // Defaults are set first so input without field 1 leaves an empty String rather than null.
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
        // Tag 10 is field 1 with wire type 2 (length-delimited), since (1 << 3) | 2 = 10; the
        // bytes are kept undecoded, and a second field 1 overwrites the earlier value.
        case 10: 
          this.bitField0_ |= 0x1;
          this.fileName_ = input.readBytes();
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
      // Attaches the partly read message to the exception so callers can see what was decoded
      // before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O failures are rewrapped so every parse error surfaces as
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs whether parsing finished or threw.
      makeExtensionsImmutable();
    }
  }
  
  Message$Mixer$ExpAACSR(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }
  
  /**
   * Skips initFields and the builder; only the static initializer uses it.
   */
  private Message$Mixer$ExpAACSR(boolean noInit) {}
  
  public static Message$Mixer$ExpAACSR getDefaultInstance()
  {
    return defaultInstance;
  }
  
  private void initFields()
  {
    this.fileName_ = "";
  }
  
  public static Message$Mixer$ExpAACSR$Builder newBuilder()
  {
    return Message$Mixer$ExpAACSR$Builder.create();
  }
  
  public static Message$Mixer$ExpAACSR$Builder newBuilder(Message$Mixer$ExpAACSR prototype)
  {
    // Starts from an empty builder and merges prototype into it, which is how toBuilder copies
    // this message.
    return newBuilder().mergeFrom(prototype);
  }
  
  public static Message$Mixer$ExpAACSR parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExpAACSR)PARSER.parseDelimitedFrom(input);
  }
  
  public static Message$Mixer$ExpAACSR parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExpAACSR)PARSER.parseDelimitedFrom(input, registry);
  }
  
  public static Message$Mixer$ExpAACSR parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExpAACSR)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$ExpAACSR parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExpAACSR)PARSER.parseFrom(data, registry);
  }
  
  public static Message$Mixer$ExpAACSR parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExpAACSR)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$ExpAACSR parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExpAACSR)PARSER.parseFrom(input, registry);
  }
  
  public static Message$Mixer$ExpAACSR parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExpAACSR)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$ExpAACSR parseFrom(InputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExpAACSR)PARSER.parseFrom(input, registry);
  }
  
  public static Message$Mixer$ExpAACSR parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExpAACSR)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$ExpAACSR parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$ExpAACSR)PARSER.parseFrom(data, registry);
  }
  
  @Override
  public Message$Mixer$ExpAACSR getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public String getFileName()
  {
    Object value = this.fileName_;
    if (value instanceof String) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    // Only valid UTF-8 is cached as a String; malformed bytes stay stored so re-encoding
    // reproduces them exactly, at the cost of decoding again on each call.
    if (bytes.isValidUtf8()) {
      this.fileName_ = str;
    }
    return str;
  }
  
  @Override
  public ByteString getFileNameBytes()
  {
    Object value = this.fileName_;
    if (value instanceof String)
    {
      // Encodes once and keeps the bytes, so later size and write calls reuse them.
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.fileName_ = bytes;
      return bytes;
    }
    return (ByteString)value;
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
    // Example: "x.aac" is 5 bytes, so the field costs 1 tag byte + 1 length byte + 5 = 7; a
    // present empty name still costs 2.
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, getFileNameBytes());
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public boolean hasFileName()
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
    // The only requirement is presence: an empty name with bit 0x1 set passes.
    if (!hasFileName())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public Message$Mixer$ExpAACSR$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization writes whatever replacement object the base class returns here.
    return super.writeReplace();
  }
  
  @Override
  public Message$Mixer$ExpAACSR$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called to fill the size cache before any bytes go out; the value is discarded.
    getSerializedSize();
    if ((bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getFileNameBytes());
    }
  }
}
