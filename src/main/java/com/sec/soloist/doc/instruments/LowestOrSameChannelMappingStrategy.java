/*
 * Turns a map from channel number to note ranges into a per-note bitset of the channels that
 * accept that note, then keeps each note on its current channel if that channel accepts it and
 * otherwise moves it to the lowest accepting one.
 */
package com.sec.soloist.doc.instruments;

import com.google.common.collect.ContiguousSet;
import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.Range;
import com.sec.soloist.doc.iface.IMidiSheet;

import java.util.BitSet;
import java.util.Map;
import java.util.Set;

public class LowestOrSameChannelMappingStrategy extends ChannelMappingStrategy {
    public LowestOrSameChannelMappingStrategy(IMidiSheet sheet, Map<Integer, Set<Range<Integer>>> discreteMatrix) {
        super(sheet);
        
        // for each note, the set of channels that accept it
        mNoteToChannels = new BitSet[128];
        
        for(Map.Entry<Integer, Set<Range<Integer>>> channel : discreteMatrix.entrySet()){
            int ch = channel.getKey();
            for(Range<Integer> range : channel.getValue()) {
                // Each range is expanded to its integers, so an open range (59, 62) yields notes
                // 60 and 61; notes index a 128-slot array and must lie in 0..127.
                ContiguousSet<Integer> noteRange = ContiguousSet.create(range, DiscreteDomain.integers());
                for(Integer note : noteRange) {
                    if(mNoteToChannels[note] == null) { mNoteToChannels[note] = new BitSet(16); }
                    mNoteToChannels[note].set(ch);
                }
            }
        }
    }

    /*
     * Overriden superclass methods
     */

    @Override
    public int getTargetChannelNumberForNote(int notetype, int chNumber) {
        // A note that no channel accepts gets -1, which the base class matches to no sheet
        // channel.
        if(mNoteToChannels[notetype] == null) {
            chNumber = -1;
            
        } else {
            if(chNumber < 0 || !mNoteToChannels[notetype].get(chNumber)) {
                // Example: channels 3 and 9 accept the note and the source is 5, so the result is
                // 3; a source of -1 also gives 3.
                chNumber = mNoteToChannels[notetype].nextSetBit(0);
            }
        }
        
        return chNumber;
    }
    
    /*
     * Fields
     */

    BitSet[] mNoteToChannels;
}
