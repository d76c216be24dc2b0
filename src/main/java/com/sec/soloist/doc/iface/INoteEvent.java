package com.sec.soloist.doc.iface;

import java.io.Serializable;

/**
 * The 0x80 to 0xE0 type values are MIDI status bytes with the channel nibble zero. SUSTAIN,
 * MODULATION and ALL_NOTES_OFF are all below 0x80, so getType can return them without colliding
 * with any status type. Velocity 100 lies within the 0..127 data range of getVal1/getVal2. With
 * positions in 1/32-beat fractions, a point two beats in reads 64.0, or 8.0 through
 * getStartPos(QUANTIZE_4).
 */
public interface INoteEvent {

    /**
     * Note off.
     */
    @Deprecated
    static final int NOTE_OFF = 0x80;

    /**
     * Note on.
     */
    static final int NOTE_ON = 0x90;

    /**
     * After-touch message.
     */
    static final int AFTER_TOUCH = 0xA0;

    /**
     * Control change.
     */
    static final int CONTROL_CHANGE = 0xB0;

    /**
     * Program change.
     */
    static final int PROGRAM_CHANGE = 0xC0;

    /**
     * Channel pressure.
     */
    static final int CHANNEL_PRESSURE = 0xD0;

    /**
     * Pitch wheel
     */
    static final int PITCH_WHEEL = 0xE0;

    /**
     * Set all notes off
     */
    static final int ALL_NOTES_OFF = 0x78;

    /**
     * Control change: sustain pedal.
     */
    static final int SUSTAIN = 0x40;

    /**
     * Control change: modulation wheel.
     */
    static final int MODULATION = 0x01;

    /**
     * Default note velocity
     */
    static final int DEFAULT_NOTE_VELOCITY = 100;

    /**
     * Get event start position in fractions.
     * Time fraction is 1/32 of beat represented as 32-bit float.
     */
    float getStartPos();

    /**
     * Get event start position in fractions.
     * Time fraction is 1/n of beat represented as 32-bit float.
     * @param quantize fraction size (n) according to {@link IMidiSheet#QUANTIZE_32}, {@link IMidiSheet#QUANTIZE_16},
     *                 {@link IMidiSheet#QUANTIZE_8} etc.
     */
    float getStartPos(int quantize);

    /**
     * Get event duration in fractions.
     * Time fraction is 1/32 of beat represented as 32-bit float.
     */
    float getDuration();

    /**
     * Get event duration in fractions.
     * Time fraction is 1/n of beat represented as 32-bit float.
     * @param quantize fraction size (n) according to {@link IMidiSheet#QUANTIZE_32}, {@link IMidiSheet#QUANTIZE_16},
     *                 {@link IMidiSheet#QUANTIZE_8} etc.
     */
    float getDuration(int quantize);

    /**
     * Get value 1.
     * @return value 1 (0..127)
     */
    int getVal1();

    /**
     * Get value 2.
     * @return value 2 (0..127)
     */
    int getVal2();

    /**
     * Get event type.
     * @return event type: SUSTAIN, NOTE_ON/OFF etc.
     */
    int getType();

    /**
     * Get the channel the event stored in.
     * @return channel
     */
    IChannel getChannel();

    /**
     * Set note duration listener
     */
    void setDurationListener(INoteEvent$DurationListener noteDurationListener);

    /**
     * The tag is constrained only to Serializable, so callers must check its concrete type before
     * casting.
     */
    Serializable getTag();
}
