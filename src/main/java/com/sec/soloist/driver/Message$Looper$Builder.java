/*
 * Collects up to fourteen optional fields of a looper command and produces an immutable message
 * from them; the fields are ints, booleans, a command enum and nested messages. Bits 0x1 through
 * 0x2000 of bitField0_ record which fields were set, in field order. buildPartial copies that mask
 * bit for bit to the message, along with every field value, set or not. Nested message fields can
 * be set whole, built from their own builders, or merged field by field into an existing value.
 * Merging from a message or a stream goes through mergeFrom(Message$Looper), which applies only
 * the fields the other message has.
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
 * Builder of Message$Looper, in the generated protobuf 2.5 lite style.
 */
public final class Message$Looper$Builder extends
    GeneratedMessageLite.Builder<Message$Looper, Message$Looper$Builder>
    implements Message$LooperOrBuilder {
  // Construct using Message$Looper.newBuilder()
  private Message$Looper$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Looper$Builder create() {
    return new Message$Looper$Builder();
  }

  public Message$Looper$Builder clear() {
    super.clear();
    // type_ goes back to CREATE_INSTANCE, so getType still reports that value even though hasType
    // is now false.
    type_ = Message$Looper$Cmd.CREATE_INSTANCE;
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    // Nested fields return to their types' shared default instances, which the merge methods treat
    // as having nothing to merge into.
    createInstance_ = Message$Looper$CreateInstance.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    slotCommand_ = Message$Looper$SlotCommand.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000008);
    parameterChange_ = Message$ParameterChange.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000010);
    stutterOnOff_ = false;
    bitField0_ = (bitField0_ & ~0x00000020);
    stutterParameterChange_ = Message$StutterParameterChange.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000040);
    scratchVelocity_ = 0;
    bitField0_ = (bitField0_ & ~0x00000080);
    batchCommand_ = Message$Looper$Batch.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000100);
    bpm_ = 0;
    bitField0_ = (bitField0_ & ~0x00000200);
    enableTransportSync_ = false;
    bitField0_ = (bitField0_ & ~0x00000400);
    preview_ = Message$Preview.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000800);
    slotsCount_ = 0;
    bitField0_ = (bitField0_ & ~0x00001000);
    enabled_ = false;
    bitField0_ = (bitField0_ & ~0x00002000);
    return this;
  }

  public Message$Looper$Builder clone() {
    // Nested messages are shared by reference between this builder and the clone; replacing one in
    // either builder leaves the other unaffected.
    return create().mergeFrom(buildPartial());
  }

  public Message$Looper getDefaultInstanceForType() {
    return Message$Looper.getDefaultInstance();
  }

  public Message$Looper build() {
    Message$Looper result = buildPartial();
    // This builder's isInitialized always returns true, but this check runs on the built message,
    // whose own rule decides whether the exception is thrown.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Looper buildPartial() {
    Message$Looper result = new Message$Looper(this);
    // Snapshot and result mask start apart so only set fields are marked. After setId(5) and
    // setBpm(120) the mask is 0x2 | 0x200 = 0x202, and the message gets 0x202 plus default values
    // for the other twelve fields.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Each value is copied whether set or not; the mask alone tells the message which fields are
    // present.
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.createInstance_ = createInstance_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.slotCommand_ = slotCommand_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.parameterChange_ = parameterChange_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.stutterOnOff_ = stutterOnOff_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.stutterParameterChange_ = stutterParameterChange_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.scratchVelocity_ = scratchVelocity_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    // Nested messages are passed by reference, so the built message and this builder hold the same
    // nested instances.
    result.batchCommand_ = batchCommand_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.bpm_ = bpm_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.enableTransportSync_ = enableTransportSync_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.preview_ = preview_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.slotsCount_ = slotsCount_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.enabled_ = enabled_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Looper$Builder mergeFrom(Message$Looper other) {
    // Identity comparison: a distinct but empty message still goes through every check below,
    // which then change nothing.
    if (other == Message$Looper.getDefaultInstance()) return this;
    // Scalars and the enum are overwritten only when set in other. A set value of 0 or false does
    // replace this builder's value, while an unset field leaves it alone.
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasId()) {
      setId(other.getId());
    }
    // Nested fields are merged into any existing value rather than replaced; see
    // mergeCreateInstance.
    if (other.hasCreateInstance()) {
      mergeCreateInstance(other.getCreateInstance());
    }
    if (other.hasSlotCommand()) {
      mergeSlotCommand(other.getSlotCommand());
    }
    if (other.hasParameterChange()) {
      mergeParameterChange(other.getParameterChange());
    }
    if (other.hasStutterOnOff()) {
      setStutterOnOff(other.getStutterOnOff());
    }
    if (other.hasStutterParameterChange()) {
      mergeStutterParameterChange(other.getStutterParameterChange());
    }
    if (other.hasScratchVelocity()) {
      setScratchVelocity(other.getScratchVelocity());
    }
    if (other.hasBatchCommand()) {
      mergeBatchCommand(other.getBatchCommand());
    }
    if (other.hasBpm()) {
      setBpm(other.getBpm());
    }
    if (other.hasEnableTransportSync()) {
      setEnableTransportSync(other.getEnableTransportSync());
    }
    if (other.hasPreview()) {
      mergePreview(other.getPreview());
    }
    if (other.hasSlotsCount()) {
      setSlotsCount(other.getSlotsCount());
    }
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Reports true whatever is set; nested messages, such as a batch holding swaps without toPlay,
    // are not inspected here.
    return true;
  }

  public Message$Looper$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Looper parsedMessage = null;
    try {
      // Parsing does not check required fields of nested messages, so an incomplete batch swap can
      // arrive this way.
      parsedMessage = (Message$Looper) Message$Looper.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Looper) e.getUnfinishedMessage();
      throw e;
    } finally {
      // Fields read before a parse error are merged from the unfinished message and stay in this
      // builder after the exception is rethrown.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit n marks field n+1 as set, from 0x1 for type through 0x2000 for enabled; clear,
   * buildPartial and the has methods all use this order.
   */
  private int bitField0_;

  // optional Message$Looper$Cmd = 1;
  private Message$Looper$Cmd type_ = Message$Looper$Cmd.CREATE_INSTANCE;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$Looper$Cmd getType() {
    return type_;
  }
  public Message$Looper$Builder setType(Message$Looper$Cmd value) {
    // A null enum is refused before the presence bit is touched, so a failed call leaves the
    // builder as it was.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$Looper$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Clearing restores CREATE_INSTANCE, the same value an unset field reports.
    type_ = Message$Looper$Cmd.CREATE_INSTANCE;
    
    return this;
  }

  // optional int32 = 2;
  private int id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getId() {
    return id_;
  }
  public Message$Looper$Builder setId(int value) {
    // Any int, 0 included, marks the field present.
    bitField0_ |= 0x00000002;
    id_ = value;
    
    return this;
  }
  public Message$Looper$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    id_ = 0;
    
    return this;
  }

  // optional Message$Looper$CreateInstance = 3;
  private Message$Looper$CreateInstance createInstance_ = Message$Looper$CreateInstance.getDefaultInstance();
  public boolean hasCreateInstance() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Message$Looper$CreateInstance getCreateInstance() {
    return createInstance_;
  }
  public Message$Looper$Builder setCreateInstance(Message$Looper$CreateInstance value) {
    if (value == null) {
      throw new NullPointerException();
    }
    createInstance_ = value;

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Looper$Builder setCreateInstance(
      Message$Looper$CreateInstance$Builder builderForValue) {
    // build() on the nested builder throws if that message fails its check, and this field and its
    // bit then stay unchanged. Changes made to the nested builder afterwards do not reach the
    // stored message.
    createInstance_ = builderForValue.build();

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Looper$Builder mergeCreateInstance(Message$Looper$CreateInstance value) {
    // Merges field by field only when a value is already set and is not the shared default;
    // otherwise the argument simply replaces the field. The merged copy comes from buildPartial,
    // so its required fields are not checked. In both branches the presence bit ends up set.
    if (((bitField0_ & 0x00000004) == 0x00000004) &&
        createInstance_ != Message$Looper$CreateInstance.getDefaultInstance()) {
      createInstance_ =
        Message$Looper$CreateInstance.newBuilder(createInstance_).mergeFrom(value).buildPartial();
    } else {
      createInstance_ = value;
    }

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Looper$Builder clearCreateInstance() {
    createInstance_ = Message$Looper$CreateInstance.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  // optional Message$Looper$SlotCommand = 4;
  private Message$Looper$SlotCommand slotCommand_ = Message$Looper$SlotCommand.getDefaultInstance();
  public boolean hasSlotCommand() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Message$Looper$SlotCommand getSlotCommand() {
    return slotCommand_;
  }
  public Message$Looper$Builder setSlotCommand(Message$Looper$SlotCommand value) {
    if (value == null) {
      throw new NullPointerException();
    }
    slotCommand_ = value;

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Looper$Builder setSlotCommand(
      Message$Looper$SlotCommand$Builder builderForValue) {
    slotCommand_ = builderForValue.build();

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Looper$Builder mergeSlotCommand(Message$Looper$SlotCommand value) {
    // Same rule as mergeCreateInstance: merge into an existing non-default value, otherwise take
    // the argument as is.
    if (((bitField0_ & 0x00000008) == 0x00000008) &&
        slotCommand_ != Message$Looper$SlotCommand.getDefaultInstance()) {
      slotCommand_ =
        Message$Looper$SlotCommand.newBuilder(slotCommand_).mergeFrom(value).buildPartial();
    } else {
      slotCommand_ = value;
    }

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Looper$Builder clearSlotCommand() {
    slotCommand_ = Message$Looper$SlotCommand.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  // optional Message$ParameterChange = 5;
  private Message$ParameterChange parameterChange_ = Message$ParameterChange.getDefaultInstance();
  public boolean hasParameterChange() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Message$ParameterChange getParameterChange() {
    return parameterChange_;
  }
  public Message$Looper$Builder setParameterChange(Message$ParameterChange value) {
    if (value == null) {
      throw new NullPointerException();
    }
    parameterChange_ = value;

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Looper$Builder setParameterChange(
      Message$ParameterChange$Builder builderForValue) {
    parameterChange_ = builderForValue.build();

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Looper$Builder mergeParameterChange(Message$ParameterChange value) {
    // Same merge-or-replace rule as the other nested fields.
    if (((bitField0_ & 0x00000010) == 0x00000010) &&
        parameterChange_ != Message$ParameterChange.getDefaultInstance()) {
      parameterChange_ =
        Message$ParameterChange.newBuilder(parameterChange_).mergeFrom(value).buildPartial();
    } else {
      parameterChange_ = value;
    }

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Looper$Builder clearParameterChange() {
    parameterChange_ = Message$ParameterChange.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  // optional bool = 6;
  private boolean stutterOnOff_ ;
  public boolean hasStutterOnOff() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public boolean getStutterOnOff() {
    return stutterOnOff_;
  }
  public Message$Looper$Builder setStutterOnOff(boolean value) {
    // Setting false still marks the field present, unlike clearStutterOnOff.
    bitField0_ |= 0x00000020;
    stutterOnOff_ = value;
    
    return this;
  }
  public Message$Looper$Builder clearStutterOnOff() {
    bitField0_ = (bitField0_ & ~0x00000020);
    stutterOnOff_ = false;
    
    return this;
  }

  // optional Message$StutterParameterChange = 7;
  private Message$StutterParameterChange stutterParameterChange_ = Message$StutterParameterChange.getDefaultInstance();
  public boolean hasStutterParameterChange() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public Message$StutterParameterChange getStutterParameterChange() {
    return stutterParameterChange_;
  }
  public Message$Looper$Builder setStutterParameterChange(Message$StutterParameterChange value) {
    if (value == null) {
      throw new NullPointerException();
    }
    stutterParameterChange_ = value;

    bitField0_ |= 0x00000040;
    return this;
  }
  public Message$Looper$Builder setStutterParameterChange(
      Message$StutterParameterChange$Builder builderForValue) {
    stutterParameterChange_ = builderForValue.build();

    bitField0_ |= 0x00000040;
    return this;
  }
  public Message$Looper$Builder mergeStutterParameterChange(Message$StutterParameterChange value) {
    // Same merge-or-replace rule; a merged copy is built with buildPartial and is not checked.
    if (((bitField0_ & 0x00000040) == 0x00000040) &&
        stutterParameterChange_ != Message$StutterParameterChange.getDefaultInstance()) {
      stutterParameterChange_ =
        Message$StutterParameterChange.newBuilder(stutterParameterChange_).mergeFrom(value).buildPartial();
    } else {
      stutterParameterChange_ = value;
    }

    bitField0_ |= 0x00000040;
    return this;
  }
  public Message$Looper$Builder clearStutterParameterChange() {
    stutterParameterChange_ = Message$StutterParameterChange.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }

  // optional int32 = 8;
  private int scratchVelocity_ ;
  public boolean hasScratchVelocity() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getScratchVelocity() {
    return scratchVelocity_;
  }
  public Message$Looper$Builder setScratchVelocity(int value) {
    bitField0_ |= 0x00000080;
    scratchVelocity_ = value;
    
    return this;
  }
  public Message$Looper$Builder clearScratchVelocity() {
    bitField0_ = (bitField0_ & ~0x00000080);
    scratchVelocity_ = 0;
    
    return this;
  }

  // optional Message$Looper$Batch = 9;
  private Message$Looper$Batch batchCommand_ = Message$Looper$Batch.getDefaultInstance();
  public boolean hasBatchCommand() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public Message$Looper$Batch getBatchCommand() {
    return batchCommand_;
  }
  public Message$Looper$Builder setBatchCommand(Message$Looper$Batch value) {
    if (value == null) {
      throw new NullPointerException();
    }
    batchCommand_ = value;

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Looper$Builder setBatchCommand(
      Message$Looper$Batch$Builder builderForValue) {
    // The batch builder's build() throws if the batch fails its own initialization check. Passing
    // a finished message to the other overload, or merging, skips any check here.
    batchCommand_ = builderForValue.build();

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Looper$Builder mergeBatchCommand(Message$Looper$Batch value) {
    // A set, non-default batch is rebuilt from a builder seeded with it, so the merged play, stop
    // and swap lists are appended after the existing entries, not replaced.
    if (((bitField0_ & 0x00000100) == 0x00000100) &&
        batchCommand_ != Message$Looper$Batch.getDefaultInstance()) {
      batchCommand_ =
        Message$Looper$Batch.newBuilder(batchCommand_).mergeFrom(value).buildPartial();
    } else {
      batchCommand_ = value;
    }

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Looper$Builder clearBatchCommand() {
    batchCommand_ = Message$Looper$Batch.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  // optional int32 = 10;
  private int bpm_ ;
  public boolean hasBpm() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public int getBpm() {
    return bpm_;
  }
  public Message$Looper$Builder setBpm(int value) {
    // No range check is applied: any int, negative or 0, is stored and marked present.
    bitField0_ |= 0x00000200;
    bpm_ = value;
    
    return this;
  }
  public Message$Looper$Builder clearBpm() {
    bitField0_ = (bitField0_ & ~0x00000200);
    bpm_ = 0;
    
    return this;
  }

  // optional bool = 11;
  private boolean enableTransportSync_ ;
  public boolean hasEnableTransportSync() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public boolean getEnableTransportSync() {
    return enableTransportSync_;
  }
  public Message$Looper$Builder setEnableTransportSync(boolean value) {
    bitField0_ |= 0x00000400;
    enableTransportSync_ = value;
    
    return this;
  }
  public Message$Looper$Builder clearEnableTransportSync() {
    bitField0_ = (bitField0_ & ~0x00000400);
    enableTransportSync_ = false;
    
    return this;
  }

  // optional Message$Preview = 12;
  private Message$Preview preview_ = Message$Preview.getDefaultInstance();
  public boolean hasPreview() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public Message$Preview getPreview() {
    return preview_;
  }
  public Message$Looper$Builder setPreview(Message$Preview value) {
    if (value == null) {
      throw new NullPointerException();
    }
    preview_ = value;

    bitField0_ |= 0x00000800;
    return this;
  }
  public Message$Looper$Builder setPreview(
      Message$Preview$Builder builderForValue) {
    preview_ = builderForValue.build();

    bitField0_ |= 0x00000800;
    return this;
  }
  public Message$Looper$Builder mergePreview(Message$Preview value) {
    // Same merge-or-replace rule as the other nested fields.
    if (((bitField0_ & 0x00000800) == 0x00000800) &&
        preview_ != Message$Preview.getDefaultInstance()) {
      preview_ =
        Message$Preview.newBuilder(preview_).mergeFrom(value).buildPartial();
    } else {
      preview_ = value;
    }

    bitField0_ |= 0x00000800;
    return this;
  }
  public Message$Looper$Builder clearPreview() {
    preview_ = Message$Preview.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000800);
    return this;
  }

  // optional int32 = 13;
  private int slotsCount_ ;
  public boolean hasSlotsCount() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public int getSlotsCount() {
    return slotsCount_;
  }
  public Message$Looper$Builder setSlotsCount(int value) {
    // Stored as given, with no bound applied.
    bitField0_ |= 0x00001000;
    slotsCount_ = value;
    
    return this;
  }
  public Message$Looper$Builder clearSlotsCount() {
    bitField0_ = (bitField0_ & ~0x00001000);
    slotsCount_ = 0;
    
    return this;
  }

  // optional bool = 14;
  private boolean enabled_ ;
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public boolean getEnabled() {
    return enabled_;
  }
  public Message$Looper$Builder setEnabled(boolean value) {
    // false still counts as set, so merging a message carrying enabled=false overrides an earlier
    // true.
    bitField0_ |= 0x00002000;
    enabled_ = value;
    
    return this;
  }
  public Message$Looper$Builder clearEnabled() {
    // Clears the last presence bit, 0x2000.
    bitField0_ = (bitField0_ & ~0x00002000);
    enabled_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Looper)
}
