/*
 * Holds one control change message of five fields (ch, control, val, track and isMixerCC) and
 * converts it to and from the protocol buffer wire format with the lite runtime. Decoding runs
 * through the stream constructor. It fills the fields and marks each one present in bitField0_.
 * getSerializedSize, writeTo and the has methods then read those same bits, so only present fields
 * are sized and written. isInitialized demands all five bits, and both its answer and the size are
 * computed once and kept in the memoized fields.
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

public final class Message$Midi$ControlChange extends GeneratedMessageLite
  implements Message$Midi$ControlChangeOrBuilder
{
  public static final int CH_FIELD_NUMBER = 1;
  public static final int CONTROL_FIELD_NUMBER = 2;
  public static final int ISMIXERCC_FIELD_NUMBER = 5;
  /**
   * Every static parseFrom and parseDelimitedFrom below hands its input to this parser and casts
   * the result to this type.
   */
  public static Parser PARSER = new Message$Midi$ControlChange$1();
  public static final int TRACK_FIELD_NUMBER = 4;
  public static final int VAL_FIELD_NUMBER = 3;
  /**
   * Shared empty message: its values are the zeros set by initFields and its bitField0_ stays 0,
   * so every has method and isInitialized return false on it.
   */
  private static final Message$Midi$ControlChange defaultInstance;
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 ch, 0x2 control, 0x4 val, 0x8 track, 0x10 isMixerCC. A bit is set when its
   * field is read from input, and sizing and writing skip any field whose bit is clear.
   */
  int bitField0_;
  int ch_;
  int control_;
  boolean isMixerCC_;
  /**
   * -1 means not yet checked, 0 means a required field is missing, 1 means all five are present.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; any other value is the byte count last returned by
   * getSerializedSize.
   */
  private int memoizedSerializedSize = -1;
  int track_;
  int val_;

  static
  {
    Message$Midi$ControlChange localControlChange = new Message$Midi$ControlChange(true);
    defaultInstance = localControlChange;
    localControlChange.initFields();
  }

  Message$Midi$ControlChange(GeneratedMessageLite.Builder paramBuilder)
  {
    super(paramBuilder);
  }

  /**
   * Reached only from the static block; the flag carries nothing into the object and no builder is
   * passed to the superclass.
   */
  private Message$Midi$ControlChange(boolean paramBoolean)
  {
  }

  Message$Midi$ControlChange(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    try
    {
      // Starts from the zero values, so fields absent from the input read as 0 or false.
      initFields();
      boolean done = false;
      while (!done)
      {
        try
        {
          try
          {
            // A tag packs field number and wire type as number << 3 | type, with type 0 for
            // varints, so field 1 gives 8, field 3 gives 24 and field 5 gives 40. A tag of 0 means
            // the input ended.
            int tag = paramCodedInputStream.readTag();
            switch (tag)
            {
              case 0:
                done = true;
                continue;
              case 8:
                this.bitField0_ |= 1;
                this.ch_ = paramCodedInputStream.readInt32();
                continue;
              case 16:
                this.bitField0_ |= 2;
                this.control_ = paramCodedInputStream.readInt32();
                continue;
              case 24:
                this.bitField0_ |= 4;
                this.val_ = paramCodedInputStream.readInt32();
                continue;
              case 32:
                this.bitField0_ |= 8;
                this.track_ = paramCodedInputStream.readInt32();
                continue;
              case 40:
                this.bitField0_ |= 0x10;
                this.isMixerCC_ = paramCodedInputStream.readBool();
                continue;
              default:
                // Other tags go to parseUnknownField, which returns false on a tag that ends a
                // group; that also stops the loop.
                if (!parseUnknownField(paramCodedInputStream, paramExtensionRegistryLite, tag))
                  done = true;
                continue;
            }
          }
          catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
          {
            // Attaches the partly filled message so the caller can see what was read before the
            // error.
            throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
          }
          catch (IOException localIOException)
          {
            // Plain I/O errors become InvalidProtocolBufferException carrying the same partial
            // message.
            throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
          }
        }
        catch (Throwable localThrowable)
        {
          // Runs on the failure path as well as after the loop, so the message ends in the same
          // state whether or not parsing finished.
          makeExtensionsImmutable();
          throw localThrowable;
        }
      }
      makeExtensionsImmutable();
    }
    catch (Throwable undeclared$)
    {
      // The constructor declares no checked exception; rethrow$ lets the
      // InvalidProtocolBufferException raised above leave it unchanged anyway.
      throw rethrow$(undeclared$);
    }
  }

  public static Message$Midi$ControlChange getDefaultInstance()
  {
    return defaultInstance;
  }

  private void initFields()
  {
    this.ch_ = 0;
    this.control_ = 0;
    this.val_ = 0;
    this.track_ = 0;
    this.isMixerCC_ = false;
  }

  public static Message$Midi$ControlChange$Builder newBuilder()
  {
    return Message$Midi$ControlChange$Builder.create();
  }

  public static Message$Midi$ControlChange$Builder newBuilder(Message$Midi$ControlChange paramControlChange)
  {
    // Merges the given message into a fresh builder; toBuilder uses this to start an edit from the
    // current values.
    return newBuilder().mergeFrom(paramControlChange);
  }

  @Override
  public Message$Midi$ControlChange$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  public Message$Midi$ControlChange$Builder toBuilder()
  {
    return newBuilder(this);
  }

  public static Message$Midi$ControlChange parseDelimitedFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChange)PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static Message$Midi$ControlChange parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChange)PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static Message$Midi$ControlChange parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChange)PARSER.parseFrom(paramByteString);
  }

  public static Message$Midi$ControlChange parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChange)PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static Message$Midi$ControlChange parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChange)PARSER.parseFrom(paramCodedInputStream);
  }

  public static Message$Midi$ControlChange parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChange)PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static Message$Midi$ControlChange parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChange)PARSER.parseFrom(paramInputStream);
  }

  public static Message$Midi$ControlChange parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChange)PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static Message$Midi$ControlChange parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChange)PARSER.parseFrom(paramArrayOfByte);
  }

  public static Message$Midi$ControlChange parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Message$Midi$ControlChange)PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  @Override
  public Message$Midi$ControlChange getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public int getCh()
  {
    return this.ch_;
  }

  @Override
  public int getControl()
  {
    return this.control_;
  }

  @Override
  public boolean getIsMixerCC()
  {
    return this.isMixerCC_;
  }

  @Override
  public Parser getParserForType()
  {
    return PARSER;
  }

  @Override
  public int getSerializedSize()
  {
    // The cache is never cleared here, so field values must not change after the first call.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    // Each present int32 field costs one tag byte plus its varint. For example, ch = 5 takes 1 + 1
    // = 2 bytes and control = 300 takes 1 + 2 = 3 bytes. A negative value takes 1 + 10 bytes
    // because it is sign-extended to 64 bits.
    if ((0x1 & this.bitField0_) == 1)
      j = 0 + CodedOutputStream.computeInt32Size(1, this.ch_);
    if ((0x2 & this.bitField0_) == 2)
      j += CodedOutputStream.computeInt32Size(2, this.control_);
    if ((0x4 & this.bitField0_) == 4)
      j += CodedOutputStream.computeInt32Size(3, this.val_);
    if ((0x8 & this.bitField0_) == 8)
      j += CodedOutputStream.computeInt32Size(4, this.track_);
    // A bool is always one varint byte, so a present isMixerCC adds exactly 2 bytes.
    if ((0x10 & this.bitField0_) == 16)
      j += CodedOutputStream.computeBoolSize(5, this.isMixerCC_);
    this.memoizedSerializedSize = j;
    return j;
  }

  @Override
  public int getTrack()
  {
    return this.track_;
  }

  @Override
  public int getVal()
  {
    return this.val_;
  }

  @Override
  public boolean hasCh()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasControl()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public boolean hasIsMixerCC()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  @Override
  public boolean hasTrack()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  @Override
  public boolean hasVal()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  public final boolean isInitialized()
  {
    // Cached like the size. The checks stop at the first missing field, in the order ch, control,
    // val, track, isMixerCC.
    int i = this.memoizedIsInitialized;
    if (i != -1)
      return i == 1;
    if (!hasCh())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasControl())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasVal())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTrack())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasIsMixerCC())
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
    // Fills the size cache before writing; the returned value is not used here.
    getSerializedSize();
    // Fields go out in field-number order 1 to 5 with the same presence tests as
    // getSerializedSize, so the bytes written match the size it reports.
    if ((0x1 & this.bitField0_) == 1)
      paramCodedOutputStream.writeInt32(1, this.ch_);
    if ((0x2 & this.bitField0_) == 2)
      paramCodedOutputStream.writeInt32(2, this.control_);
    if ((0x4 & this.bitField0_) == 4)
      paramCodedOutputStream.writeInt32(3, this.val_);
    if ((0x8 & this.bitField0_) == 8)
      paramCodedOutputStream.writeInt32(4, this.track_);
    if ((0x10 & this.bitField0_) == 16)
      paramCodedOutputStream.writeBool(5, this.isMixerCC_);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // The cast to the type variable is unchecked and erased, so the original throwable is thrown
    // as it is. The RuntimeException return type lets callers write throw rethrow$(...).
    throw (T)thrown;
  }
}
