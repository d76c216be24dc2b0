/*
 * Source holding MIDI note events that can be added, optionally with an extra int and a
 * composition-update flag, then listed, counted, and removed singly or all.
 */
package com.sec.soloist.doc.iface;

import com.sec.soloist.doc.cmd.NoteEvent;

import java.util.List;

public interface IMidiChunkInfo extends ISource {

    void addNote(NoteEvent noteEvent, boolean updateComposition);

    void addNote(int noteDoc, NoteEvent noteEvent, boolean updateComposition);

    void addNote(NoteEvent noteEvent);

    void addNote(int notesDoc, NoteEvent noteEvent);

    List getNotes();

    int getNotesCount();

    void removeNote(NoteEvent note);

    void removeNoteAll();

}
