/*
 * Holds a protobuf-lite message with two required fields: an int32 id as field 1 and a bool on as
 * field 2. Each field has a presence bit in bitField0_. Incoming bytes go through PARSER, whose
 * parsePartialFrom runs the stream constructor, and every static parseFrom and parseDelimitedFrom
 * overload routes through PARSER. getSerializedSize and writeTo emit only the fields whose bit is
 * set. The size and the isInitialized answer are both cached on first call, so an instance must
 * not change afterwards; changes are made on a builder from toBuilder.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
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

public final class Message$Mixer$EnabledAudioEffect extends GeneratedMessageLite
  implements Message$Mixer$EnabledAudioEffectOrBuilder
{
  /**
   * Built once in the static block with bitField0_ left at zero, so hasId and hasOn return false
   * for it and isInitialized returns false.
   */
  private static final Message$Mixer$EnabledAudioEffect defaultInstance;
  private static final long serialVersionUID = 0L;
  /**
   * Bit 1 marks id as present and bit 2 marks on; the parser sets them, and the size, write and
   * has-checks read them.
   */
  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  int id_;
  public static final int ON_FIELD_NUMBER = 2;
  boolean on_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  /**
   * Each parse builds a fresh instance through the stream constructor. AbstractParser's
   * non-partial methods then reject a result whose isInitialized is false.
   */
  public static Parser PARSER = new AbstractParser()
  {
    public Message$Mixer$EnabledAudioEffect parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
      throws InvalidProtocolBufferException
    {
      return new Message$Mixer$EnabledAudioEffect(input, registry);
    }
  };

  static
  {
    defaultInstance = new Message$Mixer$EnabledAudioEffect(true);
    defaultInstance.initFields();
  }

  Message$Mixer$EnabledAudioEffect(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  private Message$Mixer$EnabledAudioEffect(boolean isDefault)
  {
  }

  /**
   * initFields runs first so absent fields read as 0 and false; the loop then consumes tags until
   * end of input (tag 0) or an end-group tag.
   */
  Message$Mixer$EnabledAudioEffect(CodedInputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          done = true;
          break;
        // Tag 8 is field 1 with varint wire type (1 << 3 | 0); a repeated id overwrites the
        // earlier one, so the last one wins.
        case 8:
          this.bitField0_ |= 1;
          this.id_ = input.readInt32();
          break;
        // Tag 16 is field 2 as a varint (2 << 3 | 0); readBool yields true for any nonzero value.
        case 16:
          this.bitField0_ |= 2;
          this.on_ = input.readBool();
          break;
        // Any other tag, including field 1 or 2 sent with another wire type, is skipped by
        // parseUnknownField, which returns false for an end-group tag and so ends the message.
        default:
          if (!parseUnknownField(input, registry, tag))
            done = true;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly filled instance so a caller catching the exception can see what was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      makeExtensionsImmutable();
    }
  }

  public static Message$Mixer$EnabledAudioEffect getDefaultInstance()
  {
    return defaultInstance;
  }

  public Message$Mixer$EnabledAudioEffect getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  private void initFields()
  {
    this.id_ = 0;
    this.on_ = false;
  }

  public static Message$Mixer$EnabledAudioEffect$Builder newBuilder()
  {
    return Message$Mixer$EnabledAudioEffect$Builder.create();
  }

  public Message$Mixer$EnabledAudioEffect$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static Message$Mixer$EnabledAudioEffect$Builder newBuilder(Message$Mixer$EnabledAudioEffect effect)
  {
    return newBuilder().mergeFrom(effect);
  }

  public Message$Mixer$EnabledAudioEffect$Builder toBuilder()
  {
    return newBuilder(this);
  }

  public Parser getParserForType()
  {
    return PARSER;
  }

  public int getId()
  {
    return this.id_;
  }

  /**
   * Adds up the encoded size of each present field and caches the sum. Example: with id 5 and on
   * both set, id takes 1 tag byte + 1 varint byte and on takes 1 + 1, so the total is 4. A
   * negative id needs a 10-byte varint, giving 11 for field 1.
   */
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    if ((0x1 & this.bitField0_) == 1)
    {
      int k = 0 + CodedOutputStream.computeInt32Size(1, this.id_);
      j = k;
    }
    if ((2 & this.bitField0_) == 2)
    {
      j += CodedOutputStream.computeBoolSize(2, this.on_);
    }
    this.memoizedSerializedSize = j;
    return j;
  }

  public boolean getOn()
  {
    return this.on_;
  }

  public boolean hasId()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public boolean hasOn()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  /**
   * Both fields are required: the result is false unless both presence bits are set, and the
   * answer is cached in memoizedIsInitialized.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    if (!hasId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasOn())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Fields go out in field-number order and only when their bit is set, so an unset id is omitted
   * rather than written as 0.
   */
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeInt32(1, this.id_);
    if ((2 & this.bitField0_) == 2)
      output.writeBool(2, this.on_);
  }

  public static Message$Mixer$EnabledAudioEffect parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledAudioEffect) PARSER.parseFrom(data);
  }

  public static Message$Mixer$EnabledAudioEffect parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledAudioEffect) PARSER.parseFrom(data, registry);
  }

  public static Message$Mixer$EnabledAudioEffect parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledAudioEffect) PARSER.parseFrom(data);
  }

  public static Message$Mixer$EnabledAudioEffect parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledAudioEffect) PARSER.parseFrom(data, registry);
  }

  public static Message$Mixer$EnabledAudioEffect parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledAudioEffect) PARSER.parseFrom(input);
  }

  public static Message$Mixer$EnabledAudioEffect parseFrom(InputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledAudioEffect) PARSER.parseFrom(input, registry);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes as one message, so several
   * messages can be read one after another from a stream.
   */
  public static Message$Mixer$EnabledAudioEffect parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledAudioEffect) PARSER.parseDelimitedFrom(input);
  }

  public static Message$Mixer$EnabledAudioEffect parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledAudioEffect) PARSER.parseDelimitedFrom(input, registry);
  }

  public static Message$Mixer$EnabledAudioEffect parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledAudioEffect) PARSER.parseFrom(input);
  }

  public static Message$Mixer$EnabledAudioEffect parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return (Message$Mixer$EnabledAudioEffect) PARSER.parseFrom(input, registry);
  }
}
