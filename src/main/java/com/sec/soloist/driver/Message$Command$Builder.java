/*
 * Accumulates the fields of a Message$Command and turns them into a message: a type enum, nineteen
 * nested message fields and one repeated list of Message$Midi. All state lives in instance fields
 * plus one int, bitField0_. That int holds one presence bit per singular field, and bit 0x400
 * marks instead whether multiMidi_ is a private mutable ArrayList. buildPartial therefore remaps
 * the builder's bits onto the message's layout. Nested fields are replaced by setX, combined field
 * by field by mergeX and reset by clearX. mergeFrom either copies from another message, or parses
 * a stream through Message$Command.PARSER and merges the result.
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
 * Builder of Message$Command, in the generated protobuf 2.5 lite style.
 */
public final class Message$Command$Builder extends
    GeneratedMessageLite.Builder<Message$Command, Message$Command$Builder>
    implements Message$CommandOrBuilder {
  // Construct using Message$Command.newBuilder()
  private Message$Command$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Command$Builder create() {
    return new Message$Command$Builder();
  }

  public Message$Command$Builder clear() {
    // super.clear() runs first, then all twenty-one fields reset. multiMidi_ goes back to the
    // shared empty list, and clearing bit 0x400 marks it as not owned, so the next add copies it
    // into a new ArrayList.
    super.clear();
    type_ = Message$Command$Cmd.CONFIG;
    bitField0_ = (bitField0_ & ~0x00000001);
    config_ = Message$Command$Config.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000002);
    synth_ = Message$Synth.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    mixer_ = Message$Mixer.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000008);
    midi_ = Message$Midi.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000010);
    waveOut_ = Message$WaveOut.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000020);
    waveIn_ = Message$WaveIn.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000040);
    select_ = Message$Select.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000080);
    trackHandle_ = Message$TrackHandle.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000100);
    common_ = Message$Common.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000200);
    multiMidi_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000400);
    sampler_ = Message$Sampler.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000800);
    looper_ = Message$Looper.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00001000);
    settransport_ = Message$Command$SetTransport.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00002000);
    request_ = Message$Request.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00004000);
    midiEffect_ = Message$MidiEffect.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00008000);
    profiling_ = Message$Command$Profiling.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00010000);
    audioConvert_ = Message$AudioConvert.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00020000);
    runtimelog_ = Message$Command$RuntimeLog.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00040000);
    noCommercialMode_ = Message$Command$NoCommercialMode.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00080000);
    micAmp_ = Message$MicAmp.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00100000);
    return this;
  }

  public Message$Command$Builder clone() {
    // buildPartial avoids the initialization check. Set fields and the multiMidi_ entries are
    // merged into a fresh builder.
    return create().mergeFrom(buildPartial());
  }

  public Message$Command getDefaultInstanceForType() {
    return Message$Command.getDefaultInstance();
  }

  public Message$Command build() {
    Message$Command result = buildPartial();
    // This throws when the built message's own isInitialized reports false; buildPartial does not
    // check.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Command buildPartial() {
    Message$Command result = new Message$Command(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The first ten bits, 0x1 to 0x200, mean the same thing in builder and message, so they are
    // copied one to one.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.config_ = config_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.synth_ = synth_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.mixer_ = mixer_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.midi_ = midi_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.waveOut_ = waveOut_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.waveIn_ = waveIn_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.select_ = select_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.trackHandle_ = trackHandle_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.common_ = common_;
    // In the builder, bit 0x400 means multiMidi_ is a private ArrayList. The list is wrapped
    // read-only and the bit cleared before the message receives it, so a later add on this builder
    // copies the list first instead of changing the one the message now holds.
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      multiMidi_ = Collections.unmodifiableList(multiMidi_);
      bitField0_ = (bitField0_ & ~0x00000400);
    }
    result.multiMidi_ = multiMidi_;
    // From here on, the builder's bits sit one place above the message's, because the message
    // keeps no presence bit for the repeated field. Builder 0x800 (sampler) becomes message 0x400,
    // and so on up to builder 0x100000 (micAmp), which becomes 0x80000.
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000400;
    }
    result.sampler_ = sampler_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00000800;
    }
    result.looper_ = looper_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.settransport_ = settransport_;
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.request_ = request_;
    if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
      to_bitField0_ |= 0x00004000;
    }
    result.midiEffect_ = midiEffect_;
    if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
      to_bitField0_ |= 0x00008000;
    }
    result.profiling_ = profiling_;
    if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
      to_bitField0_ |= 0x00010000;
    }
    result.audioConvert_ = audioConvert_;
    if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
      to_bitField0_ |= 0x00020000;
    }
    result.runtimelog_ = runtimelog_;
    if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
      to_bitField0_ |= 0x00040000;
    }
    result.noCommercialMode_ = noCommercialMode_;
    if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
      to_bitField0_ |= 0x00080000;
    }
    result.micAmp_ = micAmp_;
    // Only to_bitField0_ reaches the message. The builder's own bitField0_ changes here only
    // through the multiMidi_ step above.
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Command$Builder mergeFrom(Message$Command other) {
    // Merging the shared default instance is skipped, since it has no set fields and no list
    // entries.
    if (other == Message$Command.getDefaultInstance()) return this;
    if (other.hasType()) {
      // type is an enum and is replaced outright, while every nested message field below is
      // combined through its mergeX method.
      setType(other.getType());
    }
    if (other.hasConfig()) {
      mergeConfig(other.getConfig());
    }
    if (other.hasSynth()) {
      mergeSynth(other.getSynth());
    }
    if (other.hasMixer()) {
      mergeMixer(other.getMixer());
    }
    if (other.hasMidi()) {
      mergeMidi(other.getMidi());
    }
    if (other.hasWaveOut()) {
      mergeWaveOut(other.getWaveOut());
    }
    if (other.hasWaveIn()) {
      mergeWaveIn(other.getWaveIn());
    }
    if (other.hasSelect()) {
      mergeSelect(other.getSelect());
    }
    if (other.hasTrackHandle()) {
      mergeTrackHandle(other.getTrackHandle());
    }
    if (other.hasCommon()) {
      mergeCommon(other.getCommon());
    }
    // Repeated entries are appended, never replaced. If this builder's list is empty, it adopts
    // other's list directly and clears bit 0x400, so any later add copies it first. Otherwise the
    // list is made mutable and other's entries go after the existing ones; for example, two
    // entries here and three in other give five, in that order.
    if (!other.multiMidi_.isEmpty()) {
      if (multiMidi_.isEmpty()) {
        multiMidi_ = other.multiMidi_;
        bitField0_ = (bitField0_ & ~0x00000400);
      } else {
        ensureMultiMidiIsMutable();
        multiMidi_.addAll(other.multiMidi_);
      }
      
    }
    if (other.hasSampler()) {
      mergeSampler(other.getSampler());
    }
    if (other.hasLooper()) {
      mergeLooper(other.getLooper());
    }
    if (other.hasSettransport()) {
      mergeSettransport(other.getSettransport());
    }
    if (other.hasRequest()) {
      mergeRequest(other.getRequest());
    }
    if (other.hasMidiEffect()) {
      mergeMidiEffect(other.getMidiEffect());
    }
    if (other.hasProfiling()) {
      mergeProfiling(other.getProfiling());
    }
    if (other.hasAudioConvert()) {
      mergeAudioConvert(other.getAudioConvert());
    }
    if (other.hasRuntimelog()) {
      mergeRuntimelog(other.getRuntimelog());
    }
    if (other.hasNoCommercialMode()) {
      mergeNoCommercialMode(other.getNoCommercialMode());
    }
    if (other.hasMicAmp()) {
      mergeMicAmp(other.getMicAmp());
    }
    return this;
  }

  public final boolean isInitialized() {
    // This returns true without inspecting any field or nested message.
    return true;
  }

  public Message$Command$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Command parsedMessage = null;
    try {
      parsedMessage = (Message$Command) Message$Command.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message is merged in the finally block before the exception propagates,
      // so fields and list entries read before the error are kept.
      parsedMessage = (Message$Command) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // optional Message$Command$Cmd = 1;
  private Message$Command$Cmd type_ = Message$Command$Cmd.CONFIG;
  /**
   * This uses bit 0x1. type_ defaults to CONFIG, so only this bit tells an explicit CONFIG from an
   * unset type.
   */
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Message$Command$Cmd getType() {
    return type_;
  }
  public Message$Command$Builder setType(Message$Command$Cmd value) {
    // Null is rejected before the bit is set, so the old type and its bit survive a failed call.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    
    return this;
  }
  public Message$Command$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Message$Command$Cmd.CONFIG;
    
    return this;
  }

  // optional Message$Command$Config = 2;
  private Message$Command$Config config_ = Message$Command$Config.getDefaultInstance();
  public boolean hasConfig() {
    // This uses bit 0x2 in both builder and message.
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Message$Command$Config getConfig() {
    return config_;
  }
  public Message$Command$Builder setConfig(Message$Command$Config value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // This replaces any held config wholesale; use mergeConfig to combine fields instead.
    config_ = value;

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$Command$Builder setConfig(
      Message$Command$Config$Builder builderForValue) {
    // If the given builder's message is uninitialized, build() throws before the assignment, so
    // config_ and its bit are unchanged.
    config_ = builderForValue.build();

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$Command$Builder mergeConfig(Message$Command$Config value) {
    // The pattern shared by every mergeX method: a value is merged field by field only when the
    // field is set and not the default instance. The merge goes through a fresh builder and
    // buildPartial, so no required-field check runs. In every other case value simply replaces the
    // field, and the bit is set either way.
    if (((bitField0_ & 0x00000002) == 0x00000002) &&
        config_ != Message$Command$Config.getDefaultInstance()) {
      config_ =
        Message$Command$Config.newBuilder(config_).mergeFrom(value).buildPartial();
    } else {
      config_ = value;
    }

    bitField0_ |= 0x00000002;
    return this;
  }
  public Message$Command$Builder clearConfig() {
    // Resetting to the default instance means a later mergeConfig takes the replace branch.
    config_ = Message$Command$Config.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  // optional Message$Synth = 3;
  private Message$Synth synth_ = Message$Synth.getDefaultInstance();
  public boolean hasSynth() {
    // This uses bit 0x4 in both builder and message.
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Message$Synth getSynth() {
    return synth_;
  }
  public Message$Command$Builder setSynth(Message$Synth value) {
    if (value == null) {
      throw new NullPointerException();
    }
    synth_ = value;

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Command$Builder setSynth(
      Message$Synth$Builder builderForValue) {
    synth_ = builderForValue.build();

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Command$Builder mergeSynth(Message$Synth value) {
    if (((bitField0_ & 0x00000004) == 0x00000004) &&
        synth_ != Message$Synth.getDefaultInstance()) {
      synth_ =
        Message$Synth.newBuilder(synth_).mergeFrom(value).buildPartial();
    } else {
      synth_ = value;
    }

    bitField0_ |= 0x00000004;
    return this;
  }
  public Message$Command$Builder clearSynth() {
    synth_ = Message$Synth.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  // optional Message$Mixer = 4;
  private Message$Mixer mixer_ = Message$Mixer.getDefaultInstance();
  public boolean hasMixer() {
    // This uses bit 0x8 in both builder and message.
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Message$Mixer getMixer() {
    return mixer_;
  }
  public Message$Command$Builder setMixer(Message$Mixer value) {
    if (value == null) {
      throw new NullPointerException();
    }
    mixer_ = value;

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Command$Builder setMixer(
      Message$Mixer$Builder builderForValue) {
    mixer_ = builderForValue.build();

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Command$Builder mergeMixer(Message$Mixer value) {
    if (((bitField0_ & 0x00000008) == 0x00000008) &&
        mixer_ != Message$Mixer.getDefaultInstance()) {
      mixer_ =
        Message$Mixer.newBuilder(mixer_).mergeFrom(value).buildPartial();
    } else {
      mixer_ = value;
    }

    bitField0_ |= 0x00000008;
    return this;
  }
  public Message$Command$Builder clearMixer() {
    mixer_ = Message$Mixer.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  // optional Message$Midi = 5;
  private Message$Midi midi_ = Message$Midi.getDefaultInstance();
  public boolean hasMidi() {
    // This uses bit 0x10. The single midi field is separate from the repeated multiMidi_ list, and
    // neither affects the other.
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Message$Midi getMidi() {
    return midi_;
  }
  public Message$Command$Builder setMidi(Message$Midi value) {
    if (value == null) {
      throw new NullPointerException();
    }
    midi_ = value;

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Command$Builder setMidi(
      Message$Midi$Builder builderForValue) {
    midi_ = builderForValue.build();

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Command$Builder mergeMidi(Message$Midi value) {
    if (((bitField0_ & 0x00000010) == 0x00000010) &&
        midi_ != Message$Midi.getDefaultInstance()) {
      midi_ =
        Message$Midi.newBuilder(midi_).mergeFrom(value).buildPartial();
    } else {
      midi_ = value;
    }

    bitField0_ |= 0x00000010;
    return this;
  }
  public Message$Command$Builder clearMidi() {
    midi_ = Message$Midi.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  // optional Message$WaveOut = 6;
  private Message$WaveOut waveOut_ = Message$WaveOut.getDefaultInstance();
  public boolean hasWaveOut() {
    // This uses bit 0x20 in both builder and message.
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Message$WaveOut getWaveOut() {
    return waveOut_;
  }
  public Message$Command$Builder setWaveOut(Message$WaveOut value) {
    if (value == null) {
      throw new NullPointerException();
    }
    waveOut_ = value;

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Command$Builder setWaveOut(
      Message$WaveOut$Builder builderForValue) {
    waveOut_ = builderForValue.build();

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Command$Builder mergeWaveOut(Message$WaveOut value) {
    if (((bitField0_ & 0x00000020) == 0x00000020) &&
        waveOut_ != Message$WaveOut.getDefaultInstance()) {
      waveOut_ =
        Message$WaveOut.newBuilder(waveOut_).mergeFrom(value).buildPartial();
    } else {
      waveOut_ = value;
    }

    bitField0_ |= 0x00000020;
    return this;
  }
  public Message$Command$Builder clearWaveOut() {
    waveOut_ = Message$WaveOut.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }

  // optional Message$WaveIn = 7;
  private Message$WaveIn waveIn_ = Message$WaveIn.getDefaultInstance();
  public boolean hasWaveIn() {
    // This uses bit 0x40 in both builder and message.
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public Message$WaveIn getWaveIn() {
    return waveIn_;
  }
  public Message$Command$Builder setWaveIn(Message$WaveIn value) {
    if (value == null) {
      throw new NullPointerException();
    }
    waveIn_ = value;

    bitField0_ |= 0x00000040;
    return this;
  }
  public Message$Command$Builder setWaveIn(
      Message$WaveIn$Builder builderForValue) {
    waveIn_ = builderForValue.build();

    bitField0_ |= 0x00000040;
    return this;
  }
  public Message$Command$Builder mergeWaveIn(Message$WaveIn value) {
    if (((bitField0_ & 0x00000040) == 0x00000040) &&
        waveIn_ != Message$WaveIn.getDefaultInstance()) {
      waveIn_ =
        Message$WaveIn.newBuilder(waveIn_).mergeFrom(value).buildPartial();
    } else {
      waveIn_ = value;
    }

    bitField0_ |= 0x00000040;
    return this;
  }
  public Message$Command$Builder clearWaveIn() {
    waveIn_ = Message$WaveIn.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }

  // optional Message$Select = 8;
  private Message$Select select_ = Message$Select.getDefaultInstance();
  public boolean hasSelect() {
    // This uses bit 0x80 in both builder and message.
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public Message$Select getSelect() {
    return select_;
  }
  public Message$Command$Builder setSelect(Message$Select value) {
    if (value == null) {
      throw new NullPointerException();
    }
    select_ = value;

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$Command$Builder setSelect(
      Message$Select$Builder builderForValue) {
    select_ = builderForValue.build();

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$Command$Builder mergeSelect(Message$Select value) {
    if (((bitField0_ & 0x00000080) == 0x00000080) &&
        select_ != Message$Select.getDefaultInstance()) {
      select_ =
        Message$Select.newBuilder(select_).mergeFrom(value).buildPartial();
    } else {
      select_ = value;
    }

    bitField0_ |= 0x00000080;
    return this;
  }
  public Message$Command$Builder clearSelect() {
    select_ = Message$Select.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  // optional Message$TrackHandle = 9;
  private Message$TrackHandle trackHandle_ = Message$TrackHandle.getDefaultInstance();
  public boolean hasTrackHandle() {
    // This uses bit 0x100 in both builder and message.
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public Message$TrackHandle getTrackHandle() {
    return trackHandle_;
  }
  public Message$Command$Builder setTrackHandle(Message$TrackHandle value) {
    if (value == null) {
      throw new NullPointerException();
    }
    trackHandle_ = value;

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Command$Builder setTrackHandle(
      Message$TrackHandle$Builder builderForValue) {
    trackHandle_ = builderForValue.build();

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Command$Builder mergeTrackHandle(Message$TrackHandle value) {
    if (((bitField0_ & 0x00000100) == 0x00000100) &&
        trackHandle_ != Message$TrackHandle.getDefaultInstance()) {
      trackHandle_ =
        Message$TrackHandle.newBuilder(trackHandle_).mergeFrom(value).buildPartial();
    } else {
      trackHandle_ = value;
    }

    bitField0_ |= 0x00000100;
    return this;
  }
  public Message$Command$Builder clearTrackHandle() {
    trackHandle_ = Message$TrackHandle.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  // optional Message$Common = 10;
  private Message$Common common_ = Message$Common.getDefaultInstance();
  public boolean hasCommon() {
    // This uses bit 0x200, the last bit that keeps the same position in the built message.
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public Message$Common getCommon() {
    return common_;
  }
  public Message$Command$Builder setCommon(Message$Common value) {
    if (value == null) {
      throw new NullPointerException();
    }
    common_ = value;

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Command$Builder setCommon(
      Message$Common$Builder builderForValue) {
    common_ = builderForValue.build();

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Command$Builder mergeCommon(Message$Common value) {
    if (((bitField0_ & 0x00000200) == 0x00000200) &&
        common_ != Message$Common.getDefaultInstance()) {
      common_ =
        Message$Common.newBuilder(common_).mergeFrom(value).buildPartial();
    } else {
      common_ = value;
    }

    bitField0_ |= 0x00000200;
    return this;
  }
  public Message$Command$Builder clearCommon() {
    common_ = Message$Common.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000200);
    return this;
  }

  // repeated Message$Midi = 11;
  private List<Message$Midi> multiMidi_ =
    Collections.emptyList();
  private void ensureMultiMidiIsMutable() {
    // A copy into a new ArrayList is made only while bit 0x400 is clear, which means the list is
    // the shared empty list, one adopted from another message, or one already handed to a built
    // message. Once copied, the set bit prevents further copies until buildPartial or
    // clearMultiMidi clears it again.
    if (!((bitField0_ & 0x00000400) == 0x00000400)) {
      multiMidi_ = new ArrayList<Message$Midi>(multiMidi_);
      bitField0_ |= 0x00000400;
     }
  }

  public List<Message$Midi>
      getMultiMidiList() {
    // This returns a read-only view of the current list object. If a later add replaces that
    // object with a copy, an earlier view stops tracking the builder.
    return Collections.unmodifiableList(multiMidi_);
  }
  public int getMultiMidiCount() {
    return multiMidi_.size();
  }
  public Message$Midi getMultiMidi(int index) {
    // An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the list.
    return multiMidi_.get(index);
  }
  public Message$Command$Builder setMultiMidi(
      int index, Message$Midi value) {
    // The null check runs before the copy, so a null value leaves the list untouched. An
    // out-of-range index then throws from List.set.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMultiMidiIsMutable();
    multiMidi_.set(index, value);
    
    return this;
  }
  public Message$Command$Builder addMultiMidi(Message$Midi value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMultiMidiIsMutable();
    multiMidi_.add(value);
    
    return this;
  }
  public Message$Command$Builder addMultiMidi(
      Message$Midi$Builder builderForValue) {
    ensureMultiMidiIsMutable();
    // The list is made mutable before build() runs, so if the given builder's message is
    // uninitialized, the copy has happened but nothing is added.
    multiMidi_.add(builderForValue.build());

    return this;
  }
  public Message$Command$Builder addAllMultiMidi(
      Iterable<? extends Message$Midi> values) {
    ensureMultiMidiIsMutable();
    // The entries are appended after any existing ones in the order the Iterable yields them.
    GeneratedMessageLite.Builder.addAll(values, multiMidi_);
    
    return this;
  }
  public Message$Command$Builder clearMultiMidi() {
    // This drops the entries by pointing back at the shared empty list instead of clearing it in
    // place, so a list already held by a built message is unaffected.
    multiMidi_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000400);
    
    return this;
  }

  // optional Message$Sampler = 12;
  private Message$Sampler sampler_ = Message$Sampler.getDefaultInstance();
  public boolean hasSampler() {
    // Builder bit 0x800; the built message records sampler as 0x400.
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public Message$Sampler getSampler() {
    return sampler_;
  }
  public Message$Command$Builder setSampler(Message$Sampler value) {
    if (value == null) {
      throw new NullPointerException();
    }
    sampler_ = value;

    bitField0_ |= 0x00000800;
    return this;
  }
  public Message$Command$Builder setSampler(
      Message$Sampler$Builder builderForValue) {
    sampler_ = builderForValue.build();

    bitField0_ |= 0x00000800;
    return this;
  }
  public Message$Command$Builder mergeSampler(Message$Sampler value) {
    if (((bitField0_ & 0x00000800) == 0x00000800) &&
        sampler_ != Message$Sampler.getDefaultInstance()) {
      sampler_ =
        Message$Sampler.newBuilder(sampler_).mergeFrom(value).buildPartial();
    } else {
      sampler_ = value;
    }

    bitField0_ |= 0x00000800;
    return this;
  }
  public Message$Command$Builder clearSampler() {
    sampler_ = Message$Sampler.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00000800);
    return this;
  }

  // optional Message$Looper = 13;
  private Message$Looper looper_ = Message$Looper.getDefaultInstance();
  public boolean hasLooper() {
    // Builder bit 0x1000; the built message records looper as 0x800.
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public Message$Looper getLooper() {
    return looper_;
  }
  public Message$Command$Builder setLooper(Message$Looper value) {
    if (value == null) {
      throw new NullPointerException();
    }
    looper_ = value;

    bitField0_ |= 0x00001000;
    return this;
  }
  public Message$Command$Builder setLooper(
      Message$Looper$Builder builderForValue) {
    looper_ = builderForValue.build();

    bitField0_ |= 0x00001000;
    return this;
  }
  public Message$Command$Builder mergeLooper(Message$Looper value) {
    if (((bitField0_ & 0x00001000) == 0x00001000) &&
        looper_ != Message$Looper.getDefaultInstance()) {
      looper_ =
        Message$Looper.newBuilder(looper_).mergeFrom(value).buildPartial();
    } else {
      looper_ = value;
    }

    bitField0_ |= 0x00001000;
    return this;
  }
  public Message$Command$Builder clearLooper() {
    looper_ = Message$Looper.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00001000);
    return this;
  }

  // optional Message$Command$SetTransport = 14;
  private Message$Command$SetTransport settransport_ = Message$Command$SetTransport.getDefaultInstance();
  public boolean hasSettransport() {
    // Builder bit 0x2000; the built message records settransport as 0x1000.
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public Message$Command$SetTransport getSettransport() {
    return settransport_;
  }
  public Message$Command$Builder setSettransport(Message$Command$SetTransport value) {
    if (value == null) {
      throw new NullPointerException();
    }
    settransport_ = value;

    bitField0_ |= 0x00002000;
    return this;
  }
  public Message$Command$Builder setSettransport(
      Message$Command$SetTransport$Builder builderForValue) {
    settransport_ = builderForValue.build();

    bitField0_ |= 0x00002000;
    return this;
  }
  public Message$Command$Builder mergeSettransport(Message$Command$SetTransport value) {
    if (((bitField0_ & 0x00002000) == 0x00002000) &&
        settransport_ != Message$Command$SetTransport.getDefaultInstance()) {
      settransport_ =
        Message$Command$SetTransport.newBuilder(settransport_).mergeFrom(value).buildPartial();
    } else {
      settransport_ = value;
    }

    bitField0_ |= 0x00002000;
    return this;
  }
  public Message$Command$Builder clearSettransport() {
    settransport_ = Message$Command$SetTransport.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00002000);
    return this;
  }

  // optional Message$Request = 15;
  private Message$Request request_ = Message$Request.getDefaultInstance();
  public boolean hasRequest() {
    // Builder bit 0x4000; the built message records request as 0x2000.
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }
  public Message$Request getRequest() {
    return request_;
  }
  public Message$Command$Builder setRequest(Message$Request value) {
    if (value == null) {
      throw new NullPointerException();
    }
    request_ = value;

    bitField0_ |= 0x00004000;
    return this;
  }
  public Message$Command$Builder setRequest(
      Message$Request$Builder builderForValue) {
    request_ = builderForValue.build();

    bitField0_ |= 0x00004000;
    return this;
  }
  public Message$Command$Builder mergeRequest(Message$Request value) {
    if (((bitField0_ & 0x00004000) == 0x00004000) &&
        request_ != Message$Request.getDefaultInstance()) {
      request_ =
        Message$Request.newBuilder(request_).mergeFrom(value).buildPartial();
    } else {
      request_ = value;
    }

    bitField0_ |= 0x00004000;
    return this;
  }
  public Message$Command$Builder clearRequest() {
    request_ = Message$Request.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00004000);
    return this;
  }

  // optional Message$MidiEffect = 16;
  private Message$MidiEffect midiEffect_ = Message$MidiEffect.getDefaultInstance();
  public boolean hasMidiEffect() {
    // Builder bit 0x8000; the built message records midiEffect as 0x4000.
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }
  public Message$MidiEffect getMidiEffect() {
    return midiEffect_;
  }
  public Message$Command$Builder setMidiEffect(Message$MidiEffect value) {
    if (value == null) {
      throw new NullPointerException();
    }
    midiEffect_ = value;

    bitField0_ |= 0x00008000;
    return this;
  }
  public Message$Command$Builder setMidiEffect(
      Message$MidiEffect$Builder builderForValue) {
    midiEffect_ = builderForValue.build();

    bitField0_ |= 0x00008000;
    return this;
  }
  public Message$Command$Builder mergeMidiEffect(Message$MidiEffect value) {
    if (((bitField0_ & 0x00008000) == 0x00008000) &&
        midiEffect_ != Message$MidiEffect.getDefaultInstance()) {
      midiEffect_ =
        Message$MidiEffect.newBuilder(midiEffect_).mergeFrom(value).buildPartial();
    } else {
      midiEffect_ = value;
    }

    bitField0_ |= 0x00008000;
    return this;
  }
  public Message$Command$Builder clearMidiEffect() {
    midiEffect_ = Message$MidiEffect.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00008000);
    return this;
  }

  // optional Message$Command$Profiling = 17;
  private Message$Command$Profiling profiling_ = Message$Command$Profiling.getDefaultInstance();
  public boolean hasProfiling() {
    // Builder bit 0x10000; the built message records profiling as 0x8000.
    return ((bitField0_ & 0x00010000) == 0x00010000);
  }
  public Message$Command$Profiling getProfiling() {
    return profiling_;
  }
  public Message$Command$Builder setProfiling(Message$Command$Profiling value) {
    if (value == null) {
      throw new NullPointerException();
    }
    profiling_ = value;

    bitField0_ |= 0x00010000;
    return this;
  }
  public Message$Command$Builder setProfiling(
      Message$Command$Profiling$Builder builderForValue) {
    profiling_ = builderForValue.build();

    bitField0_ |= 0x00010000;
    return this;
  }
  public Message$Command$Builder mergeProfiling(Message$Command$Profiling value) {
    if (((bitField0_ & 0x00010000) == 0x00010000) &&
        profiling_ != Message$Command$Profiling.getDefaultInstance()) {
      profiling_ =
        Message$Command$Profiling.newBuilder(profiling_).mergeFrom(value).buildPartial();
    } else {
      profiling_ = value;
    }

    bitField0_ |= 0x00010000;
    return this;
  }
  public Message$Command$Builder clearProfiling() {
    profiling_ = Message$Command$Profiling.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00010000);
    return this;
  }

  // optional Message$AudioConvert = 18;
  private Message$AudioConvert audioConvert_ = Message$AudioConvert.getDefaultInstance();
  public boolean hasAudioConvert() {
    // Builder bit 0x20000; the built message records audioConvert as 0x10000.
    return ((bitField0_ & 0x00020000) == 0x00020000);
  }
  public Message$AudioConvert getAudioConvert() {
    return audioConvert_;
  }
  public Message$Command$Builder setAudioConvert(Message$AudioConvert value) {
    if (value == null) {
      throw new NullPointerException();
    }
    audioConvert_ = value;

    bitField0_ |= 0x00020000;
    return this;
  }
  public Message$Command$Builder setAudioConvert(
      Message$AudioConvert$Builder builderForValue) {
    // This calls Message$AudioConvert$Builder.build(), which throws when the resulting message
    // reports itself uninitialized. In that case audioConvert_ and its bit stay unchanged.
    audioConvert_ = builderForValue.build();

    bitField0_ |= 0x00020000;
    return this;
  }
  public Message$Command$Builder mergeAudioConvert(Message$AudioConvert value) {
    // When merging, Message$AudioConvert$Builder.mergeFrom combines the nested parameters in turn,
    // and then buildPartial runs, so a merged value lacking requestId is still accepted here.
    if (((bitField0_ & 0x00020000) == 0x00020000) &&
        audioConvert_ != Message$AudioConvert.getDefaultInstance()) {
      audioConvert_ =
        Message$AudioConvert.newBuilder(audioConvert_).mergeFrom(value).buildPartial();
    } else {
      audioConvert_ = value;
    }

    bitField0_ |= 0x00020000;
    return this;
  }
  public Message$Command$Builder clearAudioConvert() {
    audioConvert_ = Message$AudioConvert.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00020000);
    return this;
  }

  // optional Message$Command$RuntimeLog = 19;
  private Message$Command$RuntimeLog runtimelog_ = Message$Command$RuntimeLog.getDefaultInstance();
  public boolean hasRuntimelog() {
    // Builder bit 0x40000; the built message records runtimelog as 0x20000.
    return ((bitField0_ & 0x00040000) == 0x00040000);
  }
  public Message$Command$RuntimeLog getRuntimelog() {
    return runtimelog_;
  }
  public Message$Command$Builder setRuntimelog(Message$Command$RuntimeLog value) {
    if (value == null) {
      throw new NullPointerException();
    }
    runtimelog_ = value;

    bitField0_ |= 0x00040000;
    return this;
  }
  public Message$Command$Builder setRuntimelog(
      Message$Command$RuntimeLog$Builder builderForValue) {
    runtimelog_ = builderForValue.build();

    bitField0_ |= 0x00040000;
    return this;
  }
  public Message$Command$Builder mergeRuntimelog(Message$Command$RuntimeLog value) {
    if (((bitField0_ & 0x00040000) == 0x00040000) &&
        runtimelog_ != Message$Command$RuntimeLog.getDefaultInstance()) {
      runtimelog_ =
        Message$Command$RuntimeLog.newBuilder(runtimelog_).mergeFrom(value).buildPartial();
    } else {
      runtimelog_ = value;
    }

    bitField0_ |= 0x00040000;
    return this;
  }
  public Message$Command$Builder clearRuntimelog() {
    runtimelog_ = Message$Command$RuntimeLog.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00040000);
    return this;
  }

  // optional Message$Command$NoCommercialMode = 20;
  private Message$Command$NoCommercialMode noCommercialMode_ = Message$Command$NoCommercialMode.getDefaultInstance();
  public boolean hasNoCommercialMode() {
    // Builder bit 0x80000; the built message records noCommercialMode as 0x40000.
    return ((bitField0_ & 0x00080000) == 0x00080000);
  }
  public Message$Command$NoCommercialMode getNoCommercialMode() {
    return noCommercialMode_;
  }
  public Message$Command$Builder setNoCommercialMode(Message$Command$NoCommercialMode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    noCommercialMode_ = value;

    bitField0_ |= 0x00080000;
    return this;
  }
  public Message$Command$Builder setNoCommercialMode(
      Message$Command$NoCommercialMode$Builder builderForValue) {
    noCommercialMode_ = builderForValue.build();

    bitField0_ |= 0x00080000;
    return this;
  }
  public Message$Command$Builder mergeNoCommercialMode(Message$Command$NoCommercialMode value) {
    if (((bitField0_ & 0x00080000) == 0x00080000) &&
        noCommercialMode_ != Message$Command$NoCommercialMode.getDefaultInstance()) {
      noCommercialMode_ =
        Message$Command$NoCommercialMode.newBuilder(noCommercialMode_).mergeFrom(value).buildPartial();
    } else {
      noCommercialMode_ = value;
    }

    bitField0_ |= 0x00080000;
    return this;
  }
  public Message$Command$Builder clearNoCommercialMode() {
    noCommercialMode_ = Message$Command$NoCommercialMode.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00080000);
    return this;
  }

  // optional Message$MicAmp = 21;
  private Message$MicAmp micAmp_ = Message$MicAmp.getDefaultInstance();
  public boolean hasMicAmp() {
    // Builder bit 0x100000, the highest in use; the built message records micAmp as 0x80000.
    return ((bitField0_ & 0x00100000) == 0x00100000);
  }
  public Message$MicAmp getMicAmp() {
    return micAmp_;
  }
  public Message$Command$Builder setMicAmp(Message$MicAmp value) {
    if (value == null) {
      throw new NullPointerException();
    }
    micAmp_ = value;

    bitField0_ |= 0x00100000;
    return this;
  }
  public Message$Command$Builder setMicAmp(
      Message$MicAmp$Builder builderForValue) {
    micAmp_ = builderForValue.build();

    bitField0_ |= 0x00100000;
    return this;
  }
  public Message$Command$Builder mergeMicAmp(Message$MicAmp value) {
    if (((bitField0_ & 0x00100000) == 0x00100000) &&
        micAmp_ != Message$MicAmp.getDefaultInstance()) {
      micAmp_ =
        Message$MicAmp.newBuilder(micAmp_).mergeFrom(value).buildPartial();
    } else {
      micAmp_ = value;
    }

    bitField0_ |= 0x00100000;
    return this;
  }
  public Message$Command$Builder clearMicAmp() {
    // This resets to the default instance and clears bit 0x100000, so hasMicAmp turns false and a
    // later mergeMicAmp simply replaces the field.
    micAmp_ = Message$MicAmp.getDefaultInstance();

    bitField0_ = (bitField0_ & ~0x00100000);
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Command)
}
