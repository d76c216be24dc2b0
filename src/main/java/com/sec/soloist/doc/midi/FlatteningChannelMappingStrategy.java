package com.sec.soloist.doc.midi;

/**
 * Channel mapping strategy that flattens entire MIDI to single channel. All notes go into single
 * channel.
 */
public class FlatteningChannelMappingStrategy extends ChannelMappingStrategy {

    private final int mTargetChannel;

    /**
     * Initialize object.
     * @param targetChannelNumber All notes will go into this channel. Note that channels are 0-based - i.e. 0 is first
     *                            one.
     */
    public FlatteningChannelMappingStrategy(int targetChannelNumber) {
        // Stored unchecked; passing -1 would make every note skipped.
        mTargetChannel = targetChannelNumber;
    }

    /**
     * Both arguments are ignored, so every note goes to the same channel and none is ever skipped.
     */
    @Override
    public int getTargetChannelNumberForNote(int noteNumber, int sourceChannelNumber) {
        return mTargetChannel;
    }
}
