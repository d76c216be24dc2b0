package com.sec.soloist.doc.iface;

import com.sec.soloist.doc.MidiDeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * QUANTIZE_n values equal the number of grid steps per beat, so mode n snaps to 1/n of a beat. At
 * 120 BPM a beat lasts 0.5 s, so QUANTIZE_4 gives 0.125 s steps and QUANTIZE_32 gives about 15.6
 * ms. QUANTIZE_OFF is 0, which is no step count at all. setQuantize and setQuantizeMode take the
 * same set of values.
 */
public interface IMidiSheet extends ISheet {

    /**
     * Quantization mode: quantization off.
     */
    int QUANTIZE_OFF = 0;
    /**
     * Quantization mode: quantize to 1 note per beat.
     */
    int QUANTIZE_1 = 1;
    /**
     * Quantization mode: quantize to 2 notes (1 note per 1/2 of beat).
     */
    int QUANTIZE_2 = 2;
    /**
     * Quantization mode: quantize to 3 notes (1 note per 1/3 of beat).
     */
    int QUANTIZE_3 = 3;
    /**
     * Quantization mode: quantize to 4 notes (1 note per 1/4 of beat).
     */
    int QUANTIZE_4 = 4;
    /**
     * Quantization mode: quantize to 8 notes (1 note per 1/8 of beat).
     */
    int QUANTIZE_8 = 8;
    /**
     * Quantization mode: quantize to 16 notes (1 note per 1/16 of beat).
     */
    int QUANTIZE_16 = 16;
    /**
     * Quantization mode: quantize to 24 notes (1 note per 1/24 of beat).
     */
    int QUANTIZE_24 = 24;
    /**
     * Quantization mode: quantize to 32 notes (1 note per 1/32 of beat).
     */
    int QUANTIZE_32 = 32;

    /**
     * Get MIDI-sheet channels.
     * @return array of MIDI-channels
     */
    IChannel[] getChannels();

    /**
     * Add control channel
     * @param track track info
     * @return channel object
     */
    IChannel addControlChannel(ITrack track);


    /**
     * Add channel to sheet.
     * @param portName MIDI port name; may be empty string (output will be disabled)
     * @return channel object
     */
    IChannel addChannel(int track, String portName, HashMap bundle, MidiDeviceInfo device, int bank, int pass, int program);

    /**
     * Add channel to sheet.
     * @param portName MIDI port name; may be empty string (output will be disabled)
     * @return channel object
     */
    IChannel addChannel(int track, String portName, MidiDeviceInfo device);

    /**
     * Block sustain.
     * @param b block sustain if <code>true</code>
     */
    public void setBlockSustaion(boolean b);

    /**
     * Set quantization mode.
     * @param mode quantization mode: QUANTIZE_OFF, QUANTIZE_1/2/3/4/8/16/24/32
     */
    public void setQuantize(int mode);

    /**
     * Set quantization mode.
     * @param mode quantization mode: QUANTIZE_OFF, QUANTIZE_1/2/3/4/8/16/24/32
     */
    public void setQuantizeMode(int mode);

    /**
     * Add new empty MIDI chunk.
     * @param startPos chunk start position
     * @param duration chunk duration
     * @return added chunk
     */
    public IChunk addEmptyMidiChunk(long startPos, long duration);

    /**
     * Remove specified channel from sheet.
     * @param ch MIDI channel
     * @return <code>true</code> if success; <code>false</code> if channel not found in this sheet
     */
    boolean deleteChannel(IChannel ch);

    /**
     * Import chunk from MIDI file.
     * @param midiChunkInfo MIDI chunk info
     * @param bpm sheet BPM
     * @param path path to MIDI file
     * @param offset position in file in PCM frames; negative value means 'framesToCut' should be used
     */
    boolean importFromMidiFile(IMidiChunkInfo midiChunkInfo, long bpm, String path, long offset);

    /**
     * This is a raw Map, so its key and value types are not fixed here. Callers must cast entries
     * themselves and expect a ClassCastException if their assumption differs from what the sheet
     * stores.
     */
    Map getChMap();

    /**
     * Get events for specified chunk/sheet. Events are linked to events of neighbour chunks.
     * @param chunk chunk object (null for the whole sheet)
     * @return array of events, empty array if no events
     */
    INoteEvent[] getNotes(IChunk chunk);

    /**
     * Add MIDI-sheet record event listener.
     * @param l listener
     */
    void addRecordListener(IMidiSheet$RecordListener l);

    /**
     * Remove MIDI-sheet record event listener.
     * @param l listener
     */
    void removeRecordListener(IMidiSheet$RecordListener l);

    /**
     * Get the recorded position start
     * @return MIDI record position start
     */
    long getLastRecStartPos();

    /**
     * Get the recorded event duration
     * @return MIDI record event duration
     */
    long getLastRecDuration();
}
