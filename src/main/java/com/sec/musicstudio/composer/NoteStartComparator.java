/*
 * Orders NoteEvent objects by start position ascending, returning 1, 0 or -1, with equal starts
 * tied; arguments that are not NoteEvent fail the cast.
 */
package com.sec.musicstudio.composer;

import com.sec.soloist.doc.cmd.NoteEvent;

import java.util.Comparator;

public class NoteStartComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareStartPos((NoteEvent)lhs, (NoteEvent)rhs);
    }

    public int compareStartPos(NoteEvent e1, NoteEvent e2) {
        return (e1.getStartPos() > e2.getStartPos()) ? 1 : ((e1.getStartPos() == e2.getStartPos())? 0:-1);
    }

}
