/*
 * Holds one read-only protocol-buffer message with a required command enum and six optional
 * sub-messages, and converts it to and from the wire format. The parsing constructor, reached
 * through PARSER and the static parseFrom helpers, fills the fields and records each one it reads
 * in bitField0_. The has methods, isInitialized, getSerializedSize and writeTo all read those same
 * bits, so a field counts as present only when its bit is set. Fields that are not set keep the
 * defaults from initFields. The results of the size and initialization checks are computed once
 * and cached, and edits go through a builder obtained from newBuilder or toBuilder.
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

public final class Message$WaveIn extends GeneratedMessageLite implements Message$WaveInOrBuilder {
  /**
   * Shared empty instance. The static block below builds it with the no-init constructor and then
   * calls initFields once.
   */
  private static final Message$WaveIn defaultInstance;
  /**
   * Each parse creates a new message through the parsing constructor. The inherited parseFrom
   * methods add the required-field check on the result.
   */
  public static Parser<Message$WaveIn> PARSER = new AbstractParser<Message$WaveIn>() {
    @Override
    public Message$WaveIn parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Message$WaveIn(input, extensionRegistry);
    }
  };
  
  /**
   * These are the field numbers on the wire. A tag is the field number shifted left three bits
   * plus the wire type, so field 1 as a varint is tag 8 and field 2 as a length-delimited message
   * is tag 18.
   */
  public static final int TYPE_FIELD_NUMBER = 1;
  public static final int STARTREC_FIELD_NUMBER = 2;
  public static final int MONITOR_FIELD_NUMBER = 3;
  public static final int SETWAVEINGAIN_FIELD_NUMBER = 4;
  public static final int SETONSIGNALVALUE_FIELD_NUMBER = 5;
  public static final int SETPITCHDETECTION_FIELD_NUMBER = 6;
  public static final int AMPLIFICATIONGAIN_FIELD_NUMBER = 7;
  private static final long serialVersionUID = 0L;
  public Message$WaveIn getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  /**
   * Static code runs in textual order, so this block runs after PARSER is assigned. The no-init
   * constructor leaves every message field null, so initFields must follow.
   */
  static
  {
    defaultInstance = new Message$WaveIn(true);
    defaultInstance.initFields();
  }
  
  Message$WaveIn(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  
  /**
   * Skips initFields, leaving all seven value fields null until the caller fills them.
   */
  private Message$WaveIn(boolean noInit) {}
  
  public static Message$WaveIn getDefaultInstance() {
    return defaultInstance;
  }
  

  /**
   * Presence bits: 0x1 type, 0x2 startRec, 0x4 monitor, 0x8 setWaveInGain, 0x10 setOnSignalValue,
   * 0x20 setPitchDetection, 0x40 amplificationGain.
   */
  int bitField0_;
  
  Message$WaveIn$Cmd type_;
  

  Message$WaveIn$StartRec startRec_;
  

  Message$WaveIn$SetMonitor monitor_;
  

  Message$WaveIn$SetWaveInGain setWaveInGain_;
  

  Message$WaveIn$SetOnSignalValue setOnSignalValue_;
  

  Message$WaveIn$SetPitchDetection setPitchDetection_;
  

  Message$WaveIn$SetAmplificationGain amplificationGain_;
  
  // Reads tagged fields until the end of input or an unparseable tag; sub-messages seen twice are merged.
  Message$WaveIn(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Defaults are set first, so fields absent from the input hold their default values instead of
    // null.
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag;
        try {
          tag = input.readTag();
          switch (tag) {
          // readTag returns 0 when the input has no more bytes.
          case 0: 
            done = true;
            break;
          
          default: 
            // Tags with other field numbers go to the superclass, as do known numbers with the
            // wrong wire type, such as field 1 as tag 10. A false return from parseUnknownField
            // stops the loop.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
            
          case 8: {
            // Cmd.valueOf gives null for a number it does not know. In that case type_ and its bit
            // stay as they were, and the number is dropped.
            Message$WaveIn$Cmd value = Message$WaveIn$Cmd.valueOf(input.readEnum());
            if (value != null) {
              this.bitField0_ |= 0x1;
              this.type_ = value;
            }
            break;
          }
          
          case 18: {
            // If startRec was already read, a builder made from the earlier value takes in the new
            // one. Singular fields set in the later copy win, and the others carry over.
            // buildPartial leaves the required-field check to isInitialized.
            Message$WaveIn$StartRec$Builder subBuilder = null;
            if ((this.bitField0_ & 0x2) == 2) {
              subBuilder = this.startRec_.toBuilder();
            }
            this.startRec_ = ((Message$WaveIn$StartRec)input.readMessage(Message$WaveIn$StartRec.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.startRec_);
              this.startRec_ = subBuilder.buildPartial();
            }
            this.bitField0_ |= 0x2;
            break;
          }

          case 26: {
            // Same merge pattern as startRec, keyed on bit 0x4.
            Message$WaveIn$SetMonitor$Builder subBuilder = null;
            if ((this.bitField0_ & 0x4) == 4) {
              subBuilder = this.monitor_.toBuilder();
            }
            this.monitor_ = ((Message$WaveIn$SetMonitor)input.readMessage(Message$WaveIn$SetMonitor.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.monitor_);
              this.monitor_ = subBuilder.buildPartial();
            }
            this.bitField0_ |= 0x4;
            break;
          }

          case 34: {
            Message$WaveIn$SetWaveInGain$Builder subBuilder = null;
            if ((this.bitField0_ & 0x8) == 8) {
              subBuilder = this.setWaveInGain_.toBuilder();
            }
            this.setWaveInGain_ = ((Message$WaveIn$SetWaveInGain)input.readMessage(Message$WaveIn$SetWaveInGain.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.setWaveInGain_);
              this.setWaveInGain_ = subBuilder.buildPartial();
            }
            this.bitField0_ |= 0x8;
            break;
          }

          case 42: {
            Message$WaveIn$SetOnSignalValue$Builder subBuilder = null;
            if ((this.bitField0_ & 0x10) == 16) {
              subBuilder = this.setOnSignalValue_.toBuilder();
            }
            this.setOnSignalValue_ = ((Message$WaveIn$SetOnSignalValue)input.readMessage(Message$WaveIn$SetOnSignalValue.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.setOnSignalValue_);
              this.setOnSignalValue_ = subBuilder.buildPartial();
            }
            this.bitField0_ |= 0x10;
            break;
          }

          case 50: {
            Message$WaveIn$SetPitchDetection$Builder subBuilder = null;
            if ((this.bitField0_ & 0x20) == 32) {
              subBuilder = this.setPitchDetection_.toBuilder();
            }
            this.setPitchDetection_ = ((Message$WaveIn$SetPitchDetection)input.readMessage(Message$WaveIn$SetPitchDetection.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.setPitchDetection_);
              this.setPitchDetection_ = subBuilder.buildPartial();
            }
            this.bitField0_ |= 0x20;
            break;
          }

          case 58: {
            Message$WaveIn$SetAmplificationGain$Builder subBuilder = null;
            if ((this.bitField0_ & 0x40) == 64) {
              subBuilder = this.amplificationGain_.toBuilder();
            }
            this.amplificationGain_ = ((Message$WaveIn$SetAmplificationGain)input.readMessage(Message$WaveIn$SetAmplificationGain.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.amplificationGain_);
              this.amplificationGain_ = subBuilder.buildPartial();
            }
            this.bitField0_ |= 0x40;
            break;
          }
          }
          
        }
        catch (InvalidProtocolBufferException e)
        {
          // Attaches the fields parsed so far, so the caller can recover the partial message from
          // the exception.
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          // Other read failures are wrapped, so every parse error reaches the caller as
          // InvalidProtocolBufferException.
          throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
      }
    } finally {
      makeExtensionsImmutable();
    }
  }
  
  public Parser<Message$WaveIn> getParserForType() {
    return PARSER;
  }
  

  /**
   * True once field 1 has been read. getType still returns START_REC when this is false, so check
   * this first to tell an absent value from the default.
   */
  public boolean hasType()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  public Message$WaveIn$Cmd getType() {
    return this.type_;
  }
  




  /**
   * When field 2 was not parsed, getStartRec returns the default instance set by initFields, not
   * null. The other sub-message getters below work the same way.
   */
  public boolean hasStartRec()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public Message$WaveIn$StartRec getStartRec() {
    return this.startRec_;
  }
  




  public boolean hasMonitor()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  
  public Message$WaveIn$SetMonitor getMonitor() {
    return this.monitor_;
  }
  




  public boolean hasSetWaveInGain()
  {
    return (this.bitField0_ & 0x8) == 8;
  }
  
  public Message$WaveIn$SetWaveInGain getSetWaveInGain() {
    return this.setWaveInGain_;
  }
  




  public boolean hasSetOnSignalValue()
  {
    return (this.bitField0_ & 0x10) == 16;
  }
  
  public Message$WaveIn$SetOnSignalValue getSetOnSignalValue() {
    return this.setOnSignalValue_;
  }
  




  public boolean hasSetPitchDetection()
  {
    return (this.bitField0_ & 0x20) == 32;
  }
  
  public Message$WaveIn$SetPitchDetection getSetPitchDetection() {
    return this.setPitchDetection_;
  }
  




  public boolean hasAmplificationGain()
  {
    return (this.bitField0_ & 0x40) == 64;
  }
  
  public Message$WaveIn$SetAmplificationGain getAmplificationGain() {
    return this.amplificationGain_;
  }
  
  private void initFields() {
    this.type_ = Message$WaveIn$Cmd.START_REC;
    this.startRec_ = Message$WaveIn$StartRec.getDefaultInstance();
    this.monitor_ = Message$WaveIn$SetMonitor.getDefaultInstance();
    this.setWaveInGain_ = Message$WaveIn$SetWaveInGain.getDefaultInstance();
    this.setOnSignalValue_ = Message$WaveIn$SetOnSignalValue.getDefaultInstance();
    this.setPitchDetection_ = Message$WaveIn$SetPitchDetection.getDefaultInstance();
    this.amplificationGain_ = Message$WaveIn$SetAmplificationGain.getDefaultInstance();
  }
  
  /**
   * Cache for isInitialized: -1 not yet checked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  


  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
    {
      return isInitialized == 1;
    }
    
    // Field 1 is the only field that must be present. Each sub-message is checked through its own
    // isInitialized, and only when it is present. The first failure is cached as 0.
    if (!hasType()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasStartRec()) && 
      (!getStartRec().isInitialized())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasMonitor()) && 
      (!getMonitor().isInitialized())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasSetWaveInGain()) && 
      (!getSetWaveInGain().isInitialized())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasSetOnSignalValue()) && 
      (!getSetOnSignalValue().isInitialized())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasSetPitchDetection()) && 
      (!getSetPitchDetection().isInitialized())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasAmplificationGain()) && 
      (!getAmplificationGain().isInitialized())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  



  /**
   * Cache for getSerializedSize; -1 means not yet computed.
   */
  private int memoizedSerializedSize = -1;
  



  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches the sizes of this message and its sub-messages up front. writeMessage
    // writes each sub-message's size as a length prefix before its bytes.
    getSerializedSize();
    // Fields are written in field-number order, and only those whose bit is set.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeEnum(1, this.type_.getNumber());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeMessage(2, this.startRec_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeMessage(3, this.monitor_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeMessage(4, this.setWaveInGain_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeMessage(5, this.setOnSignalValue_);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      output.writeMessage(6, this.setPitchDetection_);
    }
    if ((this.bitField0_ & 0x40) == 64) {
      output.writeMessage(7, this.amplificationGain_);
    }
  }
  
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) { return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Each field costs its tag plus its encoded value. For example, a type number below 128
      // takes 1 tag byte and 1 varint byte, 2 bytes in all, while a message field also adds a
      // length prefix before its own bytes.
      size += CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeMessageSize(2, this.startRec_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeMessageSize(3, this.monitor_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeMessageSize(4, this.setWaveInGain_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeMessageSize(5, this.setOnSignalValue_);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      size += CodedOutputStream.computeMessageSize(6, this.setPitchDetection_);
    }
    if ((this.bitField0_ & 0x40) == 64) {
      size += CodedOutputStream.computeMessageSize(7, this.amplificationGain_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Java serialization writes the object that the superclass supplies instead of this one.
   */
  protected Object writeReplace()
      throws ObjectStreamException
  {
    return super.writeReplace();
  }
  

  /**
   * Like the other parseFrom overloads, this throws InvalidProtocolBufferException when the input
   * is malformed or lacks field 1, because the parser checks isInitialized on the result.
   */
  public static Message$WaveIn parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Message$WaveIn)PARSER.parseFrom(data);
  }
  

  public static Message$WaveIn parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$WaveIn)PARSER.parseFrom(data, extensionRegistry);
  }
  

  public static Message$WaveIn parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Message$WaveIn)PARSER.parseFrom(data);
  }
  

  public static Message$WaveIn parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$WaveIn)PARSER.parseFrom(data, extensionRegistry);
  }
  

  public static Message$WaveIn parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$WaveIn)PARSER.parseFrom(input);
  }
  

  public static Message$WaveIn parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$WaveIn)PARSER.parseFrom(input, extensionRegistry);
  }
  

  /**
   * Reads a varint length first and then that many bytes as one message. It returns null if the
   * stream is already at its end.
   */
  public static Message$WaveIn parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$WaveIn)PARSER.parseDelimitedFrom(input);
  }
  
  public static Message$WaveIn parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$WaveIn)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static Message$WaveIn parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (Message$WaveIn)PARSER.parseFrom(input);
  }
  
  public static Message$WaveIn parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Message$WaveIn)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$WaveIn$Builder newBuilder() { return Message$WaveIn$Builder.create(); }
  public Message$WaveIn$Builder newBuilderForType() {
    return newBuilder(); }
  public static Message$WaveIn$Builder newBuilder(Message$WaveIn prototype) {
    // Starts from a fresh builder and merges prototype into it.
    return newBuilder().mergeFrom(prototype);
  }
  
  /**
   * Returns an editable copy through a builder; this message itself is not changed.
   */
  public Message$WaveIn$Builder toBuilder() { return newBuilder(this); }
}
