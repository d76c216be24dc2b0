/*
 * Collects the ten fields of a Message$Sampler and produces an immutable Message$Sampler from
 * them: a required Message$Sampler$Cmd, three int32 values and six sub-messages. Each field has
 * its own bit in bitField0_, from 0x1 for type_ up to 0x200 for preview_. The has methods read
 * those bits, the set and merge methods raise them, and the clear methods drop them. On merge,
 * scalars are replaced while sub-messages are combined through their own builders. buildPartial
 * hands values plus bits to the new message, build adds the check that a command was set, and
 * parsed stream input reaches the fields only through mergeFrom(Message$Sampler).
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
 * Builder of Message$Sampler, in the generated protobuf 2.5 lite style.
 */
public final class Message$Sampler$Builder extends
    GeneratedMessageLite.Builder<Message$Sampler, Message$Sampler$Builder>
    implements Message$SamplerOrBuilder {
  // Construct using Message$Sampler.newBuilder()
  private Message$Sampler$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Sampler$Builder create() {
    return new Message$Sampler$Builder();
  }

  /**
   * Every field goes back to its default and its bit is masked off one at a time; for instance
   * ~0x00000004 clears only the createInstance_ bit. Afterwards every has method returns false and
   * getType() returns CREATE_INSTANCE.
   */
  public Message$Sampler$Builder clear() {
    super.clear();
    type_ = Message$Sampler$Cmd.CREATE_INSTANCE;
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    createInstance_ = Message$Sampler$CreateInstance.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    filterMode_ = Message$Sampler$FilterMode.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000008);
    parameterChange_ = Message$ParameterChange.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000010);
    slotList_ = Message$Sampler$SlotList.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000020);
    singleModeSlotId_ = 0;
    bitField0_ = (bitField0_ & ~0x00000040);
    mode_ = 0;
    bitField0_ = (bitField0_ & ~0x00000080);
    slotCmd_ = Message$Sampler$SlotCommand.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000100);
    preview_ = Message$Preview.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000200);
    return this;
  }

  public Message$Sampler$Builder clone() {
    // Round-trips through buildPartial, so the copy starts from the same sub-message objects this
    // builder holds: on a fresh builder each merge method stores the value as is. Unset fields are
    // skipped by mergeFrom and so are not copied.
    return create().mergeFrom(buildPartial());
  }

  public Message$Sampler getDefaultInstanceForType() {
    return Message$Sampler.getDefaultInstance();
  }

  public Message$Sampler build() {
    // Throws an uninitialized-message exception when the result reports itself incomplete, which
    // on the builder side means the command was never set.
    Message$Sampler result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Sampler buildPartial() {
    // Values are copied for all ten fields, set or not, while to_bitField0_ gathers only the
    // raised bits, so it equals bitField0_ masked to 0x3FF. For example, bitField0_ = 0x201 yields
    // a message where only hasType() and hasPreview() are true.
    Message$Sampler result = new Message$Sampler(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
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
    result.filterMode_ = filterMode_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.parameterChange_ = parameterChange_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.slotList_ = slotList_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.singleModeSlotId_ = singleModeSlotId_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.mode_ = mode_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.slotCmd_ = slotCmd_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.preview_ = preview_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Sampler$Builder mergeFrom(Message$Sampler other) {
    // The shared default instance has nothing set, so merging it returns before any field is
    // touched.
    if (other == Message$Sampler.getDefaultInstance()) return this;
    if (other.hasType()) {
      // Scalar fields (type, id, singleModeSlotId, mode) are overwritten by other's values.
      // Sub-message fields go through their merge methods, which combine them with whatever is
      // already present.
      setType(other.getType());
    }
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasCreateInstance()) {
      mergeCreateInstance(other.getCreateInstance());
    }
    if (other.hasFilterMode()) {
      mergeFilterMode(other.getFilterMode());
    }
    if (other.hasParameterChange()) {
      mergeParameterChange(other.getParameterChange());
    }
    if (other.hasSlotList()) {
      mergeSlotList(other.getSlotList());
    }
    if (other.hasSingleModeSlotId()) {
      setSingleModeSlotId(other.getSingleModeSlotId());
    }
    if (other.hasMode()) {
      setMode(other.getMode());
    }
    if (other.hasSlotCmd()) {
      mergeSlotCmd(other.getSlotCmd());
    }
    if (other.hasPreview()) {
      mergePreview(other.getPreview());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only the command bit is tested; the sub-messages' own required fields are not consulted
    // here.
    if (!hasType()) {
      
      return false;
    }
    return true;
  }

  public Message$Sampler$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Sampler parsedMessage = null;
    try {
      // The parser reads a whole Message$Sampler without checking required fields, and the result
      // is merged into this builder rather than replacing its state.
      parsedMessage = (Message$Sampler) Message$Sampler.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a malformed stream the partly read message is taken from the exception and merged in
      // the finally block, and the exception is rethrown, so fields read before the error stay in
      // the builder.
      parsedMessage = (Message$Sampler) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits in field-number order: 0x1 type_, 0x2 id_, 0x4 createInstance_, 0x8 filterMode_,
   * 0x10 parameterChange_, 0x20 slotList_, 0x40 singleModeSlotId_, 0x80 mode_, 0x100 slotCmd_,
   * 0x200 preview_.
   */
  private int bitField0_;

  // required Message$Sampler$Cmd = 1;
  private Message$Sampler$Cmd type_ = Message$Sampler$Cmd.CREATE_INSTANCE;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$Sampler$Cmd getType() {
    return type_;
  }
  public Message$Sampler$Builder setType(Message$Sampler$Cmd value) {
    // Absence of a command is tracked by bit 0x1, not by null, so null is refused.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$Sampler$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$Sampler$Cmd.CREATE_INSTANCE;
    
    return this;
  }

  // optional int32 = 2;
  private int id_ ;
  /**
   * An id_ of 0 does not by itself mean unset; only bit 0x2 tells an explicit 0 from an id never
   * given.
   */
  public boolean hasId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getId() {
    return id_;
  }
  /**
   * Any int is accepted, including 0 and negatives, and raising the bit makes the value count as
   * present in buildPartial.
   */
  public Message$Sampler$Builder setId(int value) {
    bitField0_ |= 0x00000002;
    id_ = value;
    
    return this;
  }
  public Message$Sampler$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    id_ = 0;
    
    return this;
  }

  // optional Message$Sampler$CreateInstance = 3;
  private Message$Sampler$CreateInstance createInstance_ = Message$Sampler$CreateInstance.getDefaultInstance();
  public boolean hasCreateInstance() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Message$Sampler$CreateInstance getCreateInstance() {
    return createInstance_;
  }
  public Message$Sampler$Builder setCreateInstance(Message$Sampler$CreateInstance value) {
    if (value == null) {
      throw new NullPointerException();
    }
    createInstance_ = value;

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Sampler$Builder setCreateInstance(
      Message$Sampler$CreateInstance$Builder builderForValue) {
    // Stores the nested builder's build() result, so that builder's own required-field check
    // applies. mergeCreateInstance stores values without such a check.
    createInstance_ = builderForValue.build();

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Sampler$Builder mergeCreateInstance(Message$Sampler$CreateInstance value) {
    // Combines field by field only when a non-default createInstance_ is already present; in every
    // other case value replaces it, so on a fresh builder this behaves like setCreateInstance.
    if (((bitField0_ & 0x00000004) == 0x00000004) &&
        createInstance_ != Message$Sampler$CreateInstance.getDefaultInstance()) {
      // buildPartial is used so the merged value is kept even if its own required fields are still
      // missing.
      createInstance_ =
        Message$Sampler$CreateInstance.newBuilder(createInstance_).mergeFrom(value).buildPartial();
    } else {
      createInstance_ = value;
    }

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Sampler$Builder clearCreateInstance() {
    createInstance_ = Message$Sampler$CreateInstance.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  // optional Message$Sampler$FilterMode = 4;
  private Message$Sampler$FilterMode filterMode_ = Message$Sampler$FilterMode.getDefaultInstance();
  public boolean hasFilterMode() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Message$Sampler$FilterMode getFilterMode() {
    return filterMode_;
  }
  public Message$Sampler$Builder setFilterMode(Message$Sampler$FilterMode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    filterMode_ = value;

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Sampler$Builder setFilterMode(
      Message$Sampler$FilterMode$Builder builderForValue) {
    filterMode_ = builderForValue.build();

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Sampler$Builder mergeFilterMode(Message$Sampler$FilterMode value) {
    // Same rule as for createInstance_: a present, non-default filterMode_ is merged with value,
    // and anything else is replaced by value.
    if (((bitField0_ & 0x00000008) == 0x00000008) &&
        filterMode_ != Message$Sampler$FilterMode.getDefaultInstance()) {
      filterMode_ =
        Message$Sampler$FilterMode.newBuilder(filterMode_).mergeFrom(value).buildPartial();
    } else {
      filterMode_ = value;
    }

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Sampler$Builder clearFilterMode() {
    filterMode_ = Message$Sampler$FilterMode.getDefaultInstance();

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
  public Message$Sampler$Builder setParameterChange(Message$ParameterChange value) {
    if (value == null) {
      throw new NullPointerException();
    }
    parameterChange_ = value;

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Sampler$Builder setParameterChange(
      Message$ParameterChange$Builder builderForValue) {
    parameterChange_ = builderForValue.build();

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Sampler$Builder mergeParameterChange(Message$ParameterChange value) {
    // A parameterChange_ that is set but still the shared default instance is replaced rather than
    // merged, which gives the same outcome and skips a builder round trip.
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
  public Message$Sampler$Builder clearParameterChange() {
    parameterChange_ = Message$ParameterChange.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  // optional Message$Sampler$SlotList = 6;
  private Message$Sampler$SlotList slotList_ = Message$Sampler$SlotList.getDefaultInstance();
  public boolean hasSlotList() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Message$Sampler$SlotList getSlotList() {
    return slotList_;
  }
  public Message$Sampler$Builder setSlotList(Message$Sampler$SlotList value) {
    if (value == null) {
      throw new NullPointerException();
    }
    slotList_ = value;

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Sampler$Builder setSlotList(
      Message$Sampler$SlotList$Builder builderForValue) {
    slotList_ = builderForValue.build();

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Sampler$Builder mergeSlotList(Message$Sampler$SlotList value) {
    // Slot lists follow the same present-and-non-default test before being combined through
    // Message$Sampler$SlotList's builder.
    if (((bitField0_ & 0x00000020) == 0x00000020) &&
        slotList_ != Message$Sampler$SlotList.getDefaultInstance()) {
      slotList_ =
        Message$Sampler$SlotList.newBuilder(slotList_).mergeFrom(value).buildPartial();
    } else {
      slotList_ = value;
    }

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Sampler$Builder clearSlotList() {
    slotList_ = Message$Sampler$SlotList.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }

  // optional int32 = 7;
  private int singleModeSlotId_ ;
  /**
   * Bit 0x40 separates a slot id of 0 that was set on purpose from one never given, since both
   * read as 0.
   */
  public boolean hasSingleModeSlotId() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getSingleModeSlotId() {
    return singleModeSlotId_;
  }
  public Message$Sampler$Builder setSingleModeSlotId(int value) {
    bitField0_ |= 0x00000040;
    singleModeSlotId_ = value;
    
    return this;
  }
  public Message$Sampler$Builder clearSingleModeSlotId() {
    bitField0_ = (bitField0_ & ~0x00000040);
    singleModeSlotId_ = 0;
    
    return this;
  }

  // optional int32 = 8;
  private int mode_ ;
  public boolean hasMode() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getMode() {
    return mode_;
  }
  /**
   * Stores any int as given; no range is enforced on the mode here.
   */
  public Message$Sampler$Builder setMode(int value) {
    bitField0_ |= 0x00000080;
    mode_ = value;
    
    return this;
  }
  public Message$Sampler$Builder clearMode() {
    bitField0_ = (bitField0_ & ~0x00000080);
    mode_ = 0;
    
    return this;
  }

  // optional Message$Sampler$SlotCommand = 9;
  private Message$Sampler$SlotCommand slotCmd_ = Message$Sampler$SlotCommand.getDefaultInstance();
  public boolean hasSlotCmd() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public Message$Sampler$SlotCommand getSlotCmd() {
    return slotCmd_;
  }
  public Message$Sampler$Builder setSlotCmd(Message$Sampler$SlotCommand value) {
    if (value == null) {
      throw new NullPointerException();
    }
    slotCmd_ = value;

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Sampler$Builder setSlotCmd(
      Message$Sampler$SlotCommand$Builder builderForValue) {
    slotCmd_ = builderForValue.build();

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Sampler$Builder mergeSlotCmd(Message$Sampler$SlotCommand value) {
    // Slot commands are merged only onto an existing non-default value; otherwise value is stored
    // directly and bit 0x100 raised.
    if (((bitField0_ & 0x00000100) == 0x00000100) &&
        slotCmd_ != Message$Sampler$SlotCommand.getDefaultInstance()) {
      slotCmd_ =
        Message$Sampler$SlotCommand.newBuilder(slotCmd_).mergeFrom(value).buildPartial();
    } else {
      slotCmd_ = value;
    }

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Sampler$Builder clearSlotCmd() {
    slotCmd_ = Message$Sampler$SlotCommand.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  // optional Message$Preview = 10;
  private Message$Preview preview_ = Message$Preview.getDefaultInstance();
  public boolean hasPreview() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public Message$Preview getPreview() {
    return preview_;
  }
  public Message$Sampler$Builder setPreview(Message$Preview value) {
    if (value == null) {
      throw new NullPointerException();
    }
    preview_ = value;

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Sampler$Builder setPreview(
      Message$Preview$Builder builderForValue) {
    preview_ = builderForValue.build();

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Sampler$Builder mergePreview(Message$Preview value) {
    // Previews are combined through Message$Preview's builder when one is already present, and the
    // bit is raised in both branches.
    if (((bitField0_ & 0x00000200) == 0x00000200) &&
        preview_ != Message$Preview.getDefaultInstance()) {
      preview_ =
        Message$Preview.newBuilder(preview_).mergeFrom(value).buildPartial();
    } else {
      preview_ = value;
    }

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Sampler$Builder clearPreview() {
    // Resets preview_ to the shared default instance. That is also what getPreview() returns
    // whenever hasPreview() is false, because preview_ only changes alongside the bit or back to
    // the default.
    preview_ = Message$Preview.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000200);
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Sampler)
}
