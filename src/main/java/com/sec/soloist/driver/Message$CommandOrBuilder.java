/*
 * Read-only view of a command: an optional type, a repeated list of Midi entries with list,
 * indexed and count accessors, and a set of optional sub-messages, each read through a has/get
 * pair, one of which carries the SetTransport message.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface Message$CommandOrBuilder extends MessageLiteOrBuilder {

    boolean hasType();

    Message$Command$Cmd getType();

    List<Message$Midi> getMultiMidiList();

    /**
     * The index is a position in getMultiMidiList(), so valid values run from 0 to
     * getMultiMidiCount() - 1.
     */
    Message$Midi getMultiMidi(int index);

    int getMultiMidiCount();

    boolean hasNoCommercialMode();

    Message$Command$NoCommercialMode getNoCommercialMode();

    boolean hasWaveIn();

    Message$WaveIn getWaveIn();

    boolean hasTrackHandle();

    Message$TrackHandle getTrackHandle();

    boolean hasLooper();

    Message$Looper getLooper();

    boolean hasMidi();

    Message$Midi getMidi();

    boolean hasMixer();

    Message$Mixer getMixer();

    boolean hasSynth();

    Message$Synth getSynth();

    boolean hasSelect();

    Message$Select getSelect();

    boolean hasRequest();

    Message$Request getRequest();

    boolean hasMidiEffect();

    Message$MidiEffect getMidiEffect();

    boolean hasCommon();

    Message$Common getCommon();

    boolean hasMicAmp();

    Message$MicAmp getMicAmp();

    boolean hasSampler();

    Message$Sampler getSampler();

    boolean hasAudioConvert();

    Message$AudioConvert getAudioConvert();

    boolean hasWaveOut();

    Message$WaveOut getWaveOut();

    boolean hasRuntimelog();

    Message$Command$RuntimeLog getRuntimelog();

    boolean hasConfig();

    Message$Command$Config getConfig();

    boolean hasProfiling();

    Message$Command$Profiling getProfiling();

    boolean hasSettransport();

    Message$Command$SetTransport getSettransport();
}
