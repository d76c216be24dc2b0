package com.sec.musicstudio.pianoroll.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LaneList {

    private final List lanes;

    public LaneList(Collection lanes) {
        // Copies the collection, so the list cannot be changed afterwards.
        this.lanes = Collections.unmodifiableList(new ArrayList<>(lanes));
    }

    public List<Lane> getLanes() {
        return lanes;
    }

    public int getLaneCount() {
        return lanes.size();
    }

    /**
     * Returns 0 for an empty list, which is the same value a lane on MIDI note 0 returns.
     */
    public int getFirstMidiNote() {
        return (!lanes.isEmpty() ? ((Lane) lanes.get(0)).getMidiNote() : 0);
    }

    public int getLastMidiNote() {
        return (!lanes.isEmpty() ? ((Lane) lanes.get(lanes.size() - 1)).getMidiNote() : 0);
    }

    public Lane getLane(int index) {
        return (Lane) lanes.get(index);
    }

    /**
     * Returns the first lane with that MIDI note, or null if none has it.
     */
    public Lane findLaneByMidiNote(int midiNote) {
        Lane l;
        for (Iterator it = lanes.iterator(); it.hasNext(); ) {
            l = (Lane) it.next();
            if (l.getMidiNote() == midiNote) {
                return l;
            }
        }
        return null;
    }

    /**
     * Collects into a HashSet, so lane order and sort order are lost and items shared across lanes
     * appear once.
     */
    public Set getAllItems() {
        Set all = new HashSet<>();
        for (Lane l : (List<Lane>) lanes) {
            if (l.getItems() != null) {
                all.addAll(l.getItems());
            }
        }
        return all;
    }

}
