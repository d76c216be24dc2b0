/*
 * Holds the nine fields of a Synth message: a required command type, six optional ints, an
 * optional preset path and a repeated list of parameters entries. It assembles them into a message
 * with buildPartial or build. Bits 0x1 through 0x80 of bitField0_ mark presence of the eight
 * singular fields, in declaration order. Bit 0x100 means something else: it says param_ is a
 * private ArrayList this builder may change, rather than an empty, wrapped or borrowed list.
 * ensureParamIsMutable copies the list before writes. buildPartial wraps the list read-only and
 * clears that bit, and mergeFrom may adopt another message's list directly. presetPath_ holds
 * either a String or a ByteString and is converted by whichever getter asks.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Message$Synth, in the generated protobuf 2.5 lite style.
 */
public final class Message$Synth$Builder extends
    GeneratedMessageLite.Builder<Message$Synth, Message$Synth$Builder>
    implements Message$SynthOrBuilder {
  // Construct using Message$Synth.newBuilder()
  private Message$Synth$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Synth$Builder create() {
    return new Message$Synth$Builder();
  }

  /**
   * Also puts param_ back to the shared empty list and clears the 0x100 bit, so the next add makes
   * a fresh ArrayList instead of writing into the shared one.
   */
  public Message$Synth$Builder clear() {
    super.clear();
    type_ = Message$Synth$Cmd.CREATE_SYNTH;
    bitField0_ = (bitField0_ & ~0x00000001);
    trackId_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    ch_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    synthType_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    routerType_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    bank_ = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    preset_ = 0;
    bitField0_ = (bitField0_ & ~0x00000040);
    presetPath_ = "";
    bitField0_ = (bitField0_ & ~0x00000080);
    param_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  /**
   * Round-trips through buildPartial, which also hands the param list to the copy read-only; both
   * builders then copy on their next list write.
   */
  public Message$Synth$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Synth getDefaultInstanceForType() {
    return Message$Synth.getDefaultInstance();
  }

  /**
   * Fails unless the built message reports itself complete; for this builder that check requires
   * type to have been set.
   */
  public Message$Synth build() {
    Message$Synth result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Singular values are copied unconditionally, with only their set bits carried into the message.
   * Example: with only setType and setBank called, to_bitField0_ is 0x21.
   */
  public Message$Synth buildPartial() {
    Message$Synth result = new Message$Synth(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.trackId_ = trackId_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.ch_ = ch_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.synthType_ = synthType_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.routerType_ = routerType_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.bank_ = bank_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.preset_ = preset_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.presetPath_ = presetPath_;
    // Before handing param_ to the message, it is wrapped read-only and the builder drops its
    // mutable bit. The message then cannot be changed through this builder, because any later list
    // write here first copies the list. Bit 0x100 never goes into to_bitField0_, since it is not a
    // presence flag.
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      param_ = Collections.unmodifiableList(param_);
      bitField0_ = (bitField0_ & ~0x00000100);
    }
    result.param_ = param_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * Singular fields present in other overwrite this builder's values. presetPath_ is copied raw,
   * keeping its String or ByteString form. The param list is appended, not replaced: for example,
   * [a] merged with [b, c] gives [a, b, c].
   */
  public Message$Synth$Builder mergeFrom(Message$Synth other) {
    if (other == Message$Synth.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasTrackId()) {
      setTrackId(other.getTrackId());
    }
    if (other.hasCh()) {
      setCh(other.getCh());
    }
    if (other.hasSynthType()) {
      setSynthType(other.getSynthType());
    }
    if (other.hasRouterType()) {
      setRouterType(other.getRouterType());
    }
    if (other.hasBank()) {
      setBank(other.getBank());
    }
    if (other.hasPreset()) {
      setPreset(other.getPreset());
    }
    if (other.hasPresetPath()) {
      bitField0_ |= 0x00000080;
      presetPath_ = other.presetPath_;
      
    }
    if (!other.param_.isEmpty()) {
      // When this list is empty, other's list is adopted by reference and the mutable bit is
      // cleared, so the first later write copies it and other's list is never changed from here.
      if (param_.isEmpty()) {
        param_ = other.param_;
        bitField0_ = (bitField0_ & ~0x00000100);
      } else {
        ensureParamIsMutable();
        param_.addAll(other.param_);
      }
      
    }
    return this;
  }

  /**
   * Only the type bit is checked here; the param entries are not inspected.
   */
  public final boolean isInitialized() {
    if (!hasType()) {
      
      return false;
    }
    return true;
  }

  /**
   * Fields parsed before an InvalidProtocolBufferException are still merged, because the merge
   * sits in finally; the exception is then rethrown.
   */
  public Message$Synth$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Synth parsedMessage = null;
    try {
      parsedMessage = (Message$Synth) Message$Synth.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Synth) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits 0x1–0x80 plus the list-ownership bit 0x100; see ensureParamIsMutable.
   */
  private int bitField0_;

  // required Message$Synth$Cmd = 1;
  private Message$Synth$Cmd type_ = Message$Synth$Cmd.CREATE_SYNTH;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$Synth$Cmd getType() {
    return type_;
  }
  /**
   * Null is rejected. Setting the type is the one step needed before build succeeds.
   */
  public Message$Synth$Builder setType(Message$Synth$Cmd value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  /**
   * Resets to CREATE_SYNTH and clears the bit, so build fails again until setType is called, even
   * though getType still returns a value.
   */
  public Message$Synth$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$Synth$Cmd.CREATE_SYNTH;
    
    return this;
  }

  // optional int32 = 2;
  private int trackId_ ;
  public boolean hasTrackId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getTrackId() {
    return trackId_;
  }
  /**
   * Any int is stored, including 0 and negatives; the presence bit is set regardless of value. The
   * same holds for the other int setters below.
   */
  public Message$Synth$Builder setTrackId(int value) {
    bitField0_ |= 0x00000002;
    trackId_ = value;
    
    return this;
  }
  public Message$Synth$Builder clearTrackId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    trackId_ = 0;
    
    return this;
  }

  // optional int32 = 3;
  private int ch_ ;
  public boolean hasCh() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getCh() {
    return ch_;
  }
  public Message$Synth$Builder setCh(int value) {
    bitField0_ |= 0x00000004;
    ch_ = value;
    
    return this;
  }
  public Message$Synth$Builder clearCh() {
    bitField0_ = (bitField0_ & ~0x00000004);
    ch_ = 0;
    
    return this;
  }

  // optional int32 = 4;
  private int synthType_ ;
  public boolean hasSynthType() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getSynthType() {
    return synthType_;
  }
  public Message$Synth$Builder setSynthType(int value) {
    bitField0_ |= 0x00000008;
    synthType_ = value;
    
    return this;
  }
  public Message$Synth$Builder clearSynthType() {
    bitField0_ = (bitField0_ & ~0x00000008);
    synthType_ = 0;
    
    return this;
  }

  // optional int32 = 5;
  private int routerType_ ;
  public boolean hasRouterType() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getRouterType() {
    return routerType_;
  }
  public Message$Synth$Builder setRouterType(int value) {
    bitField0_ |= 0x00000010;
    routerType_ = value;
    
    return this;
  }
  public Message$Synth$Builder clearRouterType() {
    bitField0_ = (bitField0_ & ~0x00000010);
    routerType_ = 0;
    
    return this;
  }

  // optional int32 = 6;
  private int bank_ ;
  public boolean hasBank() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getBank() {
    return bank_;
  }
  public Message$Synth$Builder setBank(int value) {
    bitField0_ |= 0x00000020;
    bank_ = value;
    
    return this;
  }
  public Message$Synth$Builder clearBank() {
    bitField0_ = (bitField0_ & ~0x00000020);
    bank_ = 0;
    
    return this;
  }

  // optional int32 = 7;
  private int preset_ ;
  public boolean hasPreset() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getPreset() {
    return preset_;
  }
  public Message$Synth$Builder setPreset(int value) {
    bitField0_ |= 0x00000040;
    preset_ = value;
    
    return this;
  }
  public Message$Synth$Builder clearPreset() {
    bitField0_ = (bitField0_ & ~0x00000040);
    preset_ = 0;
    
    return this;
  }

  // optional string = 8;
  private Object presetPath_ = "";
  public boolean hasPresetPath() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  /**
   * When the field holds a ByteString, it is decoded as UTF-8 once and the String is cached back
   * into presetPath_, so later calls skip decoding.
   */
  public String getPresetPath() {
    Object ref = presetPath_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      presetPath_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * The mirror of getPresetPath: a stored String is encoded to UTF-8 once and the ByteString is
   * cached in its place.
   */
  public ByteString
      getPresetPathBytes() {
    Object ref = presetPath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      presetPath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Null is rejected; the value is stored as a String and marked present.
   */
  public Message$Synth$Builder setPresetPath(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
    presetPath_ = value;
    
    return this;
  }
  /**
   * The default is taken from the message's default instance, so builder and message agree on what
   * an unset path reads as.
   */
  public Message$Synth$Builder clearPresetPath() {
    bitField0_ = (bitField0_ & ~0x00000080);
    presetPath_ = Message$Synth.getDefaultInstance().getPresetPath();
    
    return this;
  }
  /**
   * Bytes are stored as given. Decoding happens only when getPresetPath is first called.
   */
  public Message$Synth$Builder setPresetPathBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
    presetPath_ = value;
    
    return this;
  }

  // repeated Message$Synth$parameters = 9;
  private List<Message$Synth$parameters> param_ =
    Collections.emptyList();
  /**
   * Copy-on-write guard. While bit 0x100 is clear, param_ may be the shared empty list, a
   * read-only wrapper from buildPartial, or another message's list adopted by mergeFrom. So it is
   * copied into a new ArrayList before any change. While the bit stays set, writes go straight to
   * the same list.
   */
  private void ensureParamIsMutable() {
    if (!((bitField0_ & 0x00000100) == 0x00000100)) {
      param_ = new ArrayList<Message$Synth$parameters>(param_);
      bitField0_ |= 0x00000100;
     }
  }

  /**
   * Returns a read-only view, so callers cannot change the list without going through
   * ensureParamIsMutable.
   */
  public List<Message$Synth$parameters>
      getParamList() {
    return Collections.unmodifiableList(param_);
  }
  public int getParamCount() {
    return param_.size();
  }
  /**
   * An index outside 0..getParamCount()-1 throws from the underlying list.
   */
  public Message$Synth$parameters getParam(int index) {
    return param_.get(index);
  }
  /**
   * Replaces an existing entry only; the list never grows here. Null entries are rejected.
   */
  public Message$Synth$Builder setParam(
      int index, Message$Synth$parameters value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureParamIsMutable();
    param_.set(index, value);
    
    return this;
  }
  public Message$Synth$Builder addParam(Message$Synth$parameters value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureParamIsMutable();
    param_.add(value);
    
    return this;
  }
  /**
   * Calls build on the given builder; if that throws, the exception propagates and no entry is
   * added.
   */
  public Message$Synth$Builder addParam(
      Message$Synth$parameters$Builder builderForValue) {
    ensureParamIsMutable();
    param_.add(builderForValue.build());

    return this;
  }
  /**
   * Makes the list writable first, then lets the library helper append each element of values in
   * order.
   */
  public Message$Synth$Builder addAllParam(
      Iterable<? extends Message$Synth$parameters> values) {
    ensureParamIsMutable();
    GeneratedMessageLite.Builder.addAll(values, param_);
    
    return this;
  }
  /**
   * Drops all entries by pointing back at the shared empty list rather than clearing it, so a list
   * already handed to a built message is left intact.
   */
  public Message$Synth$Builder clearParam() {
    param_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000100);
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Synth)
}
