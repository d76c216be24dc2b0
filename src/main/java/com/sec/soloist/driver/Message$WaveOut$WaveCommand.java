/*
 * Holds one wave command message, made of an enum type, an int32 index and up to three optional
 * nested messages, and converts it to and from the protocol buffer wire format. Bytes enter
 * through the static parseFrom or parseDelimitedFrom methods, which hand them to PARSER, which
 * runs the stream constructor. That constructor reads tags until the input ends, stores each value
 * it recognises and sets a matching bit in bitField0_. isInitialized, writeTo and
 * getSerializedSize all read those same bits, so only fields marked present are checked, written
 * or counted. Builders come from newBuilder or toBuilder, and the shared default instance is built
 * once in the static block.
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

public final class Message$WaveOut$WaveCommand extends
    GeneratedMessageLite
    implements Message$WaveOut$WaveCommandOrBuilder {
  // Use newBuilder() to construct.
  Message$WaveOut$WaveCommand(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Private, so it is reached only from the static block that builds the default instance; it
   * leaves every field at its Java default until initFields runs.
   */
  private Message$WaveOut$WaveCommand(boolean noInit) {}
  
  /**
   * Shared empty message returned by both default-instance getters; it is set in the static block
   * at the end of the class, with every has-bit clear.
   */
  private static final Message$WaveOut$WaveCommand defaultInstance;
  public static Message$WaveOut$WaveCommand getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public Message$WaveOut$WaveCommand getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Starts from the initFields defaults and then reads one tag per loop. A tag is the field number
   * times 8 plus the wire type, so 8 is field 1 as a varint and 16 is field 2 as a varint, while
   * 26, 34 and 42 are fields 3, 4 and 5 as length-delimited messages.
   */
  Message$WaveOut$WaveCommand(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        // Although default is listed first, it only catches tags that no case matches; a tag of 0
        // means the input has ended.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognised fields go to parseUnknownField, and a false return from it ends the
            // loop early without an error.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // A later type value replaces an earlier one, and an unknown number leaves the has-bit
            // untouched. A message whose only type entry is unknown therefore fails isInitialized.
            int rawValue = input.readEnum();
            Message$WaveOut$WaveCommand$Cmd value = Message$WaveOut$WaveCommand$Cmd.valueOf(rawValue);
            // Unknown enum numbers are skipped.
            if (value != null) {
              bitField0_ |= 0x00000001;
              type_ = value;
            }
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            index_ = input.readInt32();
            break;
          }
          case 26: {
            // If field 3 has already appeared, the new copy is merged into the old one instead of
            // replacing it, so fields set in the later copy win and the rest keep their earlier
            // values.
            Message$WaveOut$WaveCommand$PlayWave$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = playWave_.toBuilder();
            }
            playWave_ = (Message$WaveOut$WaveCommand$PlayWave) input.readMessage(Message$WaveOut$WaveCommand$PlayWave.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(playWave_);
              playWave_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            // Same merge-on-repeat rule as field 3, applied to field 4.
            Message$WaveOut$WaveCommand$PlayWaveSimple$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = playWaveSimple_.toBuilder();
            }
            playWaveSimple_ = (Message$WaveOut$WaveCommand$PlayWaveSimple) input.readMessage(Message$WaveOut$WaveCommand$PlayWaveSimple.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(playWaveSimple_);
              playWaveSimple_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          case 42: {
            // Same merge-on-repeat rule, applied to field 5.
            Message$WaveOut$WaveCommand$AddWave$Builder subBuilder = null;
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = addWave_.toBuilder();
            }
            addWave_ = (Message$WaveOut$WaveCommand$AddWave) input.readMessage(Message$WaveOut$WaveCommand$AddWave.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(addWave_);
              addWave_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are rewrapped so that they surface as InvalidProtocolBufferException,
      // with the partial message attached as well.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing succeeded or threw.
      makeExtensionsImmutable();
    }
  }
  
  /**
   * Each parse builds a new message through the stream constructor; the inherited parseFrom
   * methods then reject any result that fails isInitialized.
   */
  public static Parser<Message$WaveOut$WaveCommand> PARSER =
      new AbstractParser<Message$WaveOut$WaveCommand>() {
    public Message$WaveOut$WaveCommand parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Message$WaveOut$WaveCommand(input, extensionRegistry);
    }
  };
  
  @Override
  public Parser<Message$WaveOut$WaveCommand> getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence bits: 0x1 type, 0x2 index, 0x4 playWave, 0x8 playWaveSimple, 0x10 addWave. A clear
   * bit means the field is absent, even when the stored value looks meaningful.
   */
  int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  Message$WaveOut$WaveCommand$Cmd type_;
  @Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public Message$WaveOut$WaveCommand$Cmd getType() {
    return type_;
  }
  
  public static final int INDEX_FIELD_NUMBER = 2;
  int index_;
  @Override
  public boolean hasIndex() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public int getIndex() {
    return index_;
  }
  
  public static final int PLAYWAVE_FIELD_NUMBER = 3;
  Message$WaveOut$WaveCommand$PlayWave playWave_;
  @Override
  public boolean hasPlayWave() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
  public Message$WaveOut$WaveCommand$PlayWave getPlayWave() {
    return playWave_;
  }
  
  public static final int PLAYWAVESIMPLE_FIELD_NUMBER = 4;
  Message$WaveOut$WaveCommand$PlayWaveSimple playWaveSimple_;
  @Override
  public boolean hasPlayWaveSimple() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  @Override
  public Message$WaveOut$WaveCommand$PlayWaveSimple getPlayWaveSimple() {
    return playWaveSimple_;
  }
  
  public static final int ADDWAVE_FIELD_NUMBER = 5;
  Message$WaveOut$WaveCommand$AddWave addWave_;
  @Override
  public boolean hasAddWave() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  @Override
  public Message$WaveOut$WaveCommand$AddWave getAddWave() {
    return addWave_;
  }
  
  /**
   * Sets the values that getters return while a has-bit is clear. It touches no has-bits, so a
   * fresh message reports every field as absent.
   */
  private void initFields() {
    type_ = Message$WaveOut$WaveCommand$Cmd.CLEAR;
    index_ = 0;
    playWave_ = Message$WaveOut$WaveCommand$PlayWave.getDefaultInstance();
    playWaveSimple_ = Message$WaveOut$WaveCommand$PlayWaveSimple.getDefaultInstance();
    addWave_ = Message$WaveOut$WaveCommand$AddWave.getDefaultInstance();
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. Nothing
   * resets it, so the cached answer holds only while the fields stay as they were at the first
   * call.
   */
  private byte memoizedIsInitialized = -1;
  // type and index are required; nested messages must be initialized when present.
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;
    
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasIndex()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Optional nested messages are checked only when present, so an absent one never fails the
    // check.
    if (hasPlayWave()) {
      if (!getPlayWave().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasPlayWaveSimple()) {
      if (!getPlayWaveSimple().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasAddWave()) {
      if (!getAddWave().isInitialized()) {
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
    // Computing the size first fills the memoized sizes of this message and its nested messages,
    // which writeMessage then reads for each length prefix.
    getSerializedSize();
    // Fields are written in field-number order and only when their has-bit is set, so an index of
    // 0 with bit 0x2 set is still written.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, index_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, playWave_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, playWaveSimple_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, addWave_);
    }
  }
  
  /**
   * -1 marks the size as not yet computed; like the initialized cache, it is never cleared.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    // Example: an index of 300 costs 1 tag byte plus 2 varint bytes, 3 in all. A negative index is
    // sign-extended to a 10-byte varint, giving 11 bytes.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt32Size(2, index_);
    }
    // Each nested message costs its tag, a varint length and its own serialized size.
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, playWave_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeMessageSize(4, playWaveSimple_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeMessageSize(5, addWave_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Hands Java serialization to the superclass's replacement object instead of writing these
   * fields directly.
   */
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every parseFrom overload simply forwards to PARSER, so all of them share its parsing and its
   * required-field check.
   */
  public static Message$WaveOut$WaveCommand parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message$WaveOut$WaveCommand parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$WaveOut$WaveCommand parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message$WaveOut$WaveCommand parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$WaveOut$WaveCommand parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$WaveOut$WaveCommand parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes as one message, which lets
   * several messages share one stream.
   */
  public static Message$WaveOut$WaveCommand parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Message$WaveOut$WaveCommand parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$WaveOut$WaveCommand parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Message$WaveOut$WaveCommand parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * Each call returns a fresh builder. newBuilder(prototype) copies the prototype's present fields
   * into it, and toBuilder does the same with this message.
   */
  public static Message$WaveOut$WaveCommand$Builder newBuilder() { return Message$WaveOut$WaveCommand$Builder.create(); }
  @Override
  public Message$WaveOut$WaveCommand$Builder newBuilderForType() { return newBuilder(); }
  public static Message$WaveOut$WaveCommand$Builder newBuilder(Message$WaveOut$WaveCommand prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Message$WaveOut$WaveCommand$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // The no-init constructor followed by initFields yields a message with defaults in every field
    // and no has-bits set.
    defaultInstance = new Message$WaveOut$WaveCommand(true);
    defaultInstance.initFields();
  }
}
