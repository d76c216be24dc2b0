/*
 * Accumulates the twelve fields of a Message$Looper$SlotCommand: a required int slotId, a
 * Message$Looper$SlotCommand$Cmd, the ints playbackMode and syncMode, a float volumeLevel, and
 * seven nested messages. Each field owns one bit of bitField0_, from 0x1 for slotId up to 0x800
 * for volumeLevel, which its setters raise and its clear method lowers. buildPartial hands values
 * and bits to a new message and build adds the initialization check. Merging overwrites scalar
 * fields and cmd but combines nested messages field by field, and isInitialized here asks only for
 * slotId.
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
 * Builder of Message$Looper$SlotCommand, in the generated protobuf 2.5 lite style.
 */
public final class Message$Looper$SlotCommand$Builder extends
    GeneratedMessageLite.Builder<Message$Looper$SlotCommand, Message$Looper$SlotCommand$Builder>
    implements Message$Looper$SlotCommandOrBuilder {
  // Construct using Message$Looper$SlotCommand.newBuilder()
  private Message$Looper$SlotCommand$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Looper$SlotCommand$Builder create() {
    return new Message$Looper$SlotCommand$Builder();
  }

  /**
   * Restores every field to its default, including cmd back to START_RECORDING and each nested
   * message to its default instance, and clears all twelve presence bits.
   */
  public Message$Looper$SlotCommand$Builder clear() {
    super.clear();
    slotId_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    // An unset cmd reads as START_RECORDING, so hasCmd rather than getCmd tells whether a command
    // was chosen.
    cmd_ = Message$Looper$SlotCommand$Cmd.START_RECORDING;
    bitField0_ = (bitField0_ & ~0x00000002);
    playbackMode_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    startRecording_ = Message$Looper$SlotCommand$StartRecording.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000008);
    openFile_ = Message$Looper$SlotCommand$OpenFile.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000010);
    importFile_ = Message$Looper$SlotCommand$ImportFile.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000020);
    saveAs_ = Message$SaveAs.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000040);
    syncMode_ = 0;
    bitField0_ = (bitField0_ & ~0x00000080);
    stretchParams_ = Message$Looper$SlotCommand$Stretch.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000100);
    playParams_ = Message$Looper$SlotCommand$PlayParams.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000200);
    stopParams_ = Message$Looper$SlotCommand$StopParams.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000400);
    volumeLevel_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000800);
    return this;
  }

  /**
   * Built with buildPartial so that a builder lacking slotId can still be cloned; nested messages
   * are shared with the clone rather than rebuilt.
   */
  public Message$Looper$SlotCommand$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Message$Looper$SlotCommand getDefaultInstanceForType() {
    return Message$Looper$SlotCommand.getDefaultInstance();
  }

  /**
   * Throws the library's uninitialized-message exception when the result fails its own
   * isInitialized check.
   */
  public Message$Looper$SlotCommand build() {
    Message$Looper$SlotCommand result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Every value is copied, set or not, while each presence bit is copied only if set here; for
   * example a builder with bitField0_ 0x803 (slotId, cmd and volumeLevel set) produces a message
   * whose bitField0_ is also 0x803, with every other field carrying its default and left unmarked.
   */
  public Message$Looper$SlotCommand buildPartial() {
    Message$Looper$SlotCommand result = new Message$Looper$SlotCommand(this);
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
    result.playbackMode_ = playbackMode_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.startRecording_ = startRecording_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.openFile_ = openFile_;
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
    result.syncMode_ = syncMode_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.stretchParams_ = stretchParams_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.playParams_ = playParams_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.stopParams_ = stopParams_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.volumeLevel_ = volumeLevel_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * Scalars and cmd present in other overwrite this builder's values, nested messages present in
   * other go through the matching merge method, and fields absent from other stay as they are; the
   * identity check skips all work for the shared default instance.
   */
  public Message$Looper$SlotCommand$Builder mergeFrom(Message$Looper$SlotCommand other) {
    if (other == Message$Looper$SlotCommand.getDefaultInstance()) return this;
    if (other.hasSlotId()) {
      setSlotId(other.getSlotId());
    }
    if (other.hasCmd()) {
      setCmd(other.getCmd());
    }
    if (other.hasPlaybackMode()) {
      setPlaybackMode(other.getPlaybackMode());
    }
    // A startRecording set in both this builder and other therefore becomes a field-wise
    // combination rather than a plain copy of other's value.
    if (other.hasStartRecording()) {
      mergeStartRecording(other.getStartRecording());
    }
    if (other.hasOpenFile()) {
      mergeOpenFile(other.getOpenFile());
    }
    if (other.hasImportFile()) {
      mergeImportFile(other.getImportFile());
    }
    if (other.hasSaveAs()) {
      mergeSaveAs(other.getSaveAs());
    }
    if (other.hasSyncMode()) {
      setSyncMode(other.getSyncMode());
    }
    if (other.hasStretchParams()) {
      mergeStretchParams(other.getStretchParams());
    }
    if (other.hasPlayParams()) {
      mergePlayParams(other.getPlayParams());
    }
    if (other.hasStopParams()) {
      mergeStopParams(other.getStopParams());
    }
    if (other.hasVolumeLevel()) {
      setVolumeLevel(other.getVolumeLevel());
    }
    return this;
  }

  /**
   * Only slotId is required; cmd and all nested messages are optional and their completeness is
   * not checked here.
   */
  public final boolean isInitialized() {
    if (!hasSlotId()) {
      
      return false;
    }
    return true;
  }

  public Message$Looper$SlotCommand$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Looper$SlotCommand parsedMessage = null;
    // A parse error still merges the partly read message in the finally block before the exception
    // propagates, so fields decoded before the failure remain set.
    try {
      parsedMessage = (Message$Looper$SlotCommand) Message$Looper$SlotCommand.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Looper$SlotCommand) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence mask in field order: 0x1 slotId, 0x2 cmd, 0x4 playbackMode, 0x8 startRecording, 0x10
   * openFile, 0x20 importFile, 0x40 saveAs, 0x80 syncMode, 0x100 stretchParams, 0x200 playParams,
   * 0x400 stopParams, 0x800 volumeLevel.
   */
  private int bitField0_;

  // required int32 = 1;
  private int slotId_ ;
  public boolean hasSlotId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Reads 0 both before setSlotId and after an explicit setSlotId(0); only hasSlotId tells them
   * apart.
   */
  public int getSlotId() {
    return slotId_;
  }
  /**
   * Raises the bit even for 0, so slotId 0 counts as present and satisfies isInitialized.
   */
  public Message$Looper$SlotCommand$Builder setSlotId(int value) {
    bitField0_ |= 0x00000001;
    slotId_ = value;
    
    return this;
  }
  /**
   * Clearing slotId makes the builder uninitialized again, so build throws until it is set.
   */
  public Message$Looper$SlotCommand$Builder clearSlotId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    slotId_ = 0;
    
    return this;
  }

  // optional Message$Looper$SlotCommand$Cmd = 2;
  private Message$Looper$SlotCommand$Cmd cmd_ = Message$Looper$SlotCommand$Cmd.START_RECORDING;
  public boolean hasCmd() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Message$Looper$SlotCommand$Cmd getCmd() {
    return cmd_;
  }
  /**
   * Rejects null up front, before the bit or the field changes.
   */
  public Message$Looper$SlotCommand$Builder setCmd(Message$Looper$SlotCommand$Cmd value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    cmd_ = value;
    
    return this;
  }
  /**
   * Resets to START_RECORDING, the same value a fresh builder starts with.
   */
  public Message$Looper$SlotCommand$Builder clearCmd() {
    bitField0_ = (bitField0_ & ~0x00000002);
    cmd_ = Message$Looper$SlotCommand$Cmd.START_RECORDING;
    
    return this;
  }

  // optional int32 = 3;
  private int playbackMode_ ;
  public boolean hasPlaybackMode() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Returns 0 when unset; hasPlaybackMode separates that from an explicit 0.
   */
  public int getPlaybackMode() {
    return playbackMode_;
  }
  /**
   * Any int is accepted with no range check, and 0 still marks the field present.
   */
  public Message$Looper$SlotCommand$Builder setPlaybackMode(int value) {
    bitField0_ |= 0x00000004;
    playbackMode_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$Builder clearPlaybackMode() {
    bitField0_ = (bitField0_ & ~0x00000004);
    playbackMode_ = 0;
    
    return this;
  }

  // optional Message$Looper$SlotCommand$StartRecording = 4;
  private Message$Looper$SlotCommand$StartRecording startRecording_ = Message$Looper$SlotCommand$StartRecording.getDefaultInstance();
  public boolean hasStartRecording() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * While unset this returns the shared default instance.
   */
  public Message$Looper$SlotCommand$StartRecording getStartRecording() {
    return startRecording_;
  }
  /**
   * Null is rejected before the field or its bit changes.
   */
  public Message$Looper$SlotCommand$Builder setStartRecording(Message$Looper$SlotCommand$StartRecording value) {
    if (value == null) {
      throw new NullPointerException();
    }
    startRecording_ = value;

    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Calls build on the given builder, so an incomplete StartRecording throws here instead of being
   * stored; a null builder throws NullPointerException.
   */
  public Message$Looper$SlotCommand$Builder setStartRecording(
      Message$Looper$SlotCommand$StartRecording$Builder builderForValue) {
    startRecording_ = builderForValue.build();

    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Merges into the current value only if it is set and is not the default instance, via a fresh
   * builder and buildPartial so the result need not be complete; otherwise value replaces it
   * outright. Either way the bit ends up set.
   */
  public Message$Looper$SlotCommand$Builder mergeStartRecording(Message$Looper$SlotCommand$StartRecording value) {
    if (((bitField0_ & 0x00000008) == 0x00000008) &&
        startRecording_ != Message$Looper$SlotCommand$StartRecording.getDefaultInstance()) {
      startRecording_ =
        Message$Looper$SlotCommand$StartRecording.newBuilder(startRecording_).mergeFrom(value).buildPartial();
    } else {
      startRecording_ = value;
    }

    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Clears the bit and restores the default instance, so no earlier nested state survives.
   */
  public Message$Looper$SlotCommand$Builder clearStartRecording() {
    startRecording_ = Message$Looper$SlotCommand$StartRecording.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  // optional Message$Looper$SlotCommand$OpenFile = 5;
  private Message$Looper$SlotCommand$OpenFile openFile_ = Message$Looper$SlotCommand$OpenFile.getDefaultInstance();
  public boolean hasOpenFile() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Message$Looper$SlotCommand$OpenFile getOpenFile() {
    return openFile_;
  }
  /**
   * Replaces openFile_ wholesale after the null check, unlike mergeOpenFile, which can combine
   * with an existing value.
   */
  public Message$Looper$SlotCommand$Builder setOpenFile(Message$Looper$SlotCommand$OpenFile value) {
    if (value == null) {
      throw new NullPointerException();
    }
    openFile_ = value;

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Looper$SlotCommand$Builder setOpenFile(
      Message$Looper$SlotCommand$OpenFile$Builder builderForValue) {
    openFile_ = builderForValue.build();

    bitField0_ |= 0x00000010;
    return this;
  }
  /**
   * Same rule as mergeStartRecording: a set, non-default openFile_ is combined with value through
   * buildPartial, and anything else is simply overwritten.
   */
  public Message$Looper$SlotCommand$Builder mergeOpenFile(Message$Looper$SlotCommand$OpenFile value) {
    if (((bitField0_ & 0x00000010) == 0x00000010) &&
        openFile_ != Message$Looper$SlotCommand$OpenFile.getDefaultInstance()) {
      openFile_ =
        Message$Looper$SlotCommand$OpenFile.newBuilder(openFile_).mergeFrom(value).buildPartial();
    } else {
      openFile_ = value;
    }

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Looper$SlotCommand$Builder clearOpenFile() {
    openFile_ = Message$Looper$SlotCommand$OpenFile.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  // optional Message$Looper$SlotCommand$ImportFile = 6;
  private Message$Looper$SlotCommand$ImportFile importFile_ = Message$Looper$SlotCommand$ImportFile.getDefaultInstance();
  public boolean hasImportFile() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Message$Looper$SlotCommand$ImportFile getImportFile() {
    return importFile_;
  }
  /**
   * Throws NullPointerException before the bit is raised, so a rejected value leaves hasImportFile
   * unchanged.
   */
  public Message$Looper$SlotCommand$Builder setImportFile(Message$Looper$SlotCommand$ImportFile value) {
    if (value == null) {
      throw new NullPointerException();
    }
    importFile_ = value;

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Looper$SlotCommand$Builder setImportFile(
      Message$Looper$SlotCommand$ImportFile$Builder builderForValue) {
    importFile_ = builderForValue.build();

    bitField0_ |= 0x00000020;
    return this;
  }
  /**
   * If importFile_ is unset or still the default instance, value is stored as is; for example
   * after clearImportFile the next merge just assigns value.
   */
  public Message$Looper$SlotCommand$Builder mergeImportFile(Message$Looper$SlotCommand$ImportFile value) {
    if (((bitField0_ & 0x00000020) == 0x00000020) &&
        importFile_ != Message$Looper$SlotCommand$ImportFile.getDefaultInstance()) {
      importFile_ =
        Message$Looper$SlotCommand$ImportFile.newBuilder(importFile_).mergeFrom(value).buildPartial();
    } else {
      importFile_ = value;
    }

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Looper$SlotCommand$Builder clearImportFile() {
    importFile_ = Message$Looper$SlotCommand$ImportFile.getDefaultInstance();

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
  public Message$Looper$SlotCommand$Builder setSaveAs(Message$SaveAs value) {
    if (value == null) {
      throw new NullPointerException();
    }
    saveAs_ = value;

    bitField0_ |= 0x00000040;
    return this;
  }
  /**
   * The supplied builder's build check runs before the value is stored.
   */
  public Message$Looper$SlotCommand$Builder setSaveAs(
      Message$SaveAs$Builder builderForValue) {
    saveAs_ = builderForValue.build();

    bitField0_ |= 0x00000040;
    return this;
  }
  /**
   * Combining happens only when 0x40 is already set and saveAs_ is not the default instance; the
   * merged copy is built partially, so it may still be incomplete.
   */
  public Message$Looper$SlotCommand$Builder mergeSaveAs(Message$SaveAs value) {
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
  public Message$Looper$SlotCommand$Builder clearSaveAs() {
    saveAs_ = Message$SaveAs.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }

  // optional int32 = 8;
  private int syncMode_ ;
  public boolean hasSyncMode() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getSyncMode() {
    return syncMode_;
  }
  /**
   * Like playbackMode, an unchecked int whose bit 0x80 marks it present even at 0.
   */
  public Message$Looper$SlotCommand$Builder setSyncMode(int value) {
    bitField0_ |= 0x00000080;
    syncMode_ = value;
    
    return this;
  }
  public Message$Looper$SlotCommand$Builder clearSyncMode() {
    bitField0_ = (bitField0_ & ~0x00000080);
    syncMode_ = 0;
    
    return this;
  }

  // optional Message$Looper$SlotCommand$Stretch = 9;
  private Message$Looper$SlotCommand$Stretch stretchParams_ = Message$Looper$SlotCommand$Stretch.getDefaultInstance();
  public boolean hasStretchParams() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public Message$Looper$SlotCommand$Stretch getStretchParams() {
    return stretchParams_;
  }
  /**
   * Stores value by reference after rejecting null.
   */
  public Message$Looper$SlotCommand$Builder setStretchParams(Message$Looper$SlotCommand$Stretch value) {
    if (value == null) {
      throw new NullPointerException();
    }
    stretchParams_ = value;

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Looper$SlotCommand$Builder setStretchParams(
      Message$Looper$SlotCommand$Stretch$Builder builderForValue) {
    stretchParams_ = builderForValue.build();

    bitField0_ |= 0x00000100;
    return this;
  }
  /**
   * The bit 0x100 check comes first, so a builder whose stretchParams_ was never set takes value
   * directly without building a merged copy.
   */
  public Message$Looper$SlotCommand$Builder mergeStretchParams(Message$Looper$SlotCommand$Stretch value) {
    if (((bitField0_ & 0x00000100) == 0x00000100) &&
        stretchParams_ != Message$Looper$SlotCommand$Stretch.getDefaultInstance()) {
      stretchParams_ =
        Message$Looper$SlotCommand$Stretch.newBuilder(stretchParams_).mergeFrom(value).buildPartial();
    } else {
      stretchParams_ = value;
    }

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Looper$SlotCommand$Builder clearStretchParams() {
    stretchParams_ = Message$Looper$SlotCommand$Stretch.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  // optional Message$Looper$SlotCommand$PlayParams = 10;
  private Message$Looper$SlotCommand$PlayParams playParams_ = Message$Looper$SlotCommand$PlayParams.getDefaultInstance();
  public boolean hasPlayParams() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public Message$Looper$SlotCommand$PlayParams getPlayParams() {
    return playParams_;
  }
  public Message$Looper$SlotCommand$Builder setPlayParams(Message$Looper$SlotCommand$PlayParams value) {
    if (value == null) {
      throw new NullPointerException();
    }
    playParams_ = value;

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Looper$SlotCommand$Builder setPlayParams(
      Message$Looper$SlotCommand$PlayParams$Builder builderForValue) {
    playParams_ = builderForValue.build();

    bitField0_ |= 0x00000200;
    return this;
  }
  /**
   * Merging a second PlayParams onto a set one yields a new combined instance; playParams_ is
   * reassigned, not changed in place.
   */
  public Message$Looper$SlotCommand$Builder mergePlayParams(Message$Looper$SlotCommand$PlayParams value) {
    if (((bitField0_ & 0x00000200) == 0x00000200) &&
        playParams_ != Message$Looper$SlotCommand$PlayParams.getDefaultInstance()) {
      playParams_ =
        Message$Looper$SlotCommand$PlayParams.newBuilder(playParams_).mergeFrom(value).buildPartial();
    } else {
      playParams_ = value;
    }

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Looper$SlotCommand$Builder clearPlayParams() {
    playParams_ = Message$Looper$SlotCommand$PlayParams.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000200);
    return this;
  }

  // optional Message$Looper$SlotCommand$StopParams = 11;
  private Message$Looper$SlotCommand$StopParams stopParams_ = Message$Looper$SlotCommand$StopParams.getDefaultInstance();
  public boolean hasStopParams() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public Message$Looper$SlotCommand$StopParams getStopParams() {
    return stopParams_;
  }
  public Message$Looper$SlotCommand$Builder setStopParams(Message$Looper$SlotCommand$StopParams value) {
    if (value == null) {
      throw new NullPointerException();
    }
    stopParams_ = value;

    bitField0_ |= 0x00000400;
    return this;
  }
  public Message$Looper$SlotCommand$Builder setStopParams(
      Message$Looper$SlotCommand$StopParams$Builder builderForValue) {
    stopParams_ = builderForValue.build();

    bitField0_ |= 0x00000400;
    return this;
  }
  /**
   * Follows the same merge-or-replace rule, guarded by bit 0x400.
   */
  public Message$Looper$SlotCommand$Builder mergeStopParams(Message$Looper$SlotCommand$StopParams value) {
    if (((bitField0_ & 0x00000400) == 0x00000400) &&
        stopParams_ != Message$Looper$SlotCommand$StopParams.getDefaultInstance()) {
      stopParams_ =
        Message$Looper$SlotCommand$StopParams.newBuilder(stopParams_).mergeFrom(value).buildPartial();
    } else {
      stopParams_ = value;
    }

    bitField0_ |= 0x00000400;
    return this;
  }
  /**
   * Restores the default instance and clears 0x400, so hasStopParams returns false.
   */
  public Message$Looper$SlotCommand$Builder clearStopParams() {
    stopParams_ = Message$Looper$SlotCommand$StopParams.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000400);
    return this;
  }

  // optional float = 12;
  private float volumeLevel_ ;
  public boolean hasVolumeLevel() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  /**
   * 0F when unset or cleared; hasVolumeLevel separates that from an explicit 0F.
   */
  public float getVolumeLevel() {
    return volumeLevel_;
  }
  /**
   * Any float, including 0 or NaN, is stored as given and marked present with 0x800.
   */
  public Message$Looper$SlotCommand$Builder setVolumeLevel(float value) {
    bitField0_ |= 0x00000800;
    volumeLevel_ = value;
    
    return this;
  }
  /**
   * Clears bit 0x800 and resets the level to 0F, which buildPartial still copies into the message.
   */
  public Message$Looper$SlotCommand$Builder clearVolumeLevel() {
    bitField0_ = (bitField0_ & ~0x00000800);
    volumeLevel_ = 0F;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Looper.SlotCommand)
}
