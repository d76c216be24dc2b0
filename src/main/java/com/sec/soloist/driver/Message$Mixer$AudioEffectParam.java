/*
 * Carries four required fields, an integer id, an EffectType enum and two integer levels, as a
 * protobuf-lite message with wire-format conversion. Input bytes go through the static parseFrom
 * overloads to PARSER. Its parsePartialFrom runs the stream constructor, which fills the fields
 * and marks each arrival with one bit of bitField0_. isInitialized, getSerializedSize and writeTo
 * all read those bits, and writeTo first fills the size cache that getSerializedSize keeps.
 * Builders from newBuilder or toBuilder produce changed copies, and getDefaultInstance returns a
 * shared instance with no field marked present.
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

/**
 * Protobuf type {@code Mixer.AudioEffectParam}
 */
public final class Message$Mixer$AudioEffectParam extends
    GeneratedMessageLite implements Message$Mixer$AudioEffectParamOrBuilder {
  // Use AudioEffectParam.newBuilder() to construct.
  Message$Mixer$AudioEffectParam(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Skips all setup; within this class only the static block uses it, and that block then calls
   * initFields.
   */
  private Message$Mixer$AudioEffectParam(boolean noInit) {}
  
  private static final Message$Mixer$AudioEffectParam defaultInstance;
  public static Message$Mixer$AudioEffectParam getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public Message$Mixer$AudioEffectParam getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  Message$Mixer$AudioEffectParam(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults go in first: 0 for the three integers and EFFECT_DRY for eid, each with its
    // presence bit clear.
    initFields();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Each tag is the field number shifted left by 3, plus wire type 0 (varint), so 8, 16, 24
        // and 32 are fields 1 to 4. A tag of 0 marks the end of input.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are skipped, and an end-group tag, for which parseUnknownField
            // returns false, stops parsing.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // When a field occurs more than once, each read overwrites the earlier value, so the
            // last one wins.
            bitField0_ |= 0x00000001;
            id_ = input.readInt32();
            break;
          }
          case 16: {
            // readEnum yields the raw number, and valueOf returns null for a number this enum does
            // not define. In that case eid_ and bit 0x2 are left untouched and the value is
            // dropped, so a message whose only eid was unknown fails isInitialized.
            int rawValue = input.readEnum();
            Message$Mixer$EffectType value = Message$Mixer$EffectType.valueOf(rawValue);
            if (value != null) {
              bitField0_ |= 0x00000002;
              eid_ = value;
            }
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            inLevel_ = input.readInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            outLevel_ = input.readInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the fields read so far to the exception as the unfinished message.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Non-protobuf I/O errors are rewrapped with the same partial message attached.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  
  /**
   * parsePartialFrom leaves required fields unchecked, while the AbstractParser parseFrom methods
   * reject input that is missing any of the four fields.
   */
  public static Parser PARSER =
      new AbstractParser() {
    public Message$Mixer$AudioEffectParam parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Message$Mixer$AudioEffectParam(input, extensionRegistry);
    }
  };
  
  @Override
  public Parser getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence bits are 0x1 for id, 0x2 for eid, 0x4 for in_level and 0x8 for out_level.
   */
  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  int id_;
  /**
   * <code>required int32 id = 1;</code>
   */
  @Override
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required int32 id = 1;</code>
   */
  @Override
  public int getId() {
    return id_;
  }
  
  public static final int EID_FIELD_NUMBER = 2;
  Message$Mixer$EffectType eid_;
  /**
   * <code>required .Mixer.EffectType eid = 2;</code>
   */
  @Override
  public boolean hasEid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required .Mixer.EffectType eid = 2;</code>
   */
  @Override
  public Message$Mixer$EffectType getEid() {
    return eid_;
  }
  
  public static final int INLEVEL_FIELD_NUMBER = 3;
  int inLevel_;
  /**
   * <code>required int32 in_level = 3;</code>
   */
  @Override
  public boolean hasInLevel() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>required int32 in_level = 3;</code>
   */
  @Override
  public int getInLevel() {
    return inLevel_;
  }
  
  public static final int OUTLEVEL_FIELD_NUMBER = 4;
  int outLevel_;
  /**
   * <code>required int32 out_level = 4;</code>
   */
  @Override
  public boolean hasOutLevel() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * <code>required int32 out_level = 4;</code>
   */
  @Override
  public int getOutLevel() {
    return outLevel_;
  }
  
  private void initFields() {
    id_ = 0;
    eid_ = Message$Mixer$EffectType.EFFECT_DRY;
    inLevel_ = 0;
    outLevel_ = 0;
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Checks run in field order and stop at the first missing field. All four must be present, so
    // a message with only id, eid and in_level set fails at the out_level check and caches 0.
    if (!hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasEid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasInLevel()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasOutLevel()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the size first; the writes below do not use the returned value.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // Writes the enum's protobuf number from getNumber, not its Java ordinal.
      output.writeEnum(2, eid_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, inLevel_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, outLevel_);
    }
  }
  
  /**
   * A value of -1 means the size has not been computed yet.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // Take id 3, in_level 50, out_level 100 and an eid whose number is below 128. Each field costs
    // a tag byte plus a one-byte varint, which gives 8 bytes in all. An out_level of 200 needs a
    // two-byte varint, which raises the total to 9.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // Enum numbers are sized like int32 varints, so a negative number would take 10 bytes plus
      // the tag byte.
      size += CodedOutputStream
        .computeEnumSize(2, eid_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeInt32Size(3, inLevel_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeInt32Size(4, outLevel_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Message$Mixer$AudioEffectParam parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioEffectParam)PARSER.parseFrom(data);
  }
  public static Message$Mixer$AudioEffectParam parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioEffectParam)PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Mixer$AudioEffectParam parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioEffectParam)PARSER.parseFrom(data);
  }
  public static Message$Mixer$AudioEffectParam parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioEffectParam)PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message$Mixer$AudioEffectParam parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioEffectParam)PARSER.parseFrom(input);
  }
  public static Message$Mixer$AudioEffectParam parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioEffectParam)PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Expects a varint length prefix ahead of the body, which lets several messages share one
   * stream.
   */
  public static Message$Mixer$AudioEffectParam parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioEffectParam)PARSER.parseDelimitedFrom(input);
  }
  public static Message$Mixer$AudioEffectParam parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioEffectParam)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Message$Mixer$AudioEffectParam parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioEffectParam)PARSER.parseFrom(input);
  }
  public static Message$Mixer$AudioEffectParam parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Message$Mixer$AudioEffectParam)PARSER.parseFrom(input, extensionRegistry);
  }
  public static Message$Mixer$AudioEffectParam$Builder newBuilder() { return Message$Mixer$AudioEffectParam$Builder.create(); }
  @Override
  public Message$Mixer$AudioEffectParam$Builder newBuilderForType() { return newBuilder(); }
  public static Message$Mixer$AudioEffectParam$Builder newBuilder(Message$Mixer$AudioEffectParam prototype) {
    // Starts a fresh builder and merges the prototype's fields into it.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Message$Mixer$AudioEffectParam$Builder toBuilder() { return newBuilder(this); }
  
  static {
    // The default instance has every presence bit clear, so isInitialized on it returns false, and
    // getEid returns EFFECT_DRY.
    defaultInstance = new Message$Mixer$AudioEffectParam(true);
    defaultInstance.initFields();
  }
}
