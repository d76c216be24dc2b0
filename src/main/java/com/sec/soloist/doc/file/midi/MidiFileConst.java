/*
 * Shared constants for reading and writing Standard MIDI Files: chunk and field sizes,
 * channel-message status values, the chunk-type codes the parser returns, and channel and note
 * limits. Classes implement this interface to use the names unqualified.
 */
package com.sec.soloist.doc.file.midi;

public interface MidiFileConst {

    public static final int CHANNEL_MAX                     = 16;

    public static final int HEADER_CHUNK_LENGTH             = 6;  // Fixed Constant
    public static final int CHUNK_LENGTH_BYTE               = 4;
    public static final int MODE_LENGTH_BYTE                = 4;
    /**
     * A variable-length delta time uses at most four bytes of seven payload bits each, so it holds
     * at most 28 bits.
     */
    public static final int V_TIME_VARIABLE_MAX_LENGTH      = 4;

    /**
     * Status values leave the channel nibble at zero, so callers mask a command with 0xF0 before
     * comparing.
     */
    public static final int MIDI_NOTE_OFF                   = 0x80;
    public static final int MIDI_NOTE_ON                    = 0x90;
    public static final int MIDI_AFTER_TOUCH                = 0xA0;
    public static final int MIDI_CONTROL_CHANGE             = 0xB0;
    public static final int MIDI_PROGRAM_CHANGE             = 0xC0;
    public static final int MIDI_CHANNEL_PRESSURE           = 0xD0;
    public static final int MIDI_PITCH_WHEEL                = 0xE0;

    public static final int CHUNK_TYPE_UNKNOWN              = 0;
    public static final int CHUNK_TYPE_HEADER               = 1;
    public static final int CHUNK_TYPE_TRACK                = 2;

    /**
     * This is zero-based channel 9, which is General MIDI channel 10 for percussion.
     */
    public static final int PERCUSSION_CHANNEL              = 9;
    public static final int NOTE_MAX                        = 128;

    public static final int MIDI_OUT_DEFAULT_TICK_PER_BEAT  = 500;

}
