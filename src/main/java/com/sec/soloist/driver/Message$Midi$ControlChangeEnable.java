/*
 * Holds one enable flag as a lite protocol buffer message. The stream constructor reads tag 8
 * (field 1, varint) into enable_ and sets bit 0x1 of bitField0_. hasEnable, getSerializedSize and
 * writeTo all test that bit, so an unset flag is neither counted nor written. isInitialized
 * requires the bit, and both its answer and the encoded size are cached after their first
 * computation.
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

public final class Message$Midi$ControlChangeEnable extends GeneratedMessageLite
  implements Message$Midi$ControlChangeEnableOrBuilder
{
  public static final int ENABLE_FIELD_NUMBER = 1;
  /**
   * Static parse methods pass their input to this parser and cast what it returns.
   */
  public static Parser PARSER = new Message$Midi$ControlChangeEnable$1();
  /**
   * Empty shared instance: enable_ is false and bitField0_ is 0, so hasEnable and isInitialized
   * both return false on it.
   */
  private static final Message$Midi$ControlChangeEnable defaultInstance;
  private static final long serialVersionUID = 0L;
  boolean enable_;
  /**
   * Only bit 0x1 is used; it records that enable was read from input.
   */
  int bitField0_;
  /**
   * -1 means unchecked, 0 means the flag is missing, 1 means it is present.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize first runs, then 0 or 2.
   */
  private int memoizedSerializedSize = -1;

  static
  {
    Message$Midi$ControlChangeEnable localControlChangeEnable = new Message$Midi$ControlChangeEnable(true);
    defaultInstance = localControlChangeEnable;
    localControlChangeEnable.initFields();
  }

  Message$Midi$ControlChangeEnable(GeneratedMessageLite.Builder paramBuilder)
  {
    super(paramBuilder);
  }

  /**
   * Reached only from the static block; the boolean argument is ignored.
   */
  private Message$Midi$ControlChangeEnable(boolean paramBoolean)
  {
  }

  Message$Midi$ControlChangeEnable(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    try
    {
      // Starts enable_ at false, so an input without field 1 leaves it false.
      initFields();
      boolean done = false;
      while (!done)
      {
        try
        {
          try
          {
            // readTag returns 0 at end of input, which ends the loop; 8 is field 1 with wire type
            // 0.
            int tag = paramCodedInputStream.readTag();
            switch (tag)
            {
              case 0:
                done = true;
                continue;
              case 8:
                this.bitField0_ |= 1;
                this.enable_ = paramCodedInputStream.readBool();
                continue;
              default:
                // Unknown tags go to parseUnknownField, which returns false for a group-end tag
                // and so stops the loop.
                if (!parseUnknownField(paramCodedInputStream, paramExtensionRegistryLite, tag))
                  done = true;
                continue;
            }
          }
          catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
          {
            // The partial message travels with the exception so callers can inspect what was read.
            throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
          }
          catch (IOException localIOException)
          {
            // Wraps plain I/O failures as InvalidProtocolBufferException carrying the same partial
            // message.
            throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
          }
        }
        catch (Throwable localThrowable)
        {
          // Called before rethrowing as well as after the loop, so both exits leave the message in
          // the same state.
          makeExtensionsImmutable();
          throw localThrowable;
        }
      }
      makeExtensionsImmutable();
    }
    catch (Throwable undeclared$)
    {
      // The constructor declares no checked exception, so rethrow$ is what lets the wrapped parse
      // error leave it.
      throw rethrow$(undeclared$);
    }
  }

  public static Message$Midi$ControlChangeEnable getDefaultInstance()
  {
    return defaultInstance;
  }

  private void initFields()
  {
    this.enable_ = false;
  }

  public static Message$Midi$ControlChangeEnable$Builder newBuilder()
  {
    return Message$Midi$ControlChangeEnable$Builder.create();
  }

  public static Message$Midi$ControlChangeEnable$Builder newBuilder(Message$Midi$ControlChangeEnable paramControlChangeEnable)
  {
    // Starts a new builder holding this message's value; toBuilder goes through here.
    return newBuilder().mergeFrom(paramControlChangeEnable);
  }

  @Override
  public Message$Midi$ControlChangeEnable$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  public Message$Midi$ControlChangeEnable$Builder toBuilder()
  {
    return newBuilder(this);
  }

  public static Message$Midi$ControlChangeEnable parseDelimitedFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChangeEnable)PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static Message$Midi$ControlChangeEnable parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChangeEnable)PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static Message$Midi$ControlChangeEnable parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChangeEnable)PARSER.parseFrom(paramByteString);
  }

  public static Message$Midi$ControlChangeEnable parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChangeEnable)PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static Message$Midi$ControlChangeEnable parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChangeEnable)PARSER.parseFrom(paramCodedInputStream);
  }

  public static Message$Midi$ControlChangeEnable parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChangeEnable)PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static Message$Midi$ControlChangeEnable parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChangeEnable)PARSER.parseFrom(paramInputStream);
  }

  public static Message$Midi$ControlChangeEnable parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChangeEnable)PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static Message$Midi$ControlChangeEnable parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChangeEnable)PARSER.parseFrom(paramArrayOfByte);
  }

  public static Message$Midi$ControlChangeEnable parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChangeEnable)PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  @Override
  public Message$Midi$ControlChangeEnable getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public boolean getEnable()
  {
    return this.enable_;
  }

  @Override
  public Parser getParserForType()
  {
    return PARSER;
  }

  @Override
  public int getSerializedSize()
  {
    // Only two results are possible: 0 when the flag is unset, and 2 when set (tag byte 8 plus one
    // value byte). The cache is not cleared here, so the value must not change once this has run.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    if ((0x1 & this.bitField0_) == 1)
      j = 0 + CodedOutputStream.computeBoolSize(1, this.enable_);
    this.memoizedSerializedSize = j;
    return j;
  }

  @Override
  public boolean hasEnable()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public final boolean isInitialized()
  {
    int i = this.memoizedIsInitialized;
    if (i != -1)
      return i == 1;
    // enable is the one required field; without it the message reports itself uninitialized.
    if (!hasEnable())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Ensures the size cache is filled; the returned value is discarded.
    getSerializedSize();
    // Writes the same bytes getSerializedSize counted, for example 8 then 1 when enable is true.
    if ((0x1 & this.bitField0_) == 1)
      paramCodedOutputStream.writeBool(1, this.enable_);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // The cast to the type variable is unchecked and erased, so the throwable passes unchanged.
    // The declared return type only lets callers put the call after throw.
    throw (T)thrown;
  }
}
