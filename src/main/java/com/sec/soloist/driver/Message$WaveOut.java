/*
 * Represents one wave-output message, made of an enum type plus two optional nested messages (a
 * master-gain setting and a Message$WaveOut$WaveCommand), and moves it between objects and the
 * protocol buffer wire format. Parsing flows from the static parseFrom methods through PARSER into
 * the stream constructor, which sets a bit in bitField0_ for each field it reads. The nested
 * command is parsed by its own PARSER and checked by its own isInitialized, so a message holding a
 * command without a type or index is itself incomplete. Serialization reads the same bits, and
 * builders come from newBuilder or toBuilder.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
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

public final class Message$WaveOut extends
    GeneratedMessageLite
    implements Message$WaveOutOrBuilder {
  // Use newBuilder() to construct.
  Message$WaveOut(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Private, so it is reached only from the static block that builds the default instance.
   */
  private Message$WaveOut(boolean noInit) {}
  
  private static final Message$WaveOut defaultInstance;
  public static Message$WaveOut getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public Message$WaveOut getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Reads tags until the input ends. 8 is field 1 as a varint enum, while 18 and 26 are fields 2
   * and 3, both length-delimited; each tag is the field number times 8 plus the wire type.
   */
  Message$WaveOut(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags with no matching case land here wherever default sits in the switch, and a false
          // return from parseUnknownField stops the loop.
          default: {
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // An unknown number is dropped, so a message whose only type entry is unknown stays
            // without a type and fails isInitialized.
            int rawValue = input.readEnum();
            Message$WaveOut$Cmd value = Message$WaveOut$Cmd.valueOf(rawValue);
            // Unknown enum numbers are skipped.
            if (value != null) {
              bitField0_ |= 0x00000001;
              type_ = value;
            }
            break;
          }
          case 18: {
            // A second occurrence of field 2 is merged into the first rather than replacing it.
            Message$WaveOut$SetMasterGain$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = setMasterGain_.toBuilder();
            }
            setMasterGain_ = (Message$WaveOut$SetMasterGain) input.readMessage(Message$WaveOut$SetMasterGain.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(setMasterGain_);
              setMasterGain_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // Same merge rule for field 3; the nested command is read by the
            // Message$WaveOut$WaveCommand parser.
            Message$WaveOut$WaveCommand$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = waveCommand_.toBuilder();
            }
            waveCommand_ = (Message$WaveOut$WaveCommand) input.readMessage(Message$WaveOut$WaveCommand.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(waveCommand_);
              waveCommand_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message travels with the exception.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  
  /**
   * Creates a new message for each parse through the stream constructor; the inherited parseFrom
   * methods throw if type is missing.
   */
  public static Parser<Message$WaveOut> PARSER =
      new AbstractParser<Message$WaveOut>() {
    public Message$WaveOut parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Message$WaveOut(input, extensionRegistry);
    }
  };
  
  @Override
  public Parser<Message$WaveOut> getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence bits: 0x1 type, 0x2 setMasterGain, 0x4 waveCommand.
   */
  int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  Message$WaveOut$Cmd type_;
  @Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public Message$WaveOut$Cmd getType() {
    return type_;
  }
  
  public static final int SETMASTERGAIN_FIELD_NUMBER = 2;
  Message$WaveOut$SetMasterGain setMasterGain_;
  @Override
  public boolean hasSetMasterGain() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public Message$WaveOut$SetMasterGain getSetMasterGain() {
    return setMasterGain_;
  }
  
  public static final int WAVECOMMAND_FIELD_NUMBER = 3;
  Message$WaveOut$WaveCommand waveCommand_;
  @Override
  public boolean hasWaveCommand() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
  public Message$WaveOut$WaveCommand getWaveCommand() {
    return waveCommand_;
  }
  
  /**
   * Sets the values returned while a field is absent. It calls the Message$WaveOut$WaveCommand
   * default-instance getter, so that class is initialised first.
   */
  private void initFields() {
    type_ = Message$WaveOut$Cmd.SET_MASTER_GAIN;
    setMasterGain_ = Message$WaveOut$SetMasterGain.getDefaultInstance();
    waveCommand_ = Message$WaveOut$WaveCommand.getDefaultInstance();
  }
  /**
   * Three-state cache: -1 means unknown, 0 incomplete and 1 complete. It is never reset.
   */
  private byte memoizedIsInitialized = -1;
  // type is required; nested messages must be initialized when present.
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;
    
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (hasSetMasterGain()) {
      if (!getSetMasterGain().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // Recurses into the nested command, which also requires its own type and index.
    if (hasWaveCommand()) {
      if (!getWaveCommand().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size caches, including those of the nested messages, before writeMessage needs
    // them for length prefixes.
    getSerializedSize();
    // Only present fields are written, and they are written in field-number order.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, setMasterGain_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, waveCommand_);
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // Example: a type whose number is below 128 takes 1 tag byte plus 1 value byte, 2 in all. Each
    // nested message adds its tag, a length varint and its own size.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, setMasterGain_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, waveCommand_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the superclass's replacement object.
   */
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * All parse overloads forward to PARSER and so share its required-type check.
   */
  public static Message$WaveOut parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message$WaveOut parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$WaveOut parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message$WaveOut parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$WaveOut parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$WaveOut parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Expects a varint length before the message bytes, which lets one stream hold several messages.
   */
  public static Message$WaveOut parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Message$WaveOut parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$WaveOut parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$WaveOut parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * Builders start empty; the prototype overload and toBuilder copy in the present fields.
   */
  public static Message$WaveOut$Builder newBuilder() { return Message$WaveOut$Builder.create(); }
  @Override
  public Message$WaveOut$Builder newBuilderForType() { return newBuilder(); }
  public static Message$WaveOut$Builder newBuilder(Message$WaveOut prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Message$WaveOut$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // Builds the default instance: default values everywhere and no has-bits set.
    defaultInstance = new Message$WaveOut(true);
    defaultInstance.initFields();
  }
}
