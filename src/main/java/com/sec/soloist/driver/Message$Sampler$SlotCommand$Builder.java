/*
 * Assembles a slot command from a required int32 slot id, an optional command enum and seven
 * optional nested messages, each paired with one presence bit in bitField0_. Scalars are
 * overwritten on set and on merge. A nested message is combined field by field when one is already
 * present and not the shared default, and replaced outright otherwise. buildPartial passes values
 * and bits to a new message, and build also refuses one the message deems incomplete. The
 * builder's own isInitialized stays false until the slot id is set, and stream parsing and clone
 * both go through mergeFrom(SlotCommand).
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
 * Builder of Message$Sampler$SlotCommand, in the generated protobuf 2.5 lite style.
 */
public final class Message$Sampler$SlotCommand$Builder extends
    GeneratedMessageLite.Builder<Message$Sampler$SlotCommand, Message$Sampler$SlotCommand$Builder>
    implements Message$Sampler$SlotCommandOrBuilder {
  // Construct using Message$Sampler$SlotCommand.newBuilder()
  private Message$Sampler$SlotCommand$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  /**
   * Package-level factory behind the private constructor; a new builder starts with bitField0_ at
   * 0 and each field at its declared default.
   */
  static Message$Sampler$SlotCommand$Builder create() {
    return new Message$Sampler$SlotCommand$Builder();
  }

  /**
   * Returns every field to its fresh-builder value: slot id 0, cmd START_RECORDING, each nested
   * field the shared default instance of its type, and all nine bits off. Because the slotId bit
   * is dropped too, isInitialized turns false again.
   */
  public Message$Sampler$SlotCommand$Builder clear() {
    super.clear();
    slotId_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    cmd_ = Message$Sampler$SlotCommand$Cmd.START_RECORDING;
    bitField0_ = (bitField0_ & ~0x00000002);
    setBasePitch_ = Message$Sampler$SlotCommand$SetBasePitch.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    openfile_ = Message$Sampler$SlotCommand$OpenFile.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000008);
    startRecording_ = Message$Sampler$SlotCommand$StartRecording.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000010);
    importFile_ = Message$Sampler$SlotCommand$ImportFile.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000020);
    saveAs_ = Message$SaveAs.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000040);
    crop_ = Message$Sampler$SlotCommand$Crop.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000080);
    adsr_ = Message$Sampler$SlotCommand$Adsr.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  /**
   * Uses buildPartial rather than build, so cloning works even before slotId is set. The fresh
   * builder has no bits set, so each present nested message is taken over by reference instead of
   * being combined.
   */
  public Message$Sampler$SlotCommand$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Sampler$SlotCommand getDefaultInstanceForType() {
    return Message$Sampler$SlotCommand.getDefaultInstance();
  }

  /**
   * Throws when the finished message reports itself uninitialized; the builder-side check below
   * already fails whenever slotId was never set.
   */
  public Message$Sampler$SlotCommand build() {
    Message$Sampler$SlotCommand result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Performs no completeness check, which is what lets clone use it. Each of the nine bits is
   * copied individually, and values are assigned regardless of their bits. Nested messages go over
   * as the same objects held by this builder.
   */
  public Message$Sampler$SlotCommand buildPartial() {
    Message$Sampler$SlotCommand result = new Message$Sampler$SlotCommand(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.slotId_ = slotId_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.cmd_ = cmd_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.setBasePitch_ = setBasePitch_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.openfile_ = openfile_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.startRecording_ = startRecording_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.importFile_ = importFile_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.saveAs_ = saveAs_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.crop_ = crop_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.adsr_ = adsr_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * slotId and cmd are overwritten when present in other. Nested messages go through the mergeX
   * methods, so fields already set in this builder's values survive. An identity check against the
   * default instance skips the empty case.
   */
  public Message$Sampler$SlotCommand$Builder mergeFrom(Message$Sampler$SlotCommand other) {
    if (other == Message$Sampler$SlotCommand.getDefaultInstance()) return this;
    if (other.hasSlotId()) {
      setSlotId(other.getSlotId());
    }
    if (other.hasCmd()) {
      setCmd(other.getCmd());
    }
    if (other.hasSetBasePitch()) {
      mergeSetBasePitch(other.getSetBasePitch());
    }
    if (other.hasOpenfile()) {
      mergeOpenfile(other.getOpenfile());
    }
    if (other.hasStartRecording()) {
      mergeStartRecording(other.getStartRecording());
    }
    if (other.hasImportFile()) {
      mergeImportFile(other.getImportFile());
    }
    if (other.hasSaveAs()) {
      mergeSaveAs(other.getSaveAs());
    }
    if (other.hasCrop()) {
      mergeCrop(other.getCrop());
    }
    if (other.hasAdsr()) {
      mergeAdsr(other.getAdsr());
    }
    return this;
  }

  /**
   * Only the slot id is required at this level; nested messages are not inspected here.
   */
  public final boolean isInitialized() {
    if (!hasSlotId()) {
      
      return false;
    }
    return true;
  }

  public Message$Sampler$SlotCommand$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Sampler$SlotCommand parsedMessage = null;
    try {
      parsedMessage = (Message$Sampler$SlotCommand) Message$Sampler$SlotCommand.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a malformed stream, the finally block still merges whatever was read before the error,
      // then the exception is rethrown. A slot id read before the failure therefore stays set.
      parsedMessage = (Message$Sampler$SlotCommand) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * One bit per field, in declaration order: 0x1 slotId, 0x2 cmd, 0x4 setBasePitch, 0x8 openfile,
   * 0x10 startRecording, 0x20 importFile, 0x40 saveAs, 0x80 crop, 0x100 adsr.
   */
  private int bitField0_;

  // required int32 = 1;
  private int slotId_ ;
  public boolean hasSlotId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getSlotId() {
    return slotId_;
  }
  /**
   * Raising bit 0x1 is what satisfies isInitialized; any int counts, 0 included.
   */
  public Message$Sampler$SlotCommand$Builder setSlotId(int value) {
    bitField0_ |= 0x00000001;
    slotId_ = value;
    
    return this;
  }
  /**
   * Drops the required bit, so isInitialized stays false until a new id is set.
   */
  public Message$Sampler$SlotCommand$Builder clearSlotId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    slotId_ = 0;
    
    return this;
  }

  // optional Message$Sampler$SlotCommand$Cmd = 2;
  private Message$Sampler$SlotCommand$Cmd cmd_ = Message$Sampler$SlotCommand$Cmd.START_RECORDING;
  public boolean hasCmd() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Yields START_RECORDING when nothing was set, so only hasCmd tells an explicit START_RECORDING
   * from an absent command.
   */
  public Message$Sampler$SlotCommand$Cmd getCmd() {
    return cmd_;
  }
  /**
   * Null is rejected before any state changes, leaving the old value and its bit intact.
   */
  public Message$Sampler$SlotCommand$Builder setCmd(Message$Sampler$SlotCommand$Cmd value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    cmd_ = value;
    
    return this;
  }
  public Message$Sampler$SlotCommand$Builder clearCmd() {
    bitField0_ = (bitField0_ & ~0x00000002);
    cmd_ = Message$Sampler$SlotCommand$Cmd.START_RECORDING;
    
    return this;
  }

  // optional Message$Sampler$SlotCommand$SetBasePitch = 3;
  private Message$Sampler$SlotCommand$SetBasePitch setBasePitch_ = Message$Sampler$SlotCommand$SetBasePitch.getDefaultInstance();
  public boolean hasSetBasePitch() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Returns the shared default instance when never set, so test hasSetBasePitch rather than
   * comparing with null.
   */
  public Message$Sampler$SlotCommand$SetBasePitch getSetBasePitch() {
    return setBasePitch_;
  }
  /**
   * Replaces the nested message wholesale and discards any fields set earlier; mergeSetBasePitch
   * combines instead.
   */
  public Message$Sampler$SlotCommand$Builder setSetBasePitch(Message$Sampler$SlotCommand$SetBasePitch value) {
    if (value == null) {
      throw new NullPointerException();
    }
    setBasePitch_ = value;

    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * If builderForValue.build() throws, neither the assignment nor the bit update happens, so the
   * field keeps its previous value.
   */
  public Message$Sampler$SlotCommand$Builder setSetBasePitch(
      Message$Sampler$SlotCommand$SetBasePitch$Builder builderForValue) {
    setBasePitch_ = builderForValue.build();

    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Combines only when the bit is set and the current value is not the shared default; otherwise
   * value is stored as is. The combination copies the current value into a new nested builder,
   * merges value on top and finishes with buildPartial, so nested completeness is not checked. The
   * bit is raised in both branches.
   */
  public Message$Sampler$SlotCommand$Builder mergeSetBasePitch(Message$Sampler$SlotCommand$SetBasePitch value) {
    if (((bitField0_ & 0x00000004) == 0x00000004) &&
        setBasePitch_ != Message$Sampler$SlotCommand$SetBasePitch.getDefaultInstance()) {
      setBasePitch_ =
        Message$Sampler$SlotCommand$SetBasePitch.newBuilder(setBasePitch_).mergeFrom(value).buildPartial();
    } else {
      setBasePitch_ = value;
    }

    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Resets to the shared default instance rather than null, so getSetBasePitch still returns an
   * empty message after clearing.
   */
  public Message$Sampler$SlotCommand$Builder clearSetBasePitch() {
    setBasePitch_ = Message$Sampler$SlotCommand$SetBasePitch.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  // optional Message$Sampler$SlotCommand$OpenFile = 4;
  private Message$Sampler$SlotCommand$OpenFile openfile_ = Message$Sampler$SlotCommand$OpenFile.getDefaultInstance();
  public boolean hasOpenfile() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Message$Sampler$SlotCommand$OpenFile getOpenfile() {
    return openfile_;
  }
  public Message$Sampler$SlotCommand$Builder setOpenfile(Message$Sampler$SlotCommand$OpenFile value) {
    if (value == null) {
      throw new NullPointerException();
    }
    openfile_ = value;

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Sampler$SlotCommand$Builder setOpenfile(
      Message$Sampler$SlotCommand$OpenFile$Builder builderForValue) {
    openfile_ = builderForValue.build();

    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Same merge-or-replace rule as mergeSetBasePitch, keyed on bit 0x8.
   */
  public Message$Sampler$SlotCommand$Builder mergeOpenfile(Message$Sampler$SlotCommand$OpenFile value) {
    if (((bitField0_ & 0x00000008) == 0x00000008) &&
        openfile_ != Message$Sampler$SlotCommand$OpenFile.getDefaultInstance()) {
      openfile_ =
        Message$Sampler$SlotCommand$OpenFile.newBuilder(openfile_).mergeFrom(value).buildPartial();
    } else {
      openfile_ = value;
    }

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Sampler$SlotCommand$Builder clearOpenfile() {
    openfile_ = Message$Sampler$SlotCommand$OpenFile.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  // optional Message$Sampler$SlotCommand$StartRecording = 5;
  private Message$Sampler$SlotCommand$StartRecording startRecording_ = Message$Sampler$SlotCommand$StartRecording.getDefaultInstance();
  public boolean hasStartRecording() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Message$Sampler$SlotCommand$StartRecording getStartRecording() {
    return startRecording_;
  }
  public Message$Sampler$SlotCommand$Builder setStartRecording(Message$Sampler$SlotCommand$StartRecording value) {
    if (value == null) {
      throw new NullPointerException();
    }
    startRecording_ = value;

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Sampler$SlotCommand$Builder setStartRecording(
      Message$Sampler$SlotCommand$StartRecording$Builder builderForValue) {
    startRecording_ = builderForValue.build();

    bitField0_ |= 0x00000010;
    return this;
  }
  /**
   * Same merge-or-replace rule, keyed on bit 0x10.
   */
  public Message$Sampler$SlotCommand$Builder mergeStartRecording(Message$Sampler$SlotCommand$StartRecording value) {
    if (((bitField0_ & 0x00000010) == 0x00000010) &&
        startRecording_ != Message$Sampler$SlotCommand$StartRecording.getDefaultInstance()) {
      startRecording_ =
        Message$Sampler$SlotCommand$StartRecording.newBuilder(startRecording_).mergeFrom(value).buildPartial();
    } else {
      startRecording_ = value;
    }

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Sampler$SlotCommand$Builder clearStartRecording() {
    startRecording_ = Message$Sampler$SlotCommand$StartRecording.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  // optional Message$Sampler$SlotCommand$ImportFile = 6;
  private Message$Sampler$SlotCommand$ImportFile importFile_ = Message$Sampler$SlotCommand$ImportFile.getDefaultInstance();
  public boolean hasImportFile() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Message$Sampler$SlotCommand$ImportFile getImportFile() {
    return importFile_;
  }
  public Message$Sampler$SlotCommand$Builder setImportFile(Message$Sampler$SlotCommand$ImportFile value) {
    if (value == null) {
      throw new NullPointerException();
    }
    importFile_ = value;

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Sampler$SlotCommand$Builder setImportFile(
      Message$Sampler$SlotCommand$ImportFile$Builder builderForValue) {
    importFile_ = builderForValue.build();

    bitField0_ |= 0x00000020;
    return this;
  }
  /**
   * Same merge-or-replace rule, keyed on bit 0x20.
   */
  public Message$Sampler$SlotCommand$Builder mergeImportFile(Message$Sampler$SlotCommand$ImportFile value) {
    if (((bitField0_ & 0x00000020) == 0x00000020) &&
        importFile_ != Message$Sampler$SlotCommand$ImportFile.getDefaultInstance()) {
      importFile_ =
        Message$Sampler$SlotCommand$ImportFile.newBuilder(importFile_).mergeFrom(value).buildPartial();
    } else {
      importFile_ = value;
    }

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Sampler$SlotCommand$Builder clearImportFile() {
    importFile_ = Message$Sampler$SlotCommand$ImportFile.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }

  // optional Message$SaveAs = 7;
  private Message$SaveAs saveAs_ = Message$SaveAs.getDefaultInstance();
  public boolean hasSaveAs() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public Message$SaveAs getSaveAs() {
    return saveAs_;
  }
  public Message$Sampler$SlotCommand$Builder setSaveAs(Message$SaveAs value) {
    if (value == null) {
      throw new NullPointerException();
    }
    saveAs_ = value;

    bitField0_ |= 0x00000040;
    return this;
  }
  public Message$Sampler$SlotCommand$Builder setSaveAs(
      Message$SaveAs$Builder builderForValue) {
    saveAs_ = builderForValue.build();

    bitField0_ |= 0x00000040;
    return this;
  }
  /**
   * Same merge-or-replace rule, keyed on bit 0x40.
   */
  public Message$Sampler$SlotCommand$Builder mergeSaveAs(Message$SaveAs value) {
    if (((bitField0_ & 0x00000040) == 0x00000040) &&
        saveAs_ != Message$SaveAs.getDefaultInstance()) {
      saveAs_ =
        Message$SaveAs.newBuilder(saveAs_).mergeFrom(value).buildPartial();
    } else {
      saveAs_ = value;
    }

    bitField0_ |= 0x00000040;
    return this;
  }
  public Message$Sampler$SlotCommand$Builder clearSaveAs() {
    saveAs_ = Message$SaveAs.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }

  // optional Message$Sampler$SlotCommand$Crop = 8;
  private Message$Sampler$SlotCommand$Crop crop_ = Message$Sampler$SlotCommand$Crop.getDefaultInstance();
  public boolean hasCrop() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public Message$Sampler$SlotCommand$Crop getCrop() {
    return crop_;
  }
  public Message$Sampler$SlotCommand$Builder setCrop(Message$Sampler$SlotCommand$Crop value) {
    if (value == null) {
      throw new NullPointerException();
    }
    crop_ = value;

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$Sampler$SlotCommand$Builder setCrop(
      Message$Sampler$SlotCommand$Crop$Builder builderForValue) {
    crop_ = builderForValue.build();

    bitField0_ |= 0x00000080;
    return this;
  }
  /**
   * Worked case: with crop present holding start 10 and value holding only end 20, the result has
   * start 10 and end 20, because the Crop builder's merge copies only present fields. With bit
   * 0x80 clear, value is stored as is.
   */
  public Message$Sampler$SlotCommand$Builder mergeCrop(Message$Sampler$SlotCommand$Crop value) {
    if (((bitField0_ & 0x00000080) == 0x00000080) &&
        crop_ != Message$Sampler$SlotCommand$Crop.getDefaultInstance()) {
      crop_ =
        Message$Sampler$SlotCommand$Crop.newBuilder(crop_).mergeFrom(value).buildPartial();
    } else {
      crop_ = value;
    }

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$Sampler$SlotCommand$Builder clearCrop() {
    crop_ = Message$Sampler$SlotCommand$Crop.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  // optional Message$Sampler$SlotCommand$Adsr = 9;
  private Message$Sampler$SlotCommand$Adsr adsr_ = Message$Sampler$SlotCommand$Adsr.getDefaultInstance();
  public boolean hasAdsr() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public Message$Sampler$SlotCommand$Adsr getAdsr() {
    return adsr_;
  }
  public Message$Sampler$SlotCommand$Builder setAdsr(Message$Sampler$SlotCommand$Adsr value) {
    if (value == null) {
      throw new NullPointerException();
    }
    adsr_ = value;

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Sampler$SlotCommand$Builder setAdsr(
      Message$Sampler$SlotCommand$Adsr$Builder builderForValue) {
    adsr_ = builderForValue.build();

    bitField0_ |= 0x00000100;
    return this;
  }
  /**
   * Same rule on bit 0x100. An existing attack 0.2 survives merging a value that sets only release
   * 0.9, so the result has both.
   */
  public Message$Sampler$SlotCommand$Builder mergeAdsr(Message$Sampler$SlotCommand$Adsr value) {
    if (((bitField0_ & 0x00000100) == 0x00000100) &&
        adsr_ != Message$Sampler$SlotCommand$Adsr.getDefaultInstance()) {
      adsr_ =
        Message$Sampler$SlotCommand$Adsr.newBuilder(adsr_).mergeFrom(value).buildPartial();
    } else {
      adsr_ = value;
    }

    bitField0_ |= 0x00000100;
    return this;
  }
  /**
   * Drops bit 0x100 and restores the default, so a later mergeAdsr replaces the value rather than
   * combining with it.
   */
  public Message$Sampler$SlotCommand$Builder clearAdsr() {
    adsr_ = Message$Sampler$SlotCommand$Adsr.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Sampler.SlotCommand)
}
