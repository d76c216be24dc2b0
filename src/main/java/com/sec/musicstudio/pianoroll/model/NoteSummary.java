/*
 * Lazily cached extremes of a NoteStore: earliest start, latest end, highest key and lowest key.
 * The store calls invalidate after every add or remove. The next getter then rescans all notes
 * that collectAll returns, which honours the store's boundary, using a list borrowed from the
 * store's pool.
 */
package com.sec.musicstudio.pianoroll.model;

import java.util.ArrayList;

class NoteSummary implements ChunkSet {

    final NoteStore store;
    private volatile boolean dirty;
    private volatile Note earliestNote;
    private volatile Note latestNote;
    private volatile Note highestNote;
    private volatile Note lowestNote;

    NoteSummary(NoteStore store) {
        this.store = store;
        // Starts dirty, so the first getter always scans.
        dirty = true;
    }

    @Override
    public Note getEarliestNote() {
        refresh();
        return earliestNote;
    }

    @Override
    public Note getLatestNote() {
        refresh();
        return latestNote;
    }

    @Override
    public Note getHighestNote() {
        refresh();
        return highestNote;
    }

    @Override
    public Note getLowestNote() {
        refresh();
        return lowestNote;
    }

    @Override
    public float getKeyBoundA() {
        refresh();
        Note top = getHighestNote();
        // An empty store yields 0 for every bound. Bound A comes from the highest key and B from
        // the lowest; the second refresh inside the getter does nothing once the first has run.
        return top != null ? top.getKeyId() : 0;
    }

    @Override
    public float getKeyBoundB() {
        refresh();
        Note bottom = getLowestNote();
        return bottom != null ? bottom.getKeyId() : 0;
    }

    @Override
    public long getStart() {
        refresh();
        Note earliest = getEarliestNote();
        return earliest != null ? earliest.getStartNs() : 0;
    }

    @Override
    public long getEnd() {
        refresh();
        Note latest = getLatestNote();
        return latest != null ? latest.getEndNs() : 0;
    }

    private void refresh() {
        if (dirty) {
            // Cleared before scanning, so an invalidate that arrives mid-scan sets it again and
            // forces another rescan later.
            dirty = false;

            earliestNote = latestNote = highestNote = lowestNote = null;
            ArrayList notes = store.listPool.acquire();

            store.collectAll(notes);
            for (Object note : notes) {
                Note n = (Note) note;
                // Strict comparisons keep the first note met on ties; with no notes, all four
                // fields stay null.
                if (earliestNote == null || (n != null && n.getStartNs() < earliestNote.getStartNs())) {
                    earliestNote = n;
                }

                if (latestNote == null || (n != null && n.getEndNs() > latestNote.getEndNs())) {
                    latestNote = n;
                }

                if (highestNote == null || (n != null && n.getKeyId() > highestNote.getKeyId())) {
                    highestNote = n;
                }

                if (lowestNote == null || (n != null && n.getKeyId() < lowestNote.getKeyId())) {
                    lowestNote = n;
                }
            }

            store.listPool.release(notes);
        }
    }

    final void invalidate() {
        dirty = true;
    }

}
