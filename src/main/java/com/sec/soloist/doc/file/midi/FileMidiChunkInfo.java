/*
 * Holds the notes of a MIDI chunk read from a file as a plain list in insertion order. getNotes
 * returns a new list on every call, so changing that list leaves the chunk alone, but the
 * NoteEvent objects are shared. The sort flags are ignored and convertBPM does nothing, so the
 * order is whatever the callers add.
 */
package com.sec.soloist.doc.file.midi;

import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IMidiChunkInfo;

import java.util.ArrayList;
import java.util.List;

class FileMidiChunkInfo implements IMidiChunkInfo {
    private ArrayList mData = new ArrayList();

    public FileMidiChunkInfo() {
    }

    @Override
    public List getNotes() {
        return new ArrayList(this.mData);
    }

    @Override
    public int getNotesCount() {
        return this.mData.size();
    }

    @Override
    public void convertBPM(int tempo) {
    }

    @Override
    public void addNote(NoteEvent note) {
        this.mData.add(note);
    }

    @Override
    public void addNote(NoteEvent note, boolean isSort) {
        this.mData.add(note);
    }

    @Override
    public void addNote(int position, NoteEvent note) {
        // position must be from 0 to the current size, or ArrayList throws
        // IndexOutOfBoundsException.
        this.mData.add(position, note);
    }

    @Override
    public void addNote(int position, NoteEvent note, boolean sort) {
        this.mData.add(position, note);
    }

    @Override
    public void removeNote(NoteEvent note) {
        // Removes the first entry equal to note under NoteEvent's equals, and does nothing if
        // there is none.
        this.mData.remove(note);
    }

    @Override
    public void removeNoteAll() {
        this.mData.clear();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The clone gets its own mData list, but the notes in it are the same objects.
        FileMidiChunkInfo copy = (FileMidiChunkInfo) super.clone();
        copy.mData = new ArrayList(this.mData);
        return copy;
    }
}
