/*
 * A Chunk that always reports itself as fixed and active. It ignores setActive, so it never fires
 * active-change notifications. It starts with no notes and adds methods that edit the primary
 * store directly.
 */
package com.sec.musicstudio.pianoroll.model;

import java.util.Collection;

public class LockedChunk extends Chunk {

    public LockedChunk(long startNs, long endNs, String label) {
        super(startNs, endNs, label);
    }

    public void addNote(Note note) {
        this.primary.addNote(note);
    }

    public void removeNote(Note note) {
        this.primary.removeNote(note);
    }

    public void removeNotes(Collection notes) {
        this.primary.removeNotes(notes);
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void setActive(boolean active) {
    }
}
