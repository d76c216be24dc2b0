/*
 * Records which of the 12 pitch classes sound at quantized positions and answers which notes are
 * accented at or before a given position. addNoteRange marks a start row and an end row per note,
 * keyed by position in an ArrayMap, and propagateVelocities must run once after all adds so held
 * notes carry into later rows. getNotesAt then reads the latest row not after the requested
 * position. Each row is a NoteRow of 12 flag bytes.
 */
package com.sec.musicstudio.composer.notegrid;

import android.util.ArrayMap;

import com.sec.musicstudio.composer.IntPair;
import com.sec.musicstudio.composer.IntPairComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class NoteGrid {
    /**
     * Keys are Integer positions; values are NoteRow objects created on demand by setNoteFlag.
     */
    private ArrayMap bars = new ArrayMap();

    boolean addNoteRange(int startPos, int endPos, int velocity, int pitch) {
        boolean result = true;
        // Rejects negative starts, zero or negative lengths and velocities below 50, which encode
        // to no level; pitch is folded to its class, so 64 becomes 4.
        if (startPos >= 0 && endPos > startPos) {
            if (velocity >= 50) {
                int noteKey = pitch % 12;
                setNoteFlag(startPos, noteKey, velocity, true);
                setNoteFlag(endPos, noteKey, velocity, false);
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public ArrayList getNotesAt(int startPos, int velocity) {
        ArrayList intervals = new ArrayList();
        int startKey = -1;
        // Returns an empty list when the grid is empty or startPos is at or past the last key. The
        // loop keeps the largest key not above startPos and stops at the first key beyond it.
        if (this.bars != null && this.bars.size() > 0 && startPos < (Integer)this.bars.keyAt(this.bars.size()-1)) {
            // assume keys are sorted in list
            for (Integer key : (Set < Integer >) this.bars.keySet()) {
                if (startPos >= key) {
                    if (startKey < key) {
                        startKey = key;
                    }
                }
                if (startPos < key)
                    break;
            }
            if (startKey >= 0) {
                NoteRow note = (NoteRow) bars.get(startKey);
                if (note != null) {
                    // Only pitch classes that are on, accented and at least as loud as the
                    // requested band are kept: level 8 from velocity 127 passes a request of 110,
                    // which encodes to 4. Each hit stores the pitch class in pos and the decoded
                    // velocity in pitch, so sorting orders by pitch class.
                    for (int i = 0; i < note.size(); i++) {
                        if (note.isOn(i)) {
                            // find ON note with accent
                            if (note.isAccented(i)) {
                                // compare level against the encoded velocity
                               if (note.getLevel(i) >= NoteRow.encodeVelocity(velocity)) {
                                   // add candidates
                                   intervals.add(new IntPair(i, NoteRow.decodeVelocity(note.getFlags(i))));
                               }
                            }
                        }
                    }
                }
            }
            // sort candidate notes
            Collections.sort(intervals, new IntPairComparator());
            return intervals;
        } else {
            return intervals;
        }
    }

    /**
     * Creates a 12-slot row the first time a position is used; later calls OR more bits into the
     * same row.
     */
    private void setNoteFlag(int index, int pitch, int level, boolean accent) {
        NoteRow note;
        if (this.bars.containsKey(index) && this.bars.get(index) != null) {
            note = (NoteRow)this.bars.get(index);
        } else {
            // all notes off default
            note = new NoteRow(12);
            this.bars.put(index, note);
        }
        // bit levels
        note.setNote(pitch, level, accent);
    }

    /**
     * after all adds, set the flags properly to include previous velocity settings
     */
    void propagateVelocities() {
        // Walks rows in key order; a pitch class on in the previous row but off in the current one
        // gets the previous flag byte, accent and level included. Because curr is updated before
        // it becomes prev, a note copies forward through every later row until one already has
        // that class on.
        if (this.bars != null) {
            for (int i = 1; i < this.bars.keySet().size(); i++) {
                NoteRow prev = (NoteRow)bars.get(this.bars.keyAt(i-1));
                NoteRow curr = (NoteRow)bars.get(this.bars.keyAt(i));
                if (prev.flags != null && curr.flags != null) {
                    for (int j = 0; j < prev.flags.length; j++) {
                        if (!curr.isOn(j) && prev.isOn(j)) {
                            // keep the hold note level
                            curr.setFlags(j, prev.getFlags(j));
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // One line per row, as k:<position>=<row dump>.
        String s = "";
        if (this.bars != null) {
            for (Integer key : (Set < Integer >) this.bars.keySet()) {
                NoteRow note = (NoteRow)bars.get(key);
                if (note != null) {
                    s += "k:"+key+"="+note.toString() + "\n";
                }
            }
        }
        return s;
    }
}
