/*
 * Maps every note to one channel number fixed at construction, ignoring its type and source
 * channel, so notes from all channels merge onto that single channel of the sheet.
 */
package com.sec.soloist.doc.instruments;

import com.sec.soloist.doc.iface.IMidiSheet;

public class FlatteningChannelMappingStrategy extends ChannelMappingStrategy {
    public FlatteningChannelMappingStrategy(IMidiSheet aSheet, int aTargetChannel) {
        super(aSheet);
        mTargetChannel = aTargetChannel;
    }

    /*
     * Overriden superclass methods
     */

    @Override
    public int getTargetChannelNumberForNote(int noteType, int channelNumber) {
        return mTargetChannel;
    }

    /*
     * Fields
     */

    private final int mTargetChannel;
}
