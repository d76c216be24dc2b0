/*
 * Holds a protocol buffers lite message describing a MIDI effect setting: a required effect type,
 * a required int32 trackId and an optional bool enable. Presence is recorded in bits 0x1, 0x2 and
 * 0x4 of bitField0_. The stream constructor fills the fields and their bits from tagged input, and
 * isInitialized checks that both required bits are set. getSerializedSize and writeTo visit the
 * set fields in field-number order, and validity and size are cached once computed, so fields are
 * treated as fixed after construction.
 */
package com.sec.soloist.driver;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Message$MidiEffect extends
    GeneratedMessageLite implements Message$MidiEffectOrBuilder {
  // Use newBuilder() to construct.
  Message$MidiEffect(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Used only for defaultInstance; the static block supplies the field defaults afterwards.
   */
  private Message$MidiEffect(boolean noInit) {}
  
  /**
   * The default has type ARPEGGIATOR, trackId 0 and enable false but no presence bits, so every
   * has method returns false and isInitialized() is false.
   */
  private static final Message$MidiEffect defaultInstance;
  public static Message$MidiEffect getDefaultInstance() {
    return defaultInstance;
  }
  
  @java.lang.Override
  public Message$MidiEffect getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Bit 0x1 is type, 0x2 trackId and 0x4 enable; a set bit means the field was read or assigned,
   * even when its value equals the default.
   */
  int bitField0_;
  // required MidiEffectType type = 1;
  public static final int TYPE_FIELD_NUMBER = 1;
  com.sec.soloist.driver.Message$MidiEffect$MidiEffectType type_;
  @java.lang.Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @java.lang.Override
  public com.sec.soloist.driver.Message$MidiEffect$MidiEffectType getType() {
    return type_;
  }
  
  // required int32 trackId = 2;
  public static final int TRACKID_FIELD_NUMBER = 2;
  int trackId_;
  @java.lang.Override
  public boolean hasTrackId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @java.lang.Override
  public int getTrackId() {
    return trackId_;
  }
  
  // optional bool enable = 3;
  public static final int ENABLE_FIELD_NUMBER = 3;
  boolean enable_;
  @java.lang.Override
  public boolean hasEnable() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * When enable is unset this returns false, the same as an explicit false; hasEnable tells the
   * two apart.
   */
  @java.lang.Override
  public boolean getEnable() {
    return enable_;
  }
  
  /**
   * ARPEGGIATOR is both the default and the only constant, so getType() returns it whether or not
   * type was set.
   */
  private void initFields() {
    type_ = com.sec.soloist.driver.Message$MidiEffect$MidiEffectType.ARPEGGIATOR;
    trackId_ = 0;
    enable_ = false;
  }
  /**
   * -1 means unchecked, 0 means a required field is missing, 1 means complete.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Example: input carrying only trackId sets bit 0x2 alone, so this check fails and 0 is
    // cached.
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTrackId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache before writing; the returned value is not used.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // An enum goes out as its wire number, here 0 for ARPEGGIATOR.
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, trackId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(3, enable_);
    }
  }
  
  /**
   * -1 means not yet computed; nothing resets it, so later field changes would leave a stale size.
   */
  private int memoizedSerializedSize = -1;
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // Example: type ARPEGGIATOR, trackId 3 and enable true cost 2 + 2 + 2 = 6 bytes, each field
    // taking one tag byte and one value byte.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, trackId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(3, enable_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization is routed through the superclass's replacement object.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Each parse overload hands its input to PARSER and casts the raw result; the delimited forms
   * first read a varint length prefix.
   */
  public static com.sec.soloist.driver.Message$MidiEffect parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$MidiEffect) PARSER.parseFrom(data);
  }
  public static com.sec.soloist.driver.Message$MidiEffect parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$MidiEffect) PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.sec.soloist.driver.Message$MidiEffect parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$MidiEffect) PARSER.parseFrom(data);
  }
  public static com.sec.soloist.driver.Message$MidiEffect parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$MidiEffect) PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.sec.soloist.driver.Message$MidiEffect parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$MidiEffect) PARSER.parseFrom(input);
  }
  public static com.sec.soloist.driver.Message$MidiEffect parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$MidiEffect) PARSER.parseFrom(input, extensionRegistry);
  }
  public static com.sec.soloist.driver.Message$MidiEffect parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$MidiEffect) PARSER.parseDelimitedFrom(input);
  }
  public static com.sec.soloist.driver.Message$MidiEffect parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$MidiEffect) PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static com.sec.soloist.driver.Message$MidiEffect parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$MidiEffect) PARSER.parseFrom(input);
  }
  public static com.sec.soloist.driver.Message$MidiEffect parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (Message$MidiEffect) PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Message$MidiEffect$Builder newBuilder() { return Message$MidiEffect$Builder.create(); }
  @java.lang.Override
  public Message$MidiEffect$Builder newBuilderForType() { return newBuilder(); }
  /**
   * newBuilder(prototype) and toBuilder start from an empty builder and merge the given message's
   * fields into it.
   */
  public static Message$MidiEffect$Builder newBuilder(com.sec.soloist.driver.Message$MidiEffect prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Message$MidiEffect$Builder toBuilder() { return newBuilder(this); }
  
  
  static {
    // The no-init constructor skips defaults, so initFields must follow before the instance is
    // handed out.
    defaultInstance = new Message$MidiEffect(true);
    defaultInstance.initFields();
  }
  
  Message$MidiEffect(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults first, so absent fields keep them without their presence bits.
    initFields();
    boolean done = false;
    try {
      boolean done1 = false;
      while (!done) {
        // A tag is (field number << 3) | wire type; 0 signals end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done1 = true;
            break;
          default: {
            // Unknown fields are skipped; a false return, as for an end-group tag, ends the loop.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done1 = true;
            }
            break;
          }
          case 8: {
            // Tag 8 is field 1 as a varint. A number valueOf does not know, such as 7, returns
            // null and is dropped: neither type_ nor bit 0x1 changes, so a message whose only type
            // entry was unknown fails isInitialized.
            int rawValue = input.readEnum();
            com.sec.soloist.driver.Message$MidiEffect$MidiEffectType value = com.sec.soloist.driver.Message$MidiEffect$MidiEffectType.valueOf(rawValue);
            if (value != null) {
              bitField0_ |= 0x00000001;
              type_ = value;
            }
            break;
          }
          case 16: {
            // Tag 16 is field 2 and tag 24 is field 3, both varints ((2 << 3) | 0 and (3 << 3) |
            // 0); a repeated occurrence overwrites the earlier one, so the last wins.
            bitField0_ |= 0x00000002;
            trackId_ = input.readInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            enable_ = input.readBool();
            break;
          }
        }
        done = done1;
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception for inspection.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped so callers see one exception type.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  /**
   * Shared parser behind every static parse method and getParserForType.
   */
  public static Parser PARSER = new Message$MidiEffect$1();
  
  @java.lang.Override
  public Parser getParserForType() {
    return PARSER;
  }
  
}
