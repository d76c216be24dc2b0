package com.sec.soloist.doc.midi;

/**
 * Interface for MIDI file track to sheet channel mapping strategy.
 */
public abstract class ChannelMappingStrategy {

    /**
     * Get channel number for given note number.
     * @param noteNumber The note number from MIDI file.
     * @param sourceChannelNumber Source channel of input note
     * @return Channel number of sheet track to put the given note in. The value -1 means that
     * given note should be skipped.
     */
    public abstract int getTargetChannelNumberForNote(int noteNumber, int sourceChannelNumber);
}
