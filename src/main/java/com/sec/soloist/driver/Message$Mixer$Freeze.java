/*
 * Holds a protobuf lite message with a string fileName, an int id and a long dur, all three of
 * which isInitialized requires. The stream constructor reads them from the wire and sets one bit
 * per field in bitField0_. The has methods, getSerializedSize and writeTo all test those same
 * bits. fileName_ holds either a String or a ByteString, and the two accessors swap it lazily
 * between those forms. Size and initialization results are cached in the memoized fields after the
 * first call.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class Message$Mixer$Freeze
  extends GeneratedMessageLite
  implements Message$Mixer$FreezeOrBuilder
{
  /**
   * Field numbers are 1, 2 and 4; number 3 has no case in the parser, so a field 3 on the wire
   * goes to parseUnknownField.
   */
  public static final int DUR_FIELD_NUMBER = 4;
  public static final int FILENAME_FIELD_NUMBER = 1;
  public static final int ID_FIELD_NUMBER = 2;
  /**
   * Shared empty instance returned by getDefaultInstance; the static block below fills its fields
   * after this and PARSER are assigned.
   */
  private static final Message$Mixer$Freeze defaultInstance = new Message$Mixer$Freeze(true);
  public static Parser PARSER = new Message$Mixer$Freeze$1();
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits are 0x1 for fileName, 0x2 for id and 0x4 for dur; a field is written and counted
   * in the size only when its bit is set.
   */
  int bitField0_;
  long dur_;
  /**
   * Holds a String or a ByteString; getFileName and getFileNameBytes replace it with whichever
   * form they produce.
   */
  Object fileName_;
  int id_;
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  
  static
  {
    defaultInstance.initFields();
  }
  
  Message$Mixer$Freeze(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }
  
  // Used only for the default instance; fields are set in the static block
  private Message$Mixer$Freeze(boolean noInit)
  {
  }
  
  /**
   * Parses fields until tag 0 or an unhandled tag ends the loop; a repeated field overwrites the
   * earlier value, so the last one wins.
   */
  Message$Mixer$Freeze(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      // Defaults are set first so absent fields read as an empty string, 0 and 0L.
      initFields();
      boolean done = false;
      try
      {
        while (!done)
        {
          // A tag is the field number shifted left by three, ORed with the wire type: 10 is field
          // 1 length-delimited, 16 is field 2 varint and 32 is field 4 varint.
          int tag = input.readTag();
          switch (tag)
          {
          default: 
            // If parseUnknownField reports the tag as not handled, parsing stops just as it does
            // at end of input.
            boolean handled = parseUnknownField(input, extensionRegistry, tag);
            if (handled) {
              continue;
            }
            done = true;
            break;
          case 0: 
            done = true;
            break;
          case 10: 
            this.bitField0_ |= 0x1;
            // Kept as raw bytes; UTF-8 decoding waits until getFileName is called.
            this.fileName_ = input.readBytes();
            continue;
          case 16: 
            this.bitField0_ |= 0x2;
            this.id_ = input.readInt32();
            continue;
          case 32: 
            this.bitField0_ |= 0x4;
            this.dur_ = input.readInt64();
            continue;
          }
        }
      }
      catch (InvalidProtocolBufferException parseException)
      {
        // The partly filled message is attached so a caller can see what was read before the
        // error.
        throw parseException.setUnfinishedMessage(this);
      }
      catch (IOException ioException)
      {
        // Other I/O failures are wrapped so callers only see InvalidProtocolBufferException, which
        // also carries the partial message.
        throw new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        makeExtensionsImmutable();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public static Message$Mixer$Freeze getDefaultInstance()
  {
    return defaultInstance;
  }
  
  private void initFields()
  {
    this.fileName_ = "";
    this.id_ = 0;
    this.dur_ = 0L;
  }
  
  public static Message$Mixer$Freeze$Builder newBuilder()
  {
    return Message$Mixer$Freeze$Builder.create();
  }
  
  public static Message$Mixer$Freeze$Builder newBuilder(Message$Mixer$Freeze freeze)
  {
    // Starts a fresh builder and merges the given message into it; toBuilder goes through here.
    return newBuilder().mergeFrom(freeze);
  }
  
  public static Message$Mixer$Freeze parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    // Every parse overload forwards to PARSER; the cast is needed because PARSER is a raw Parser.
    return (Message$Mixer$Freeze)PARSER.parseDelimitedFrom(input);
  }
  
  public static Message$Mixer$Freeze parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Freeze)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static Message$Mixer$Freeze parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Freeze)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$Freeze parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Freeze)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static Message$Mixer$Freeze parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Freeze)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$Freeze parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Freeze)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$Mixer$Freeze parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Freeze)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$Freeze parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Freeze)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$Mixer$Freeze parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Freeze)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$Freeze parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$Freeze)PARSER.parseFrom(data, extensionRegistry);
  }
  
  @Override
  public Message$Mixer$Freeze getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public long getDur()
  {
    return this.dur_;
  }
  
  @Override
  public String getFileName()
  {
    Object value = this.fileName_;
    String str;
    if ((value instanceof String)) {
      str = (String)value;
    } else {
      // The decoded String replaces the bytes only when they are valid UTF-8, so invalid bytes
      // stay stored and are decoded again on each call.
      ByteString bytes = (ByteString)value;
      str = bytes.toStringUtf8();
      if (bytes.isValidUtf8()) {
        this.fileName_ = str;
      }
    }
    return str;
  }
  
  @Override
  public ByteString getFileNameBytes()
  {
    Object value = this.fileName_;
    if ((value instanceof String))
    {
      // Encodes once and keeps the bytes, so later size and write calls reuse them.
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.fileName_ = bytes;
      value = bytes;
    }
    return (ByteString)value;
  }
  
  @Override
  public int getId()
  {
    return this.id_;
  }
  
  @Override
  public Parser getParserForType()
  {
    return PARSER;
  }
  
  @Override
  public int getSerializedSize()
  {
    // The size is cached after the first call, so fields must not change afterwards or the cached
    // value goes stale.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Example: fileName "a", id 5 and dur 1000 give 3 (tag, length, one byte) plus 2 (tag, varint
    // 5) plus 3 (tag, two-byte varint 1000), which is 8 bytes.
    if ((0x1 & this.bitField0_) == 1) {
      size = 0 + CodedOutputStream.computeBytesSize(1, getFileNameBytes());
    }
    if ((0x2 & this.bitField0_) == 2) {
      // A negative id takes ten varint bytes plus the tag, because int32 is sign-extended to 64
      // bits.
      size += CodedOutputStream.computeInt32Size(2, this.id_);
    }
    if ((0x4 & this.bitField0_) == 4) {
      size += CodedOutputStream.computeInt64Size(4, this.dur_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public boolean hasDur()
  {
    return (0x4 & this.bitField0_) == 4;
  }
  
  @Override
  public boolean hasFileName()
  {
    return (0x1 & this.bitField0_) == 1;
  }
  
  @Override
  public boolean hasId()
  {
    return (0x2 & this.bitField0_) == 2;
  }
  
  @Override
  public final boolean isInitialized()
  {
    // A message missing any of the three fields reports false, and the answer is cached.
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1) {
      return memoized == 1;
    }
    if (!hasFileName()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasId()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasDur()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public Message$Mixer$Freeze$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    // Java serialization calls this; it returns the superclass's replacement object.
    return super.writeReplace();
  }
  
  @Override
  public Message$Mixer$Freeze$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called for its side effects: it may fill the size cache and turn fileName_ into bytes before
    // writing.
    getSerializedSize();
    // Fields are written in field-number order, each only when its bit is set, which matches what
    // getSerializedSize counted.
    if ((0x1 & this.bitField0_) == 1) {
      output.writeBytes(1, getFileNameBytes());
    }
    if ((0x2 & this.bitField0_) == 2) {
      output.writeInt32(2, this.id_);
    }
    if ((0x4 & this.bitField0_) == 4) {
      output.writeInt64(4, this.dur_);
    }
  }
  
  // Rethrows any throwable unchecked, so the constructor needs no throws clause
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
