package com.sec.soloist.doc.midi;

import com.google.common.collect.ContiguousSet;
import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.Range;

import java.util.BitSet;
import java.util.Map;
import java.util.Set;

/**
 * Channel mapping strategy that prefers same (input) channel when that channel accepts the note, otherwise the lowest
 * channel that accepts it.
 */
public class LowestOrSameChannelMappingStrategy extends ChannelMappingStrategy {

    /**
     * Indexed by MIDI note number 0..127. A null entry means no channel includes that note;
     * otherwise each set bit is an accepting channel number.
     */
    BitSet[] mNoteToChannels = new BitSet[128];

    /**
     * Initialize object.
     * @param includedMidiNoteRanges The key is channel number, value is set of ranges of note numbers to include.
     */
    public LowestOrSameChannelMappingStrategy(Map<Integer, Set<Range<Integer>>> includedMidiNoteRanges) {

        // Build note -> channels mapping table (BitSet for quick first-set-bit search)
        for (Map.Entry<Integer, Set<Range<Integer>>> entry : includedMidiNoteRanges.entrySet()) {
            final int sheetChannelNumber = entry.getKey();
            for (Range<Integer> range : entry.getValue()) {
                // ContiguousSet expands a range into single notes, e.g. closed 60..62 gives 60,
                // 61, 62. Every note must lie within 0..127 or the array index fails.
                for (int noteNumber : ContiguousSet.create(range, DiscreteDomain.integers())) {
                    if (mNoteToChannels[noteNumber] == null) {
                        // The size of 16 is only a hint; BitSet grows for higher channel numbers.
                        // Channel keys must be non-negative.
                        mNoteToChannels[noteNumber] = new BitSet(16);
                    }
                    mNoteToChannels[noteNumber].set(sheetChannelNumber);
                }
            }
        }
    }

    @Override
    public int getTargetChannelNumberForNote(int noteNumber, int sourceChannelNumber) {
        // A BitSet is created only when a bit is set at once, so a non-null entry always has at
        // least one channel.
        if (mNoteToChannels[noteNumber] == null) {
            return -1;
        } else {
            // A negative source channel means no preference, so the lowest accepting channel is
            // used.
            if (sourceChannelNumber < 0 || !mNoteToChannels[noteNumber].get(sourceChannelNumber)) {
                return mNoteToChannels[noteNumber].nextSetBit(0);
            } else {
                return sourceChannelNumber;
            }
        }
    }
}
