/*
 * Holds one protobuf-lite command message: a required enum type (field 1), nineteen optional
 * sub-messages and a repeated list of Midi messages (field 11). The stream constructor reads tags
 * until the end of input and records each optional field's presence as a bit in bitField0_. The
 * has-methods, isInitialized, getSerializedSize and writeTo all test those same bits, so only
 * present fields are checked, measured and written. The static parseFrom helpers go through
 * PARSER, and builders reach the class through the Builder constructor and newBuilder/toBuilder.
 * Validation and size results are cached on first use and then reused.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Message$Command extends GeneratedMessageLite implements Message$CommandOrBuilder {
    /**
     * Field numbers are the keys written in writeTo and matched in the parse switch, where a tag
     * equals the field number times 8 plus the wire type. For example, MIXER 4 as a
     * length-delimited field gives 4*8+2 = 34.
     */
    public static final int AUDIOCONVERT_FIELD_NUMBER = 18;
    public static final int COMMON_FIELD_NUMBER = 10;
    public static final int CONFIG_FIELD_NUMBER = 2;
    public static final int LOOPER_FIELD_NUMBER = 13;
    public static final int MICAMP_FIELD_NUMBER = 21;
    public static final int MIDIEFFECT_FIELD_NUMBER = 16;
    public static final int MIDI_FIELD_NUMBER = 5;
    public static final int MIXER_FIELD_NUMBER = 4;
    public static final int MULTIMIDI_FIELD_NUMBER = 11;
    public static final int NOCOMMERCIALMODE_FIELD_NUMBER = 20;
    public static final int PROFILING_FIELD_NUMBER = 17;
    public static final int REQUEST_FIELD_NUMBER = 15;
    public static final int RUNTIMELOG_FIELD_NUMBER = 19;
    public static final int SAMPLER_FIELD_NUMBER = 12;
    public static final int SELECT_FIELD_NUMBER = 8;
    public static final int SETTRANSPORT_FIELD_NUMBER = 14;
    public static final int SYNTH_FIELD_NUMBER = 3;
    public static final int TRACKHANDLE_FIELD_NUMBER = 9;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int WAVEIN_FIELD_NUMBER = 7;
    public static final int WAVEOUT_FIELD_NUMBER = 6;
    private static final long serialVersionUID = 0;
    /**
     * Shared parser that every static parseFrom/parseDelimitedFrom overload delegates to and that
     * getParserForType returns; it is public and not final, so whatever object it holds governs
     * all of those calls.
     */
    public static Parser PARSER = new Message$Command$1();
    /**
     * Instance with every field at its default and no presence bits set, filled in by the static
     * block below.
     */
    private static final Message$Command defaultInstance;
    /**
     * Three-state cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    /**
     * One presence bit per singular field in field-number order, skipping the repeated multiMidi.
     * Type is 1, config 2, synth 4, common 512, sampler 1024, up to micAmp 524288 (1<<19); the
     * repeated list has no bit, and its presence is simply its size.
     */
    int bitField0_;
    Message$AudioConvert audioConvert_;
    Message$Common common_;
    Message$Command$Config config_;
    Message$Looper looper_;
    Message$MicAmp micAmp_;
    Message$Midi midi_;
    Message$MidiEffect midiEffect_;
    Message$Mixer mixer_;
    /**
     * Repeated field 11; it starts as an empty immutable list and, once parsing adds an element,
     * becomes an unmodifiable wrapper around an ArrayList.
     */
    List multiMidi_;
    Message$Command$NoCommercialMode noCommercialMode_;
    Message$Command$Profiling profiling_;
    Message$Request request_;
    Message$Command$RuntimeLog runtimelog_;
    Message$Sampler sampler_;
    Message$Select select_;
    Message$Command$SetTransport settransport_;
    Message$Synth synth_;
    Message$TrackHandle trackHandle_;
    /**
     * Required enum field 1; it holds CONFIG until a value is parsed.
     */
    Message$Command$Cmd type_;
    Message$WaveIn waveIn_;
    Message$WaveOut waveOut_;

    static {
        // The no-init constructor leaves every field null, so initFields must run here before the
        // instance is handed out, or its getters would return null.
        defaultInstance = new Message$Command(true);
        defaultInstance.initFields();
    }

    /**
     * Constructor used on the builder path; it passes the builder to the base class and assigns no
     * fields itself.
     */
    Message$Command(Builder builder) {
        super(builder);
    }

    /**
     * Private and used only by the static block, which calls initFields right afterwards.
     */
    private Message$Command(boolean noInit) {
    }

    /**
     * Shared empty instance; its getters return the defaults from initFields and its has-methods
     * are all false.
     */
    public static Message$Command getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Instance-level form of getDefaultInstance, returning the same shared object.
     */
    public Message$Command getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Starts every field at its default, then dispatches on each full tag value until readTag
     * reports the end of input. When a singular sub-message appears more than once on the wire,
     * the later copy is merged into the earlier one rather than replacing it, while each multiMidi
     * occurrence appends.
     */
    Message$Command(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Local bits that track which repeated lists were made mutable during this parse. Bit 1024
        // here belongs to multiMidi and is separate from bit 1024 in bitField0_, which marks
        // sampler.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    // Field 1, varint (1*8+0 = 8): the enum is looked up by its number.
                    case 8:
                        Message$Command$Cmd value = Message$Command$Cmd.valueOf(input.readEnum());
                        // An unrecognised enum number gives null, so the value is dropped and the
                        // presence bit is left as it was. If no earlier tag set it, hasType stays
                        // false and isInitialized fails.
                        if (value != null) {
                            this.bitField0_ |= 1;
                            this.type_ = value;
                            break;
                        }
                        break;
                    // Field 2, length-delimited (2*8+2 = 18).
                    case 18: {
                        Message$Command$Config$Builder subBuilder = null;
                        // If config already arrived earlier in the stream, its builder takes the
                        // new copy through mergeFrom, so set fields of the later copy win while
                        // earlier fields it lacks survive.
                        if ((this.bitField0_ & 2) == 2) {
                            subBuilder = this.config_.toBuilder();
                        }
                        this.config_ = (Message$Command$Config) input.readMessage(Message$Command$Config.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.config_);
                            this.config_ = subBuilder.buildPartial();
                        }
                        // The bit is set only after readMessage returns; if the read throws, the
                        // field's presence is left as it was.
                        this.bitField0_ |= 2;
                        break;
                    }
                    // Field 3 (3*8+2 = 26), merged the same way as config.
                    case 26: {
                        Message$Synth$Builder subBuilder = null;
                        if ((this.bitField0_ & 4) == 4) {
                            subBuilder = this.synth_.toBuilder();
                        }
                        this.synth_ = (Message$Synth) input.readMessage(Message$Synth.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.synth_);
                            this.synth_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 4;
                        break;
                    }
                    // Field 4 (4*8+2 = 34).
                    case 34: {
                        Message$Mixer$Builder subBuilder = null;
                        if ((this.bitField0_ & 8) == 8) {
                            subBuilder = this.mixer_.toBuilder();
                        }
                        this.mixer_ = (Message$Mixer) input.readMessage(Message$Mixer.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.mixer_);
                            this.mixer_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 8;
                        break;
                    }
                    // Field 5 (5*8+2 = 42), the single Midi; the repeated Midi list uses field 11
                    // instead.
                    case 42: {
                        Message$Midi$Builder subBuilder = null;
                        if ((this.bitField0_ & 16) == 16) {
                            subBuilder = this.midi_.toBuilder();
                        }
                        this.midi_ = (Message$Midi) input.readMessage(Message$Midi.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.midi_);
                            this.midi_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 16;
                        break;
                    }
                    case 50: {
                        Message$WaveOut$Builder subBuilder = null;
                        if ((this.bitField0_ & 32) == 32) {
                            subBuilder = this.waveOut_.toBuilder();
                        }
                        this.waveOut_ = (Message$WaveOut) input.readMessage(Message$WaveOut.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.waveOut_);
                            this.waveOut_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 32;
                        break;
                    }
                    case 58: {
                        Message$WaveIn$Builder subBuilder = null;
                        if ((this.bitField0_ & 64) == 64) {
                            subBuilder = this.waveIn_.toBuilder();
                        }
                        this.waveIn_ = (Message$WaveIn) input.readMessage(Message$WaveIn.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.waveIn_);
                            this.waveIn_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 64;
                        break;
                    }
                    case 66: {
                        Message$Select$Builder subBuilder = null;
                        if ((this.bitField0_ & 128) == 128) {
                            subBuilder = this.select_.toBuilder();
                        }
                        this.select_ = (Message$Select) input.readMessage(Message$Select.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.select_);
                            this.select_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 128;
                        break;
                    }
                    case 74: {
                        Message$TrackHandle$Builder subBuilder = null;
                        if ((this.bitField0_ & 256) == 256) {
                            subBuilder = this.trackHandle_.toBuilder();
                        }
                        this.trackHandle_ = (Message$TrackHandle) input.readMessage(Message$TrackHandle.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.trackHandle_);
                            this.trackHandle_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 256;
                        break;
                    }
                    // Field 10 (10*8+2 = 82), the last field whose bit equals 1<<(field-1).
                    case 82: {
                        Message$Common$Builder subBuilder = null;
                        if ((this.bitField0_ & 512) == 512) {
                            subBuilder = this.common_.toBuilder();
                        }
                        this.common_ = (Message$Common) input.readMessage(Message$Common.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.common_);
                            this.common_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 512;
                        break;
                    }
                    // Field 11 (11*8+2 = 90): each occurrence appends a new Midi, and nothing is
                    // merged.
                    case 90:
                        // On the first element, the immutable empty list from initFields is
                        // replaced with an ArrayList, because adding to Collections.emptyList
                        // would throw.
                        if ((mutable_bitField0_ & 1024) != 1024) {
                            this.multiMidi_ = new ArrayList();
                            mutable_bitField0_ |= 1024;
                        }
                        this.multiMidi_.add(input.readMessage(Message$Midi.PARSER, extensionRegistry));
                        break;
                    case 98: {
                        Message$Sampler$Builder subBuilder = null;
                        // Sampler is field 12 but uses bit 1024 = 1<<10, because the repeated
                        // field 11 takes no bit.
                        if ((this.bitField0_ & 1024) == 1024) {
                            subBuilder = this.sampler_.toBuilder();
                        }
                        this.sampler_ = (Message$Sampler) input.readMessage(Message$Sampler.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.sampler_);
                            this.sampler_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 1024;
                        break;
                    }
                    case 106: {
                        Message$Looper$Builder subBuilder2 = null;
                        if ((this.bitField0_ & 2048) == 2048) {
                            subBuilder2 = this.looper_.toBuilder();
                        }
                        this.looper_ = (Message$Looper) input.readMessage(Message$Looper.PARSER, extensionRegistry);
                        if (subBuilder2 != null) {
                            subBuilder2.mergeFrom(this.looper_);
                            this.looper_ = subBuilder2.buildPartial();
                        }
                        this.bitField0_ |= 2048;
                        break;
                    }
                    case 114: {
                        Message$Command$SetTransport$Builder subBuilder = null;
                        if ((this.bitField0_ & 4096) == 4096) {
                            subBuilder = this.settransport_.toBuilder();
                        }
                        this.settransport_ = (Message$Command$SetTransport) input.readMessage(Message$Command$SetTransport.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.settransport_);
                            this.settransport_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 4096;
                        break;
                    }
                    case 122: {
                        Message$Request$Builder subBuilder = null;
                        if ((this.bitField0_ & 8192) == 8192) {
                            subBuilder = this.request_.toBuilder();
                        }
                        this.request_ = (Message$Request) input.readMessage(Message$Request.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.request_);
                            this.request_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 8192;
                        break;
                    }
                    // Field 16 (16*8+2 = 130) is the first tag above 127 and so takes two bytes on
                    // the wire, but readTag returns the decoded integer, so the case still
                    // compares plain values.
                    case 130: {
                        Message$MidiEffect$Builder subBuilder = null;
                        if ((this.bitField0_ & 16384) == 16384) {
                            subBuilder = this.midiEffect_.toBuilder();
                        }
                        this.midiEffect_ = (Message$MidiEffect) input.readMessage(Message$MidiEffect.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.midiEffect_);
                            this.midiEffect_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 16384;
                        break;
                    }
                    case 138: {
                        Message$Command$Profiling$Builder subBuilder = null;
                        if ((this.bitField0_ & 32768) == 32768) {
                            subBuilder = this.profiling_.toBuilder();
                        }
                        this.profiling_ = (Message$Command$Profiling) input.readMessage(Message$Command$Profiling.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.profiling_);
                            this.profiling_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 32768;
                        break;
                    }
                    case 146: {
                        Message$AudioConvert$Builder subBuilder = null;
                        if ((this.bitField0_ & 65536) == 65536) {
                            subBuilder = this.audioConvert_.toBuilder();
                        }
                        this.audioConvert_ = (Message$AudioConvert) input.readMessage(Message$AudioConvert.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.audioConvert_);
                            this.audioConvert_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 65536;
                        break;
                    }
                    case 154: {
                        Message$Command$RuntimeLog$Builder subBuilder = null;
                        if ((this.bitField0_ & 131072) == 131072) {
                            subBuilder = this.runtimelog_.toBuilder();
                        }
                        this.runtimelog_ = (Message$Command$RuntimeLog) input.readMessage(Message$Command$RuntimeLog.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.runtimelog_);
                            this.runtimelog_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 131072;
                        break;
                    }
                    case 162: {
                        Message$Command$NoCommercialMode$Builder subBuilder2 = null;
                        if ((this.bitField0_ & 262144) == 262144) {
                            subBuilder2 = this.noCommercialMode_.toBuilder();
                        }
                        this.noCommercialMode_ = (Message$Command$NoCommercialMode) input.readMessage(Message$Command$NoCommercialMode.PARSER, extensionRegistry);
                        if (subBuilder2 != null) {
                            subBuilder2.mergeFrom(this.noCommercialMode_);
                            this.noCommercialMode_ = subBuilder2.buildPartial();
                        }
                        this.bitField0_ |= 262144;
                        break;
                    }
                    // Field 21 (21*8+2 = 170), the last known field, with bit 524288.
                    case 170: {
                        Message$MicAmp$Builder subBuilder2 = null;
                        if ((this.bitField0_ & 524288) == 524288) {
                            subBuilder2 = this.micAmp_.toBuilder();
                        }
                        this.micAmp_ = (Message$MicAmp) input.readMessage(Message$MicAmp.PARSER, extensionRegistry);
                        if (subBuilder2 != null) {
                            subBuilder2.mergeFrom(this.micAmp_);
                            this.micAmp_ = subBuilder2.buildPartial();
                        }
                        this.bitField0_ |= 524288;
                        break;
                    }
                    // Any other tag is skipped by the base class; parseUnknownField returns false
                    // for an end-group tag, which also stops the loop.
                    default:
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                            break;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception, so callers can see what had
            // been read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Other I/O errors become InvalidProtocolBufferException carrying the same partial
            // message, which matches the constructor's declared throws clause.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the list is wrapped unmodifiable even when
            // parsing stops early.
            if ((mutable_bitField0_ & 1024) == 1024) {
                this.multiMidi_ = Collections.unmodifiableList(this.multiMidi_);
            }
            // Lets the base class make its extension data immutable once parsing ends.
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the same static PARSER that the parseFrom helpers use.
     */
    public Parser getParserForType() {
        return PARSER;
    }

    /**
     * Sets CONFIG for the enum, each message type's shared default instance for the sub-messages,
     * and an empty list. Presence bits are untouched, so getters return these defaults while the
     * has-methods stay false.
     */
    private void initFields() {
        this.type_ = Message$Command$Cmd.CONFIG;
        this.config_ = Message$Command$Config.getDefaultInstance();
        this.synth_ = Message$Synth.getDefaultInstance();
        this.mixer_ = Message$Mixer.getDefaultInstance();
        this.midi_ = Message$Midi.getDefaultInstance();
        this.waveOut_ = Message$WaveOut.getDefaultInstance();
        this.waveIn_ = Message$WaveIn.getDefaultInstance();
        this.select_ = Message$Select.getDefaultInstance();
        this.trackHandle_ = Message$TrackHandle.getDefaultInstance();
        this.common_ = Message$Common.getDefaultInstance();
        this.multiMidi_ = Collections.emptyList();
        this.sampler_ = Message$Sampler.getDefaultInstance();
        this.looper_ = Message$Looper.getDefaultInstance();
        this.settransport_ = Message$Command$SetTransport.getDefaultInstance();
        this.request_ = Message$Request.getDefaultInstance();
        this.midiEffect_ = Message$MidiEffect.getDefaultInstance();
        this.profiling_ = Message$Command$Profiling.getDefaultInstance();
        this.audioConvert_ = Message$AudioConvert.getDefaultInstance();
        this.runtimelog_ = Message$Command$RuntimeLog.getDefaultInstance();
        this.noCommercialMode_ = Message$Command$NoCommercialMode.getDefaultInstance();
        this.micAmp_ = Message$MicAmp.getDefaultInstance();
    }

    /**
     * Bit 1 marks the required field 1.
     */
    public boolean hasType() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns CONFIG when the field was never set, so use hasType to tell a real CONFIG from an
     * absent value.
     */
    public Message$Command$Cmd getType() {
        return this.type_;
    }

    public boolean hasConfig() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Returns the default Config instance, never null, when the field is absent.
     */
    public Message$Command$Config getConfig() {
        return this.config_;
    }

    public boolean hasSynth() {
        return (this.bitField0_ & 4) == 4;
    }

    public Message$Synth getSynth() {
        return this.synth_;
    }

    public boolean hasMixer() {
        return (this.bitField0_ & 8) == 8;
    }

    public Message$Mixer getMixer() {
        return this.mixer_;
    }

    public boolean hasMidi() {
        return (this.bitField0_ & 16) == 16;
    }

    public Message$Midi getMidi() {
        return this.midi_;
    }

    public boolean hasWaveOut() {
        return (this.bitField0_ & 32) == 32;
    }

    public Message$WaveOut getWaveOut() {
        return this.waveOut_;
    }

    public boolean hasWaveIn() {
        return (this.bitField0_ & 64) == 64;
    }

    public Message$WaveIn getWaveIn() {
        return this.waveIn_;
    }

    public boolean hasSelect() {
        return (this.bitField0_ & 128) == 128;
    }

    public Message$Select getSelect() {
        return this.select_;
    }

    public boolean hasTrackHandle() {
        return (this.bitField0_ & 256) == 256;
    }

    public Message$TrackHandle getTrackHandle() {
        return this.trackHandle_;
    }

    public boolean hasCommon() {
        return (this.bitField0_ & 512) == 512;
    }

    public Message$Common getCommon() {
        return this.common_;
    }

    /**
     * Returns the list object held in the field; after parsing it is unmodifiable, so callers
     * cannot add to it.
     */
    public List getMultiMidiList() {
        return this.multiMidi_;
    }

    /**
     * The same list as getMultiMidiList; its elements are full Midi messages, which also serve as
     * the OrBuilder view.
     */
    public List getMultiMidiOrBuilderList() {
        return this.multiMidi_;
    }

    /**
     * Zero when field 11 never appeared.
     */
    public int getMultiMidiCount() {
        return this.multiMidi_.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..count-1, for example index 0 on an
     * empty list.
     */
    public Message$Midi getMultiMidi(int index) {
        return (Message$Midi) this.multiMidi_.get(index);
    }

    public Message$MidiOrBuilder getMultiMidiOrBuilder(int index) {
        return (Message$MidiOrBuilder) this.multiMidi_.get(index);
    }

    /**
     * Bit 1024 rather than 2048, because field 11 takes no presence bit.
     */
    public boolean hasSampler() {
        return (this.bitField0_ & 1024) == 1024;
    }

    public Message$Sampler getSampler() {
        return this.sampler_;
    }

    public boolean hasLooper() {
        return (this.bitField0_ & 2048) == 2048;
    }

    public Message$Looper getLooper() {
        return this.looper_;
    }

    /**
     * Field 14, bit 4096 = 1<<12.
     */
    public boolean hasSettransport() {
        return (this.bitField0_ & 4096) == 4096;
    }

    public Message$Command$SetTransport getSettransport() {
        return this.settransport_;
    }

    public boolean hasRequest() {
        return (this.bitField0_ & 8192) == 8192;
    }

    public Message$Request getRequest() {
        return this.request_;
    }

    public boolean hasMidiEffect() {
        return (this.bitField0_ & 16384) == 16384;
    }

    public Message$MidiEffect getMidiEffect() {
        return this.midiEffect_;
    }

    public boolean hasProfiling() {
        return (this.bitField0_ & 32768) == 32768;
    }

    public Message$Command$Profiling getProfiling() {
        return this.profiling_;
    }

    public boolean hasAudioConvert() {
        return (this.bitField0_ & 65536) == 65536;
    }

    public Message$AudioConvert getAudioConvert() {
        return this.audioConvert_;
    }

    public boolean hasRuntimelog() {
        return (this.bitField0_ & 131072) == 131072;
    }

    public Message$Command$RuntimeLog getRuntimelog() {
        return this.runtimelog_;
    }

    /**
     * Field 20, bit 262144 = 1<<18.
     */
    public boolean hasNoCommercialMode() {
        return (this.bitField0_ & 262144) == 262144;
    }

    public Message$Command$NoCommercialMode getNoCommercialMode() {
        return this.noCommercialMode_;
    }

    public boolean hasMicAmp() {
        return (this.bitField0_ & 524288) == 524288;
    }

    public Message$MicAmp getMicAmp() {
        return this.micAmp_;
    }

    /**
     * Checks the required type bit first, then every present sub-message and every multiMidi
     * element in field order, and stops at the first failure. Absent optional sub-messages are not
     * checked. The answer is stored in memoizedIsInitialized so that later calls return at once.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // Any cached value other than -1 is returned directly; 1 means true.
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        }
        // A missing required field 1 makes the message uninitialized on its own, even if nothing
        // else is set.
        if (!hasType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasConfig() && !getConfig().isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasSynth() && !getSynth().isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasMixer() && !getMixer().isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasMidi() && !getMidi().isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasWaveOut() && !getWaveOut().isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasWaveIn() && !getWaveIn().isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasSelect() && !getSelect().isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasTrackHandle() && !getTrackHandle().isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasCommon() && !getCommon().isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            // Every list element must be initialized; an empty list passes.
            for (int i = 0; i < getMultiMidiCount(); i++) {
                if (!getMultiMidi(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            if (hasSampler() && !getSampler().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasLooper() && !getLooper().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasSettransport() && !getSettransport().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasRequest() && !getRequest().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasMidiEffect() && !getMidiEffect().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasProfiling() && !getProfiling().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasAudioConvert() && !getAudioConvert().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasRuntimelog() && !getRuntimelog().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasNoCommercialMode() && !getNoCommercialMode().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasMicAmp() && !getMicAmp().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                // The result is cached only here or at one of the false branches, never while the
                // checks are partway done.
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }
    }

    /**
     * Writes the present fields in ascending field-number order, with the repeated Midi list at
     * its field-11 position, one entry per element.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect: it fills the cached sizes of this message and its nested
        // ones, and writeMessage uses those cached sizes to prefix each sub-message with its
        // length.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // Enums go on the wire as their numeric value.
            output.writeEnum(1, this.type_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeMessage(2, this.config_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeMessage(3, this.synth_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeMessage(4, this.mixer_);
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeMessage(5, this.midi_);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeMessage(6, this.waveOut_);
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeMessage(7, this.waveIn_);
        }
        if ((this.bitField0_ & 128) == 128) {
            output.writeMessage(8, this.select_);
        }
        if ((this.bitField0_ & 256) == 256) {
            output.writeMessage(9, this.trackHandle_);
        }
        if ((this.bitField0_ & 512) == 512) {
            output.writeMessage(10, this.common_);
        }
        // The list has no presence bit, so an empty list writes nothing.
        for (int i = 0; i < this.multiMidi_.size(); i++) {
            output.writeMessage(11, (MessageLite) this.multiMidi_.get(i));
        }
        if ((this.bitField0_ & 1024) == 1024) {
            output.writeMessage(12, this.sampler_);
        }
        if ((this.bitField0_ & 2048) == 2048) {
            output.writeMessage(13, this.looper_);
        }
        if ((this.bitField0_ & 4096) == 4096) {
            output.writeMessage(14, this.settransport_);
        }
        if ((this.bitField0_ & 8192) == 8192) {
            output.writeMessage(15, this.request_);
        }
        if ((this.bitField0_ & 16384) == 16384) {
            output.writeMessage(16, this.midiEffect_);
        }
        if ((this.bitField0_ & 32768) == 32768) {
            output.writeMessage(17, this.profiling_);
        }
        if ((this.bitField0_ & 65536) == 65536) {
            output.writeMessage(18, this.audioConvert_);
        }
        if ((this.bitField0_ & 131072) == 131072) {
            output.writeMessage(19, this.runtimelog_);
        }
        if ((this.bitField0_ & 262144) == 262144) {
            output.writeMessage(20, this.noCommercialMode_);
        }
        if ((this.bitField0_ & 524288) == 524288) {
            output.writeMessage(21, this.micAmp_);
        }
    }

    /**
     * Adds up the tagged encoded size of each present field using the same bit tests as writeTo,
     * so the two agree. For example, with only type set to a non-negative number below 128, the
     * total is 2: one tag byte plus one varint byte.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // No shown method resets the cache once it is set.
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // As the first term it assigns rather than adds.
            size = 0 + CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.config_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, this.synth_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeMessageSize(4, this.mixer_);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeMessageSize(5, this.midi_);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeMessageSize(6, this.waveOut_);
        }
        if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeMessageSize(7, this.waveIn_);
        }
        if ((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.computeMessageSize(8, this.select_);
        }
        if ((this.bitField0_ & 256) == 256) {
            size += CodedOutputStream.computeMessageSize(9, this.trackHandle_);
        }
        if ((this.bitField0_ & 512) == 512) {
            size += CodedOutputStream.computeMessageSize(10, this.common_);
        }
        // Each element contributes its own tag, its length prefix and its body.
        for (int i = 0; i < this.multiMidi_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(11, (MessageLite) this.multiMidi_.get(i));
        }
        if ((this.bitField0_ & 1024) == 1024) {
            size += CodedOutputStream.computeMessageSize(12, this.sampler_);
        }
        if ((this.bitField0_ & 2048) == 2048) {
            size += CodedOutputStream.computeMessageSize(13, this.looper_);
        }
        if ((this.bitField0_ & 4096) == 4096) {
            size += CodedOutputStream.computeMessageSize(14, this.settransport_);
        }
        if ((this.bitField0_ & 8192) == 8192) {
            size += CodedOutputStream.computeMessageSize(15, this.request_);
        }
        if ((this.bitField0_ & 16384) == 16384) {
            size += CodedOutputStream.computeMessageSize(16, this.midiEffect_);
        }
        if ((this.bitField0_ & 32768) == 32768) {
            size += CodedOutputStream.computeMessageSize(17, this.profiling_);
        }
        if ((this.bitField0_ & 65536) == 65536) {
            size += CodedOutputStream.computeMessageSize(18, this.audioConvert_);
        }
        if ((this.bitField0_ & 131072) == 131072) {
            size += CodedOutputStream.computeMessageSize(19, this.runtimelog_);
        }
        if ((this.bitField0_ & 262144) == 262144) {
            size += CodedOutputStream.computeMessageSize(20, this.noCommercialMode_);
        }
        if ((this.bitField0_ & 524288) == 524288) {
            size += CodedOutputStream.computeMessageSize(21, this.micAmp_);
        }
        // Stored before returning, so writeTo's call at its start also serves later size queries.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Hands Java serialization to the base class's replacement object instead of writing this
     * object's fields directly.
     */
    protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parse helper delegates to PARSER; the cast is needed because the Parser field has no
     * type argument.
     */
    public static Message$Command parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Message$Command) PARSER.parseFrom(data);
    }

    public static Message$Command parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Command) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Command parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Message$Command) PARSER.parseFrom(data);
    }

    public static Message$Command parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Command) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message$Command parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Command) PARSER.parseFrom(input);
    }

    public static Message$Command parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Command) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited forms first read a varint length prefix and then parse exactly that many
     * bytes, so several messages can be read one after another from one stream; at end of stream
     * they return null.
     */
    public static Message$Command parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Message$Command) PARSER.parseDelimitedFrom(input);
    }

    public static Message$Command parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Command) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    /**
     * For a caller that already holds a CodedInputStream, for example when reading several values
     * from one buffer.
     */
    public static Message$Command parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Message$Command) PARSER.parseFrom(input);
    }

    public static Message$Command parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Message$Command) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts an empty builder, with no fields present.
     */
    public static Message$Command$Builder newBuilder() {
        return Message$Command$Builder.create();
    }

    public Message$Command$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builder pre-filled by merging in the prototype's present fields.
     */
    public static Message$Command$Builder newBuilder(Message$Command prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Starting point for a modified copy: this class exposes no setters, so changes go through a
     * builder and then a newly built message.
     */
    public Message$Command$Builder toBuilder() {
        return newBuilder(this);
    }
}
