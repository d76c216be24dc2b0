/*
 * Holds a protobuf lite message with two int32 fields, id and val, and isInitialized requires both
 * of them. The stream constructor reads them from the wire and marks each one present in
 * bitField0_. getSerializedSize and writeTo emit only the fields whose bit is set. Size and
 * initialization results are computed once and then kept in the memoized fields.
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

public final class Message$Mixer$MasterEq
  extends GeneratedMessageLite
  implements Message$Mixer$MasterEqOrBuilder
{
  public static final int ID_FIELD_NUMBER = 1;
  /**
   * Shared default instance; the static block zeroes its fields after construction.
   */
  private static final Message$Mixer$MasterEq defaultInstance = new Message$Mixer$MasterEq(true);
  public static Parser PARSER = new Message$Mixer$MasterEq$1();
  public static final int VAL_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  /**
   * Bit 0x1 marks id as present and 0x2 marks val.
   */
  int bitField0_;
  int id_;
  /**
   * -1 means unknown, 0 means a field is missing and 1 means complete.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  int val_;
  
  static
  {
    defaultInstance.initFields();
  }
  
  Message$Mixer$MasterEq(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }
  
  // Used only for the default instance; fields are set in the static block
  private Message$Mixer$MasterEq(boolean noInit)
  {
  }
  
  /**
   * Reads tags until end of input or until parseUnknownField refuses a tag; a later occurrence of
   * a field overwrites an earlier one.
   */
  Message$Mixer$MasterEq(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      // Zero defaults come first, so a field absent from the input reads as 0.
      initFields();
      boolean done = false;
      try
      {
        while (!done)
        {
          // Tag 8 is field 1 as a varint, ((1 << 3) | 0), and tag 16 is field 2 as a varint.
          int tag = input.readTag();
          switch (tag)
          {
          default: 
            // Any other field number, or a known number sent with another wire type such as tag
            // 10, lands here.
            boolean handled = parseUnknownField(input, extensionRegistry, tag);
            if (handled) {
              continue;
            }
            done = true;
            break;
          case 0: 
            done = true;
            break;
          case 8: 
            this.bitField0_ |= 0x1;
            this.id_ = input.readInt32();
            continue;
          case 16: 
            this.bitField0_ |= 0x2;
            this.val_ = input.readInt32();
            continue;
          }
        }
      }
      catch (InvalidProtocolBufferException parseException)
      {
        // Attaches the partial message so callers can see what was parsed before the failure.
        throw parseException.setUnfinishedMessage(this);
      }
      catch (IOException ioException)
      {
        // Plain I/O errors also become InvalidProtocolBufferException, carrying the partial
        // message.
        throw new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        // Runs whether parsing succeeds or throws.
        makeExtensionsImmutable();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public static Message$Mixer$MasterEq getDefaultInstance()
  {
    return defaultInstance;
  }
  
  private void initFields()
  {
    this.id_ = 0;
    this.val_ = 0;
  }
  
  public static Message$Mixer$MasterEq$Builder newBuilder()
  {
    return Message$Mixer$MasterEq$Builder.create();
  }
  
  public static Message$Mixer$MasterEq$Builder newBuilder(Message$Mixer$MasterEq eq)
  {
    // Builds a fresh builder and merges the given message into it; toBuilder relies on this.
    return newBuilder().mergeFrom(eq);
  }
  
  public static Message$Mixer$MasterEq parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    // All parse overloads forward to PARSER and cast its raw result.
    return (Message$Mixer$MasterEq)PARSER.parseDelimitedFrom(input);
  }
  
  public static Message$Mixer$MasterEq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$MasterEq)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static Message$Mixer$MasterEq parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$MasterEq)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$MasterEq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$MasterEq)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static Message$Mixer$MasterEq parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$MasterEq)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$MasterEq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$MasterEq)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$Mixer$MasterEq parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$MasterEq)PARSER.parseFrom(input);
  }
  
  public static Message$Mixer$MasterEq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$MasterEq)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$Mixer$MasterEq parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$MasterEq)PARSER.parseFrom(data);
  }
  
  public static Message$Mixer$MasterEq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$MasterEq)PARSER.parseFrom(data, extensionRegistry);
  }
  
  @Override
  public Message$Mixer$MasterEq getDefaultInstanceForType()
  {
    return defaultInstance;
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
    // A size of -1 means not yet computed; any other value is returned as is, so fields must stay
    // unchanged after the first call.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Example: id 3 and val -1 give 2 bytes (tag and varint 3) plus 11 (tag and ten-byte
    // sign-extended -1), which is 13.
    if ((0x1 & this.bitField0_) == 1) {
      size = 0 + CodedOutputStream.computeInt32Size(1, this.id_);
    }
    if ((0x2 & this.bitField0_) == 2) {
      size += CodedOutputStream.computeInt32Size(2, this.val_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public int getVal()
  {
    return this.val_;
  }
  
  @Override
  public boolean hasId()
  {
    return (0x1 & this.bitField0_) == 1;
  }
  
  @Override
  public boolean hasVal()
  {
    return (0x2 & this.bitField0_) == 2;
  }
  
  @Override
  public final boolean isInitialized()
  {
    // Both fields must be set; the result is cached, so later calls skip the checks.
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1) {
      return memoized == 1;
    }
    if (!hasId()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasVal()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public Message$Mixer$MasterEq$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    // Supports Java serialization by returning the superclass's replacement object.
    return super.writeReplace();
  }
  
  @Override
  public Message$Mixer$MasterEq$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache before writing; the returned value is not used here.
    getSerializedSize();
    // Writes id and then val, each only when present, the same fields getSerializedSize counts.
    if ((0x1 & this.bitField0_) == 1) {
      output.writeInt32(1, this.id_);
    }
    if ((0x2 & this.bitField0_) == 2) {
      output.writeInt32(2, this.val_);
    }
  }
  
  // Rethrows any throwable unchecked, so the constructor needs no throws clause
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
