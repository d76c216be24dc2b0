/*
 * Accumulates the fields of a Message$Mixer command: a required command type, six scalar options
 * (vol, id, enable, ch, val1, val2), twenty-one optional nested messages and a final boolean,
 * freeWheel. Presence of all twenty-nine fields is kept in the single int bitField0_, one bit per
 * field from 0x1 up to 0x10000000, in declaration order. Scalar setters overwrite. A nested field
 * can be set outright, set from its builder through build, or merged field by field into the value
 * already held. buildPartial copies every value and has-bit into a new message, build adds the
 * type check, and both mergeFrom overloads route through the same setters and merge methods.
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
 * Builder of Message$Mixer, in the generated protobuf 2.5 lite style.
 */
public final class Message$Mixer$Builder extends
    GeneratedMessageLite.Builder<Message$Mixer, Message$Mixer$Builder>
    implements Message$MixerOrBuilder {
  // Construct using Message$Mixer.newBuilder()
  private Message$Mixer$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Mixer$Builder create() {
    return new Message$Mixer$Builder();
  }

  public Message$Mixer$Builder clear() {
    super.clear();
    // SET_MASTER_VOLUME is the reset value as well as the initializer, so after clear getType
    // still returns it while hasType is false and isInitialized returns false.
    type_ = Message$Mixer$Cmd.SET_MASTER_VOLUME;
    bitField0_ = (bitField0_ & ~0x00000001);
    vol_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000002);
    id_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    enable_ = false;
    bitField0_ = (bitField0_ & ~0x00000008);
    ch_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    val1_ = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    val2_ = 0;
    bitField0_ = (bitField0_ & ~0x00000040);
    // Nested fields go back to their shared default instances, not null, so after a clear each
    // getter returns an empty message rather than null.
    exp_ = Message$Mixer$StartExp.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000080);
    convert_ = Message$Mixer$Convert.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000100);
    freeze_ = Message$Mixer$Freeze.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000200);
    eparam_ = Message$Mixer$EffectorParam.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000400);
    metronome_ = Message$Mixer$PlayMetronome.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000800);
    eq_ = Message$Mixer$MasterEq.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00001000);
    eeq_ = Message$Mixer$EnabledEq.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00002000);
    eie_ = Message$Mixer$EnabledIe.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00004000);
    eseq_ = Message$Mixer$EffectorSeq.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00008000);
    cleart_ = Message$Mixer$ClearTrack.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00010000);
    cancelf_ = Message$Mixer$CancelFreezing.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00020000);
    aeparam_ = Message$Mixer$AudioEffectParam.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00040000);
    ab_ = Message$Mixer$AudioBPM.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00080000);
    eae_ = Message$Mixer$EnabledAudioEffect.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00100000);
    setOnSignalValue_ = Message$Mixer$SetOnSignalValue.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00200000);
    btAudio_ = Message$Mixer$BtAudio.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00400000);
    srRawFile_ = Message$Mixer$StartSR.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00800000);
    ev_ = Message$Mixer$ExtraVol.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x01000000);
    srAACFile_ = Message$Mixer$ExpAACSR.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x02000000);
    fwOpenSLAudio_ = Message$Mixer$FWOpenSLAudio.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x04000000);
    muteAll_ = Message$Mixer$MuteAll.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x08000000);
    freeWheel_ = false;
    // 0x10000000 is bit 28, the highest bit in use. Once the twenty-nine masks have each been
    // cleared, bitField0_ is 0, because no other bits are ever set.
    bitField0_ = (bitField0_ & ~0x10000000);
    return this;
  }

  public Message$Mixer$Builder clone() {
    // The fresh builder starts with every has-bit clear, so each mergeX call takes its replacement
    // branch. The clone therefore holds the same nested message objects by reference rather than
    // merged copies.
    return create().mergeFrom(buildPartial());
  }

  public Message$Mixer getDefaultInstanceForType() {
    return Message$Mixer.getDefaultInstance();
  }

  public Message$Mixer build() {
    Message$Mixer result = buildPartial();
    // The message-side check decides here. A builder that never called setType ends in an
    // exception rather than a message whose type silently reads SET_MASTER_VOLUME.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Mixer buildPartial() {
    Message$Mixer result = new Message$Mixer(this);
    int from_bitField0_ = bitField0_;
    // Worked case: setType, setVol(0.5F) and setBtAudio give bitField0_ 0x00400003 (bits 0x1, 0x2
    // and 0x400000). The result gets exactly those bits, and the other twenty-six fields are
    // copied too but read as absent.
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.vol_ = vol_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.enable_ = enable_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.ch_ = ch_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.val1_ = val1_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.val2_ = val2_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    // Nested messages are handed over by reference, so the builder and the result point at the
    // same exp object until the builder replaces it.
    result.exp_ = exp_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.convert_ = convert_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.freeze_ = freeze_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.eparam_ = eparam_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.metronome_ = metronome_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.eq_ = eq_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.eeq_ = eeq_;
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      to_bitField0_ |= 0x00004000;
    }
    result.eie_ = eie_;
    if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
      to_bitField0_ |= 0x00008000;
    }
    result.eseq_ = eseq_;
    if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
      to_bitField0_ |= 0x00010000;
    }
    result.cleart_ = cleart_;
    if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
      to_bitField0_ |= 0x00020000;
    }
    result.cancelf_ = cancelf_;
    if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
      to_bitField0_ |= 0x00040000;
    }
    result.aeparam_ = aeparam_;
    if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
      to_bitField0_ |= 0x00080000;
    }
    result.ab_ = ab_;
    if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
      to_bitField0_ |= 0x00100000;
    }
    result.eae_ = eae_;
    if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
      to_bitField0_ |= 0x00200000;
    }
    result.setOnSignalValue_ = setOnSignalValue_;
    if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
      to_bitField0_ |= 0x00400000;
    }
    result.btAudio_ = btAudio_;
    if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
      to_bitField0_ |= 0x00800000;
    }
    result.srRawFile_ = srRawFile_;
    if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
      to_bitField0_ |= 0x01000000;
    }
    result.ev_ = ev_;
    if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
      to_bitField0_ |= 0x02000000;
    }
    result.srAACFile_ = srAACFile_;
    if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
      to_bitField0_ |= 0x04000000;
    }
    result.fwOpenSLAudio_ = fwOpenSLAudio_;
    if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
      to_bitField0_ |= 0x08000000;
    }
    result.muteAll_ = muteAll_;
    if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
      to_bitField0_ |= 0x10000000;
    }
    result.freeWheel_ = freeWheel_;
    // The mask is built in a local and stored once. The builder's own bitField0_ is only read, so
    // the builder remains usable for further edits after buildPartial.
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Mixer$Builder mergeFrom(Message$Mixer other) {
    // The shared default instance has no has-bits set, so skipping it by reference changes
    // nothing; any other instance is examined field by field.
    if (other == Message$Mixer.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasVol()) {
      // Scalars from other replace this builder's values whenever other has them. For example,
      // other's vol of 0.0 with its bit set overwrites a local 0.8, because presence is tested,
      // not the value.
      setVol(other.getVol());
    }
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    if (other.hasCh()) {
      setCh(other.getCh());
    }
    if (other.hasVal1()) {
      setVal1(other.getVal1());
    }
    if (other.hasVal2()) {
      setVal2(other.getVal2());
    }
    if (other.hasExp()) {
      // Nested fields merge rather than replace. If exp is already set to a non-default value,
      // other's exp is folded into it field by field inside mergeExp.
      mergeExp(other.getExp());
    }
    if (other.hasConvert()) {
      mergeConvert(other.getConvert());
    }
    if (other.hasFreeze()) {
      mergeFreeze(other.getFreeze());
    }
    if (other.hasEparam()) {
      mergeEparam(other.getEparam());
    }
    if (other.hasMetronome()) {
      mergeMetronome(other.getMetronome());
    }
    if (other.hasEq()) {
      mergeEq(other.getEq());
    }
    if (other.hasEeq()) {
      mergeEeq(other.getEeq());
    }
    if (other.hasEie()) {
      mergeEie(other.getEie());
    }
    if (other.hasEseq()) {
      mergeEseq(other.getEseq());
    }
    if (other.hasCleart()) {
      mergeCleart(other.getCleart());
    }
    if (other.hasCancelf()) {
      mergeCancelf(other.getCancelf());
    }
    if (other.hasAeparam()) {
      mergeAeparam(other.getAeparam());
    }
    if (other.hasAb()) {
      mergeAb(other.getAb());
    }
    if (other.hasEae()) {
      mergeEae(other.getEae());
    }
    if (other.hasSetOnSignalValue()) {
      mergeSetOnSignalValue(other.getSetOnSignalValue());
    }
    if (other.hasBtAudio()) {
      mergeBtAudio(other.getBtAudio());
    }
    if (other.hasSrRawFile()) {
      mergeSrRawFile(other.getSrRawFile());
    }
    if (other.hasEv()) {
      mergeEv(other.getEv());
    }
    if (other.hasSrAACFile()) {
      mergeSrAACFile(other.getSrAACFile());
    }
    if (other.hasFwOpenSLAudio()) {
      mergeFwOpenSLAudio(other.getFwOpenSLAudio());
    }
    if (other.hasMuteAll()) {
      mergeMuteAll(other.getMuteAll());
    }
    if (other.hasFreeWheel()) {
      // freeWheel follows the scalar rule even though it comes after the nested fields: it is
      // overwritten only when other has it set.
      setFreeWheel(other.getFreeWheel());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Only the type bit is examined. Every other field, scalar or nested, may be absent and this
    // still returns true.
    if (!hasType()) {
      
      return false;
    }
    return true;
  }

  public Message$Mixer$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Mixer parsedMessage = null;
    try {
      // parsePartialFrom does not enforce required fields, so a stream without type still parses,
      // and only a later build reports the missing type.
      parsedMessage = (Message$Mixer) Message$Mixer.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Message$Mixer) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        // After a parse failure the partly read message, if any, is merged before the rethrow.
        // Earlier fields, including nested ones, are kept by the same merge rules as a normal
        // mergeFrom.
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bits follow declaration order, not the field numbers in the comments. For example, eparam,
   * noted as 14, uses 0x400 (bit 10), and freeWheel, noted as 34, uses 0x10000000 (bit 28). 29 of
   * the int's 32 bits are in use, so at most three more fields fit before a second int would be
   * needed.
   */
  private int bitField0_;

  // required Message$Mixer$Cmd = 1;
  private Message$Mixer$Cmd type_ = Message$Mixer$Cmd.SET_MASTER_VOLUME;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$Mixer$Cmd getType() {
    return type_;
  }
  public Message$Mixer$Builder setType(Message$Mixer$Cmd value) {
    // The null check runs before any state change, so a rejected call leaves type_ and bit 0x1 as
    // they were.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$Mixer$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Restoring SET_MASTER_VOLUME keeps getType non-null after clearing. Only hasType reveals that
    // no type is set.
    type_ = Message$Mixer$Cmd.SET_MASTER_VOLUME;
    
    return this;
  }

  // optional float = 2;
  private float vol_ ;
  public boolean hasVol() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public float getVol() {
    return vol_;
  }
  public Message$Mixer$Builder setVol(float value) {
    bitField0_ |= 0x00000002;
    // vol is a float with bit 0x2. A later clearVol or clear restores 0F and drops the bit, so 0F
    // alone does not mean vol was sent.
    vol_ = value;
    
    return this;
  }
  public Message$Mixer$Builder clearVol() {
    bitField0_ = (bitField0_ & ~0x00000002);
    vol_ = 0F;
    
    return this;
  }

  // optional int32 = 3;
  private int id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getId() {
    return id_;
  }
  public Message$Mixer$Builder setId(int value) {
    bitField0_ |= 0x00000004;
    // id uses bit 0x4. A set id of 0 and an unset id hold the same value and differ only in that
    // bit.
    id_ = value;
    
    return this;
  }
  public Message$Mixer$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    id_ = 0;
    
    return this;
  }

  // optional bool = 4;
  private boolean enable_ ;
  public boolean hasEnable() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public boolean getEnable() {
    return enable_;
  }
  public Message$Mixer$Builder setEnable(boolean value) {
    bitField0_ |= 0x00000008;
    // enable uses bit 0x8. setEnable(false) still marks the field present, which matters to
    // mergeFrom on another builder, since it copies enable whenever the bit is set.
    enable_ = value;
    
    return this;
  }
  public Message$Mixer$Builder clearEnable() {
    bitField0_ = (bitField0_ & ~0x00000008);
    enable_ = false;
    
    return this;
  }

  // optional int32 = 5;
  private int ch_ ;
  public boolean hasCh() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getCh() {
    return ch_;
  }
  public Message$Mixer$Builder setCh(int value) {
    bitField0_ |= 0x00000010;
    // ch here is optional and uses bit 0x10, unlike the required ch of
    // Message$Midi$Select$Builder.
    ch_ = value;
    
    return this;
  }
  public Message$Mixer$Builder clearCh() {
    bitField0_ = (bitField0_ & ~0x00000010);
    ch_ = 0;
    
    return this;
  }

  // optional int32 = 6;
  private int val1_ ;
  public boolean hasVal1() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getVal1() {
    return val1_;
  }
  public Message$Mixer$Builder setVal1(int value) {
    bitField0_ |= 0x00000020;
    // val1 is tracked by bit 0x20 and val2 by bit 0x40; each is set, cleared and merged
    // independently of the other.
    val1_ = value;
    
    return this;
  }
  public Message$Mixer$Builder clearVal1() {
    bitField0_ = (bitField0_ & ~0x00000020);
    val1_ = 0;
    
    return this;
  }

  // optional int32 = 7;
  private int val2_ ;
  public boolean hasVal2() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getVal2() {
    return val2_;
  }
  public Message$Mixer$Builder setVal2(int value) {
    bitField0_ |= 0x00000040;
    val2_ = value;
    
    return this;
  }
  public Message$Mixer$Builder clearVal2() {
    bitField0_ = (bitField0_ & ~0x00000040);
    val2_ = 0;
    
    return this;
  }

  // optional Message$Mixer$StartExp = 8;
  private Message$Mixer$StartExp exp_ = Message$Mixer$StartExp.getDefaultInstance();
  public boolean hasExp() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public Message$Mixer$StartExp getExp() {
    return exp_;
  }
  public Message$Mixer$Builder setExp(Message$Mixer$StartExp value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // The value is stored before the bit is set. Because the null check precedes both, a rejected
    // call changes neither.
    exp_ = value;

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$Mixer$Builder setExp(
      Message$Mixer$StartExp$Builder builderForValue) {
    // This overload has no explicit null check. A null builder fails on the build call itself, and
    // if build throws for any reason, exp_ and bit 0x80 stay unchanged.
    exp_ = builderForValue.build();

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$Mixer$Builder mergeExp(Message$Mixer$StartExp value) {
    // Merging happens only when exp was set to something other than the default instance. An unset
    // field, or one holding the default by reference, is replaced outright instead.
    if (((bitField0_ & 0x00000080) == 0x00000080) &&
        exp_ != Message$Mixer$StartExp.getDefaultInstance()) {
      // The merged message comes from buildPartial, so it is not checked for required fields.
      // Values present in value overwrite the current ones, and absent ones keep what exp_ already
      // had.
      exp_ =
        Message$Mixer$StartExp.newBuilder(exp_).mergeFrom(value).buildPartial();
    } else {
      exp_ = value;
    }

    // The bit is set on both branches, so merging even the default instance marks exp as present.
    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$Mixer$Builder clearExp() {
    // Resetting to the default instance rather than null keeps getExp returning an empty message
    // after clearExp.
    exp_ = Message$Mixer$StartExp.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  // optional Message$Mixer$Convert = 9;
  private Message$Mixer$Convert convert_ = Message$Mixer$Convert.getDefaultInstance();
  public boolean hasConvert() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public Message$Mixer$Convert getConvert() {
    return convert_;
  }
  public Message$Mixer$Builder setConvert(Message$Mixer$Convert value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // convert uses bit 0x100. As with every nested setter here, passing a message replaces the
    // held one entirely, unlike mergeConvert, which keeps fields the new message leaves unset.
    convert_ = value;

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Mixer$Builder setConvert(
      Message$Mixer$Convert$Builder builderForValue) {
    // The builder is finished with build rather than buildPartial, so whatever check that build
    // applies runs before convert_ changes.
    convert_ = builderForValue.build();

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Mixer$Builder mergeConvert(Message$Mixer$Convert value) {
    // For example, with convert already set, merging a second Convert yields a new message seeded
    // from the current one and overlaid with value's present fields.
    if (((bitField0_ & 0x00000100) == 0x00000100) &&
        convert_ != Message$Mixer$Convert.getDefaultInstance()) {
      convert_ =
        Message$Mixer$Convert.newBuilder(convert_).mergeFrom(value).buildPartial();
    } else {
      convert_ = value;
    }

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Mixer$Builder clearConvert() {
    convert_ = Message$Mixer$Convert.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  // optional Message$Mixer$Freeze = 10;
  private Message$Mixer$Freeze freeze_ = Message$Mixer$Freeze.getDefaultInstance();
  public boolean hasFreeze() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public Message$Mixer$Freeze getFreeze() {
    return freeze_;
  }
  public Message$Mixer$Builder setFreeze(Message$Mixer$Freeze value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // freeze uses bit 0x200; the null check above keeps a null from ever reaching freeze_.
    freeze_ = value;

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Mixer$Builder setFreeze(
      Message$Mixer$Freeze$Builder builderForValue) {
    freeze_ = builderForValue.build();

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Mixer$Builder mergeFreeze(Message$Mixer$Freeze value) {
    if (((bitField0_ & 0x00000200) == 0x00000200) &&
        freeze_ != Message$Mixer$Freeze.getDefaultInstance()) {
      // The merge builds a new Freeze object; the previously held instance is not modified, only
      // the reference in freeze_ changes.
      freeze_ =
        Message$Mixer$Freeze.newBuilder(freeze_).mergeFrom(value).buildPartial();
    } else {
      freeze_ = value;
    }

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Mixer$Builder clearFreeze() {
    freeze_ = Message$Mixer$Freeze.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000200);
    return this;
  }

  // optional Message$Mixer$EffectorParam = 14;
  private Message$Mixer$EffectorParam eparam_ = Message$Mixer$EffectorParam.getDefaultInstance();
  public boolean hasEparam() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public Message$Mixer$EffectorParam getEparam() {
    return eparam_;
  }
  public Message$Mixer$Builder setEparam(Message$Mixer$EffectorParam value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // eparam uses bit 0x400 even though its field comment says 14, because bits follow declaration
    // order and the fields commented 11 to 13 are not declared here.
    eparam_ = value;

    bitField0_ |= 0x00000400;
    return this;
  }
  public Message$Mixer$Builder setEparam(
      Message$Mixer$EffectorParam$Builder builderForValue) {
    eparam_ = builderForValue.build();

    bitField0_ |= 0x00000400;
    return this;
  }
  public Message$Mixer$Builder mergeEparam(Message$Mixer$EffectorParam value) {
    // When the bit is set but eparam_ is still the default instance, for example after setEparam
    // with the default, the replacement branch runs; the outcome equals a merge into an empty
    // message.
    if (((bitField0_ & 0x00000400) == 0x00000400) &&
        eparam_ != Message$Mixer$EffectorParam.getDefaultInstance()) {
      eparam_ =
        Message$Mixer$EffectorParam.newBuilder(eparam_).mergeFrom(value).buildPartial();
    } else {
      eparam_ = value;
    }

    bitField0_ |= 0x00000400;
    return this;
  }
  public Message$Mixer$Builder clearEparam() {
    eparam_ = Message$Mixer$EffectorParam.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000400);
    return this;
  }

  // optional Message$Mixer$PlayMetronome = 15;
  private Message$Mixer$PlayMetronome metronome_ = Message$Mixer$PlayMetronome.getDefaultInstance();
  public boolean hasMetronome() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public Message$Mixer$PlayMetronome getMetronome() {
    return metronome_;
  }
  public Message$Mixer$Builder setMetronome(Message$Mixer$PlayMetronome value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // metronome uses bit 0x800. Setting it directly discards any metronome fields held before,
    // while mergeMetronome would keep them.
    metronome_ = value;

    bitField0_ |= 0x00000800;
    return this;
  }
  public Message$Mixer$Builder setMetronome(
      Message$Mixer$PlayMetronome$Builder builderForValue) {
    // Like the other builder overloads, the value is built before bit 0x800 is set, so a throwing
    // build leaves hasMetronome unchanged.
    metronome_ = builderForValue.build();

    bitField0_ |= 0x00000800;
    return this;
  }
  public Message$Mixer$Builder mergeMetronome(Message$Mixer$PlayMetronome value) {
    if (((bitField0_ & 0x00000800) == 0x00000800) &&
        metronome_ != Message$Mixer$PlayMetronome.getDefaultInstance()) {
      metronome_ =
        Message$Mixer$PlayMetronome.newBuilder(metronome_).mergeFrom(value).buildPartial();
    } else {
      metronome_ = value;
    }

    bitField0_ |= 0x00000800;
    return this;
  }
  public Message$Mixer$Builder clearMetronome() {
    metronome_ = Message$Mixer$PlayMetronome.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000800);
    return this;
  }

  // optional Message$Mixer$MasterEq = 16;
  private Message$Mixer$MasterEq eq_ = Message$Mixer$MasterEq.getDefaultInstance();
  public boolean hasEq() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public Message$Mixer$MasterEq getEq() {
    return eq_;
  }
  public Message$Mixer$Builder setEq(Message$Mixer$MasterEq value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // eq uses bit 0x1000, eeq 0x2000 and eie 0x4000; the three are independent, so setting one
    // never affects the others' presence.
    eq_ = value;

    bitField0_ |= 0x00001000;
    return this;
  }
  public Message$Mixer$Builder setEq(
      Message$Mixer$MasterEq$Builder builderForValue) {
    eq_ = builderForValue.build();

    bitField0_ |= 0x00001000;
    return this;
  }
  public Message$Mixer$Builder mergeEq(Message$Mixer$MasterEq value) {
    if (((bitField0_ & 0x00001000) == 0x00001000) &&
        eq_ != Message$Mixer$MasterEq.getDefaultInstance()) {
      // Merging eq builds a fresh MasterEq from the current one plus value's present fields; the
      // result is stored without a required-field check.
      eq_ =
        Message$Mixer$MasterEq.newBuilder(eq_).mergeFrom(value).buildPartial();
    } else {
      eq_ = value;
    }

    bitField0_ |= 0x00001000;
    return this;
  }
  public Message$Mixer$Builder clearEq() {
    eq_ = Message$Mixer$MasterEq.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00001000);
    return this;
  }

  // optional Message$Mixer$EnabledEq = 17;
  private Message$Mixer$EnabledEq eeq_ = Message$Mixer$EnabledEq.getDefaultInstance();
  public boolean hasEeq() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public Message$Mixer$EnabledEq getEeq() {
    return eeq_;
  }
  public Message$Mixer$Builder setEeq(Message$Mixer$EnabledEq value) {
    if (value == null) {
      throw new NullPointerException();
    }
    eeq_ = value;

    bitField0_ |= 0x00002000;
    return this;
  }
  public Message$Mixer$Builder setEeq(
      Message$Mixer$EnabledEq$Builder builderForValue) {
    eeq_ = builderForValue.build();

    bitField0_ |= 0x00002000;
    return this;
  }
  public Message$Mixer$Builder mergeEeq(Message$Mixer$EnabledEq value) {
    if (((bitField0_ & 0x00002000) == 0x00002000) &&
        eeq_ != Message$Mixer$EnabledEq.getDefaultInstance()) {
      eeq_ =
        Message$Mixer$EnabledEq.newBuilder(eeq_).mergeFrom(value).buildPartial();
    } else {
      // Replacement branch: with eeq unset, the incoming message is stored by reference and bit
      // 0x2000 is then set.
      eeq_ = value;
    }

    bitField0_ |= 0x00002000;
    return this;
  }
  public Message$Mixer$Builder clearEeq() {
    eeq_ = Message$Mixer$EnabledEq.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00002000);
    return this;
  }

  // optional Message$Mixer$EnabledIe = 18;
  private Message$Mixer$EnabledIe eie_ = Message$Mixer$EnabledIe.getDefaultInstance();
  public boolean hasEie() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }
  public Message$Mixer$EnabledIe getEie() {
    return eie_;
  }
  public Message$Mixer$Builder setEie(Message$Mixer$EnabledIe value) {
    if (value == null) {
      throw new NullPointerException();
    }
    eie_ = value;

    bitField0_ |= 0x00004000;
    return this;
  }
  public Message$Mixer$Builder setEie(
      Message$Mixer$EnabledIe$Builder builderForValue) {
    eie_ = builderForValue.build();

    bitField0_ |= 0x00004000;
    return this;
  }
  public Message$Mixer$Builder mergeEie(Message$Mixer$EnabledIe value) {
    if (((bitField0_ & 0x00004000) == 0x00004000) &&
        eie_ != Message$Mixer$EnabledIe.getDefaultInstance()) {
      eie_ =
        Message$Mixer$EnabledIe.newBuilder(eie_).mergeFrom(value).buildPartial();
    } else {
      // Replacement branch for eie: the incoming message is stored by reference as it is, with no
      // copy taken.
      eie_ = value;
    }

    bitField0_ |= 0x00004000;
    return this;
  }
  public Message$Mixer$Builder clearEie() {
    eie_ = Message$Mixer$EnabledIe.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00004000);
    return this;
  }

  // optional Message$Mixer$EffectorSeq = 19;
  private Message$Mixer$EffectorSeq eseq_ = Message$Mixer$EffectorSeq.getDefaultInstance();
  public boolean hasEseq() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }
  public Message$Mixer$EffectorSeq getEseq() {
    return eseq_;
  }
  public Message$Mixer$Builder setEseq(Message$Mixer$EffectorSeq value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // eseq uses bit 0x8000, the top bit of the low 16; cleart, the next field, moves to 0x10000
    // although its field comment jumps from 19 to 22.
    eseq_ = value;

    bitField0_ |= 0x00008000;
    return this;
  }
  public Message$Mixer$Builder setEseq(
      Message$Mixer$EffectorSeq$Builder builderForValue) {
    eseq_ = builderForValue.build();

    bitField0_ |= 0x00008000;
    return this;
  }
  public Message$Mixer$Builder mergeEseq(Message$Mixer$EffectorSeq value) {
    if (((bitField0_ & 0x00008000) == 0x00008000) &&
        eseq_ != Message$Mixer$EffectorSeq.getDefaultInstance()) {
      eseq_ =
        Message$Mixer$EffectorSeq.newBuilder(eseq_).mergeFrom(value).buildPartial();
    } else {
      eseq_ = value;
    }

    bitField0_ |= 0x00008000;
    return this;
  }
  public Message$Mixer$Builder clearEseq() {
    eseq_ = Message$Mixer$EffectorSeq.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00008000);
    return this;
  }

  // optional Message$Mixer$ClearTrack = 22;
  private Message$Mixer$ClearTrack cleart_ = Message$Mixer$ClearTrack.getDefaultInstance();
  public boolean hasCleart() {
    return ((bitField0_ & 0x00010000) == 0x00010000);
  }
  public Message$Mixer$ClearTrack getCleart() {
    return cleart_;
  }
  public Message$Mixer$Builder setCleart(Message$Mixer$ClearTrack value) {
    if (value == null) {
      throw new NullPointerException();
    }
    cleart_ = value;

    bitField0_ |= 0x00010000;
    return this;
  }
  public Message$Mixer$Builder setCleart(
      Message$Mixer$ClearTrack$Builder builderForValue) {
    cleart_ = builderForValue.build();

    bitField0_ |= 0x00010000;
    return this;
  }
  public Message$Mixer$Builder mergeCleart(Message$Mixer$ClearTrack value) {
    if (((bitField0_ & 0x00010000) == 0x00010000) &&
        cleart_ != Message$Mixer$ClearTrack.getDefaultInstance()) {
      // The merge into cleart only happens when a non-default ClearTrack is already held under bit
      // 0x10000.
      cleart_ =
        Message$Mixer$ClearTrack.newBuilder(cleart_).mergeFrom(value).buildPartial();
    } else {
      cleart_ = value;
    }

    bitField0_ |= 0x00010000;
    return this;
  }
  public Message$Mixer$Builder clearCleart() {
    cleart_ = Message$Mixer$ClearTrack.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00010000);
    return this;
  }

  // optional Message$Mixer$CancelFreezing = 23;
  private Message$Mixer$CancelFreezing cancelf_ = Message$Mixer$CancelFreezing.getDefaultInstance();
  public boolean hasCancelf() {
    return ((bitField0_ & 0x00020000) == 0x00020000);
  }
  public Message$Mixer$CancelFreezing getCancelf() {
    return cancelf_;
  }
  public Message$Mixer$Builder setCancelf(Message$Mixer$CancelFreezing value) {
    if (value == null) {
      throw new NullPointerException();
    }
    cancelf_ = value;

    bitField0_ |= 0x00020000;
    return this;
  }
  public Message$Mixer$Builder setCancelf(
      Message$Mixer$CancelFreezing$Builder builderForValue) {
    cancelf_ = builderForValue.build();

    bitField0_ |= 0x00020000;
    return this;
  }
  public Message$Mixer$Builder mergeCancelf(Message$Mixer$CancelFreezing value) {
    if (((bitField0_ & 0x00020000) == 0x00020000) &&
        cancelf_ != Message$Mixer$CancelFreezing.getDefaultInstance()) {
      cancelf_ =
        Message$Mixer$CancelFreezing.newBuilder(cancelf_).mergeFrom(value).buildPartial();
    } else {
      // Replacement branch for cancelf, bit 0x20000: the incoming message is stored by reference
      // as it is.
      cancelf_ = value;
    }

    bitField0_ |= 0x00020000;
    return this;
  }
  public Message$Mixer$Builder clearCancelf() {
    cancelf_ = Message$Mixer$CancelFreezing.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00020000);
    return this;
  }

  // optional Message$Mixer$AudioEffectParam = 24;
  private Message$Mixer$AudioEffectParam aeparam_ = Message$Mixer$AudioEffectParam.getDefaultInstance();
  public boolean hasAeparam() {
    return ((bitField0_ & 0x00040000) == 0x00040000);
  }
  public Message$Mixer$AudioEffectParam getAeparam() {
    return aeparam_;
  }
  public Message$Mixer$Builder setAeparam(Message$Mixer$AudioEffectParam value) {
    if (value == null) {
      throw new NullPointerException();
    }
    aeparam_ = value;

    bitField0_ |= 0x00040000;
    return this;
  }
  public Message$Mixer$Builder setAeparam(
      Message$Mixer$AudioEffectParam$Builder builderForValue) {
    // Message$Mixer$AudioEffectParam$Builder.build throws when id was never set, so in that case
    // aeparam_ and bit 0x40000 stay unchanged.
    aeparam_ = builderForValue.build();

    bitField0_ |= 0x00040000;
    return this;
  }
  public Message$Mixer$Builder mergeAeparam(Message$Mixer$AudioEffectParam value) {
    if (((bitField0_ & 0x00040000) == 0x00040000) &&
        aeparam_ != Message$Mixer$AudioEffectParam.getDefaultInstance()) {
      // Worked case: the held aeparam has id 3 and outLevel 5, and value has id 4 and eid set. The
      // merge yields id 4, value's eid and outLevel 5. Because buildPartial is used, the merged
      // message is accepted even if neither side had id.
      aeparam_ =
        Message$Mixer$AudioEffectParam.newBuilder(aeparam_).mergeFrom(value).buildPartial();
    } else {
      aeparam_ = value;
    }

    bitField0_ |= 0x00040000;
    return this;
  }
  public Message$Mixer$Builder clearAeparam() {
    aeparam_ = Message$Mixer$AudioEffectParam.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00040000);
    return this;
  }

  // optional Message$Mixer$AudioBPM = 25;
  private Message$Mixer$AudioBPM ab_ = Message$Mixer$AudioBPM.getDefaultInstance();
  public boolean hasAb() {
    return ((bitField0_ & 0x00080000) == 0x00080000);
  }
  public Message$Mixer$AudioBPM getAb() {
    return ab_;
  }
  public Message$Mixer$Builder setAb(Message$Mixer$AudioBPM value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // ab uses bit 0x80000. Unlike setAb with a builder, this overload accepts any non-null
    // AudioBPM, including one whose bpm is unset.
    ab_ = value;

    bitField0_ |= 0x00080000;
    return this;
  }
  public Message$Mixer$Builder setAb(
      Message$Mixer$AudioBPM$Builder builderForValue) {
    // Message$Mixer$AudioBPM$Builder.build throws when bpm was never set, so a builder without bpm
    // cannot be stored through this overload.
    ab_ = builderForValue.build();

    bitField0_ |= 0x00080000;
    return this;
  }
  public Message$Mixer$Builder mergeAb(Message$Mixer$AudioBPM value) {
    if (((bitField0_ & 0x00080000) == 0x00080000) &&
        ab_ != Message$Mixer$AudioBPM.getDefaultInstance()) {
      // Worked case: the held ab has bpm 120, and value is a non-default AudioBPM without bpm.
      // AudioBPM$Builder.mergeFrom skips the absent bpm, so the merged ab keeps 120.
      ab_ =
        Message$Mixer$AudioBPM.newBuilder(ab_).mergeFrom(value).buildPartial();
    } else {
      ab_ = value;
    }

    bitField0_ |= 0x00080000;
    return this;
  }
  public Message$Mixer$Builder clearAb() {
    ab_ = Message$Mixer$AudioBPM.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00080000);
    return this;
  }

  // optional Message$Mixer$EnabledAudioEffect = 26;
  private Message$Mixer$EnabledAudioEffect eae_ = Message$Mixer$EnabledAudioEffect.getDefaultInstance();
  public boolean hasEae() {
    return ((bitField0_ & 0x00100000) == 0x00100000);
  }
  public Message$Mixer$EnabledAudioEffect getEae() {
    return eae_;
  }
  public Message$Mixer$Builder setEae(Message$Mixer$EnabledAudioEffect value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // eae uses bit 0x100000 and setOnSignalValue bit 0x200000; both follow the same replace, build
    // and merge rules as the fields above.
    eae_ = value;

    bitField0_ |= 0x00100000;
    return this;
  }
  public Message$Mixer$Builder setEae(
      Message$Mixer$EnabledAudioEffect$Builder builderForValue) {
    eae_ = builderForValue.build();

    bitField0_ |= 0x00100000;
    return this;
  }
  public Message$Mixer$Builder mergeEae(Message$Mixer$EnabledAudioEffect value) {
    if (((bitField0_ & 0x00100000) == 0x00100000) &&
        eae_ != Message$Mixer$EnabledAudioEffect.getDefaultInstance()) {
      eae_ =
        Message$Mixer$EnabledAudioEffect.newBuilder(eae_).mergeFrom(value).buildPartial();
    } else {
      eae_ = value;
    }

    bitField0_ |= 0x00100000;
    return this;
  }
  public Message$Mixer$Builder clearEae() {
    eae_ = Message$Mixer$EnabledAudioEffect.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00100000);
    return this;
  }

  // optional Message$Mixer$SetOnSignalValue = 27;
  private Message$Mixer$SetOnSignalValue setOnSignalValue_ = Message$Mixer$SetOnSignalValue.getDefaultInstance();
  public boolean hasSetOnSignalValue() {
    return ((bitField0_ & 0x00200000) == 0x00200000);
  }
  public Message$Mixer$SetOnSignalValue getSetOnSignalValue() {
    return setOnSignalValue_;
  }
  public Message$Mixer$Builder setSetOnSignalValue(Message$Mixer$SetOnSignalValue value) {
    if (value == null) {
      throw new NullPointerException();
    }
    setOnSignalValue_ = value;

    bitField0_ |= 0x00200000;
    return this;
  }
  public Message$Mixer$Builder setSetOnSignalValue(
      Message$Mixer$SetOnSignalValue$Builder builderForValue) {
    setOnSignalValue_ = builderForValue.build();

    bitField0_ |= 0x00200000;
    return this;
  }
  public Message$Mixer$Builder mergeSetOnSignalValue(Message$Mixer$SetOnSignalValue value) {
    if (((bitField0_ & 0x00200000) == 0x00200000) &&
        setOnSignalValue_ != Message$Mixer$SetOnSignalValue.getDefaultInstance()) {
      // The merged SetOnSignalValue is a new object; the previous setOnSignalValue_ reference is
      // dropped, not updated in place.
      setOnSignalValue_ =
        Message$Mixer$SetOnSignalValue.newBuilder(setOnSignalValue_).mergeFrom(value).buildPartial();
    } else {
      setOnSignalValue_ = value;
    }

    bitField0_ |= 0x00200000;
    return this;
  }
  public Message$Mixer$Builder clearSetOnSignalValue() {
    setOnSignalValue_ = Message$Mixer$SetOnSignalValue.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00200000);
    return this;
  }

  // optional Message$Mixer$BtAudio = 28;
  private Message$Mixer$BtAudio btAudio_ = Message$Mixer$BtAudio.getDefaultInstance();
  public boolean hasBtAudio() {
    return ((bitField0_ & 0x00400000) == 0x00400000);
  }
  public Message$Mixer$BtAudio getBtAudio() {
    return btAudio_;
  }
  public Message$Mixer$Builder setBtAudio(Message$Mixer$BtAudio value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // btAudio uses bit 0x400000, the bit set in the worked case for buildPartial above.
    btAudio_ = value;

    bitField0_ |= 0x00400000;
    return this;
  }
  public Message$Mixer$Builder setBtAudio(
      Message$Mixer$BtAudio$Builder builderForValue) {
    // The builder's result is built and checked by build before being stored; on an exception
    // btAudio_ and bit 0x400000 keep their previous state.
    btAudio_ = builderForValue.build();

    bitField0_ |= 0x00400000;
    return this;
  }
  public Message$Mixer$Builder mergeBtAudio(Message$Mixer$BtAudio value) {
    if (((bitField0_ & 0x00400000) == 0x00400000) &&
        btAudio_ != Message$Mixer$BtAudio.getDefaultInstance()) {
      // Worked case: the held btAudio has enable true. Merging a BtAudio with enable false and its
      // bit set gives false, while merging one without the bit keeps true, following
      // Message$Mixer$BtAudio$Builder.mergeFrom.
      btAudio_ =
        Message$Mixer$BtAudio.newBuilder(btAudio_).mergeFrom(value).buildPartial();
    } else {
      btAudio_ = value;
    }

    bitField0_ |= 0x00400000;
    return this;
  }
  public Message$Mixer$Builder clearBtAudio() {
    btAudio_ = Message$Mixer$BtAudio.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00400000);
    return this;
  }

  // optional Message$Mixer$StartSR = 29;
  private Message$Mixer$StartSR srRawFile_ = Message$Mixer$StartSR.getDefaultInstance();
  public boolean hasSrRawFile() {
    return ((bitField0_ & 0x00800000) == 0x00800000);
  }
  public Message$Mixer$StartSR getSrRawFile() {
    return srRawFile_;
  }
  public Message$Mixer$Builder setSrRawFile(Message$Mixer$StartSR value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // srRawFile uses bit 0x800000, ev 0x1000000 and srAACFile 0x2000000; each is tracked
    // separately, so a command may carry any combination of them.
    srRawFile_ = value;

    bitField0_ |= 0x00800000;
    return this;
  }
  public Message$Mixer$Builder setSrRawFile(
      Message$Mixer$StartSR$Builder builderForValue) {
    srRawFile_ = builderForValue.build();

    bitField0_ |= 0x00800000;
    return this;
  }
  public Message$Mixer$Builder mergeSrRawFile(Message$Mixer$StartSR value) {
    if (((bitField0_ & 0x00800000) == 0x00800000) &&
        srRawFile_ != Message$Mixer$StartSR.getDefaultInstance()) {
      srRawFile_ =
        Message$Mixer$StartSR.newBuilder(srRawFile_).mergeFrom(value).buildPartial();
    } else {
      srRawFile_ = value;
    }

    bitField0_ |= 0x00800000;
    return this;
  }
  public Message$Mixer$Builder clearSrRawFile() {
    srRawFile_ = Message$Mixer$StartSR.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00800000);
    return this;
  }

  // optional Message$Mixer$ExtraVol = 30;
  private Message$Mixer$ExtraVol ev_ = Message$Mixer$ExtraVol.getDefaultInstance();
  public boolean hasEv() {
    return ((bitField0_ & 0x01000000) == 0x01000000);
  }
  public Message$Mixer$ExtraVol getEv() {
    return ev_;
  }
  public Message$Mixer$Builder setEv(Message$Mixer$ExtraVol value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ev_ = value;

    bitField0_ |= 0x01000000;
    return this;
  }
  public Message$Mixer$Builder setEv(
      Message$Mixer$ExtraVol$Builder builderForValue) {
    ev_ = builderForValue.build();

    bitField0_ |= 0x01000000;
    return this;
  }
  public Message$Mixer$Builder mergeEv(Message$Mixer$ExtraVol value) {
    if (((bitField0_ & 0x01000000) == 0x01000000) &&
        ev_ != Message$Mixer$ExtraVol.getDefaultInstance()) {
      // Merge branch for ev: it runs only when ev was set earlier to a non-default ExtraVol, and
      // it combines both messages' present fields.
      ev_ =
        Message$Mixer$ExtraVol.newBuilder(ev_).mergeFrom(value).buildPartial();
    } else {
      ev_ = value;
    }

    bitField0_ |= 0x01000000;
    return this;
  }
  public Message$Mixer$Builder clearEv() {
    ev_ = Message$Mixer$ExtraVol.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x01000000);
    return this;
  }

  // optional Message$Mixer$ExpAACSR = 31;
  private Message$Mixer$ExpAACSR srAACFile_ = Message$Mixer$ExpAACSR.getDefaultInstance();
  public boolean hasSrAACFile() {
    return ((bitField0_ & 0x02000000) == 0x02000000);
  }
  public Message$Mixer$ExpAACSR getSrAACFile() {
    return srAACFile_;
  }
  public Message$Mixer$Builder setSrAACFile(Message$Mixer$ExpAACSR value) {
    if (value == null) {
      throw new NullPointerException();
    }
    srAACFile_ = value;

    bitField0_ |= 0x02000000;
    return this;
  }
  public Message$Mixer$Builder setSrAACFile(
      Message$Mixer$ExpAACSR$Builder builderForValue) {
    srAACFile_ = builderForValue.build();

    bitField0_ |= 0x02000000;
    return this;
  }
  public Message$Mixer$Builder mergeSrAACFile(Message$Mixer$ExpAACSR value) {
    if (((bitField0_ & 0x02000000) == 0x02000000) &&
        srAACFile_ != Message$Mixer$ExpAACSR.getDefaultInstance()) {
      srAACFile_ =
        Message$Mixer$ExpAACSR.newBuilder(srAACFile_).mergeFrom(value).buildPartial();
    } else {
      // Replacement branch for srAACFile, bit 0x2000000: it runs when no non-default value is held
      // and stores the incoming reference directly.
      srAACFile_ = value;
    }

    bitField0_ |= 0x02000000;
    return this;
  }
  public Message$Mixer$Builder clearSrAACFile() {
    srAACFile_ = Message$Mixer$ExpAACSR.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x02000000);
    return this;
  }

  // optional Message$Mixer$FWOpenSLAudio = 32;
  private Message$Mixer$FWOpenSLAudio fwOpenSLAudio_ = Message$Mixer$FWOpenSLAudio.getDefaultInstance();
  public boolean hasFwOpenSLAudio() {
    return ((bitField0_ & 0x04000000) == 0x04000000);
  }
  public Message$Mixer$FWOpenSLAudio getFwOpenSLAudio() {
    return fwOpenSLAudio_;
  }
  public Message$Mixer$Builder setFwOpenSLAudio(Message$Mixer$FWOpenSLAudio value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // fwOpenSLAudio uses bit 0x4000000 and muteAll bit 0x8000000, the last two nested-message bits
    // before freeWheel.
    fwOpenSLAudio_ = value;

    bitField0_ |= 0x04000000;
    return this;
  }
  public Message$Mixer$Builder setFwOpenSLAudio(
      Message$Mixer$FWOpenSLAudio$Builder builderForValue) {
    fwOpenSLAudio_ = builderForValue.build();

    bitField0_ |= 0x04000000;
    return this;
  }
  public Message$Mixer$Builder mergeFwOpenSLAudio(Message$Mixer$FWOpenSLAudio value) {
    if (((bitField0_ & 0x04000000) == 0x04000000) &&
        fwOpenSLAudio_ != Message$Mixer$FWOpenSLAudio.getDefaultInstance()) {
      fwOpenSLAudio_ =
        Message$Mixer$FWOpenSLAudio.newBuilder(fwOpenSLAudio_).mergeFrom(value).buildPartial();
    } else {
      fwOpenSLAudio_ = value;
    }

    bitField0_ |= 0x04000000;
    return this;
  }
  public Message$Mixer$Builder clearFwOpenSLAudio() {
    fwOpenSLAudio_ = Message$Mixer$FWOpenSLAudio.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x04000000);
    return this;
  }

  // optional Message$Mixer$MuteAll = 33;
  private Message$Mixer$MuteAll muteAll_ = Message$Mixer$MuteAll.getDefaultInstance();
  public boolean hasMuteAll() {
    return ((bitField0_ & 0x08000000) == 0x08000000);
  }
  public Message$Mixer$MuteAll getMuteAll() {
    return muteAll_;
  }
  public Message$Mixer$Builder setMuteAll(Message$Mixer$MuteAll value) {
    if (value == null) {
      throw new NullPointerException();
    }
    muteAll_ = value;

    bitField0_ |= 0x08000000;
    return this;
  }
  public Message$Mixer$Builder setMuteAll(
      Message$Mixer$MuteAll$Builder builderForValue) {
    muteAll_ = builderForValue.build();

    bitField0_ |= 0x08000000;
    return this;
  }
  public Message$Mixer$Builder mergeMuteAll(Message$Mixer$MuteAll value) {
    if (((bitField0_ & 0x08000000) == 0x08000000) &&
        muteAll_ != Message$Mixer$MuteAll.getDefaultInstance()) {
      // The merged MuteAll comes from buildPartial, so required fields of MuteAll, if any, are not
      // enforced at this point.
      muteAll_ =
        Message$Mixer$MuteAll.newBuilder(muteAll_).mergeFrom(value).buildPartial();
    } else {
      muteAll_ = value;
    }

    bitField0_ |= 0x08000000;
    return this;
  }
  public Message$Mixer$Builder clearMuteAll() {
    muteAll_ = Message$Mixer$MuteAll.getDefaultInstance();

    // Only bit 0x8000000 is dropped; freeWheel's bit 0x10000000 and every other has-bit are
    // untouched.
    bitField0_ = (bitField0_ & ~0x08000000);
    return this;
  }

  // optional bool = 34;
  private boolean freeWheel_ ;
  public boolean hasFreeWheel() {
    return ((bitField0_ & 0x10000000) == 0x10000000);
  }
  public boolean getFreeWheel() {
    return freeWheel_;
  }
  public Message$Mixer$Builder setFreeWheel(boolean value) {
    // freeWheel takes bit 0x10000000, the highest bit in use. setFreeWheel(false) still marks it
    // present, so it differs from an unset freeWheel in the built message.
    bitField0_ |= 0x10000000;
    freeWheel_ = value;
    
    return this;
  }
  public Message$Mixer$Builder clearFreeWheel() {
    bitField0_ = (bitField0_ & ~0x10000000);
    // Resetting to false together with the bit makes the builder match its initial state for this
    // field.
    freeWheel_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Mixer)
}
