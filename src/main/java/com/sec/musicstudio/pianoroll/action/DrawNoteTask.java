/*
 * Writes one drawn note into a clip. It copies the clip's notes, lets the new note trim overlaps
 * among the copies, then adds the note. A rebuilt chunk replaces the old one in the model, and the
 * old/new pair is registered with the undo manager as one action.
 */
package com.sec.musicstudio.pianoroll.action;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.undo.NoteListActionBuilder;
import com.sec.musicstudio.pianoroll.undo.UndoManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class DrawNoteTask implements Runnable {
    private final UndoManager controller;
    private final PianoRollModel sequence;
    private final long startTime;
    private final long endTime;
    private final int track;
    private final int channel;
    private final Chunk clip;

    DrawNoteTask(UndoManager controller, PianoRollModel sequence, long left,
            long right, int track, int channel, Chunk clip) {
        this.controller = controller;
        this.sequence = sequence;
        this.startTime = left;
        this.endTime = right;
        this.track = track;
        this.channel = channel;
        this.clip = clip;
    }

    @Override
    public void run() {
        // create copy of current chunk notes state
        Collection p = clip.getPrimary().getNotes();
        // The copies are edited instead of the live notes, so the chunk still in the model is
        // untouched until replaceChunk swaps it out.
        List updated = new ArrayList(p.size());
        for (Iterator it = p.iterator(); it.hasNext();) {
            Note n = (Note) it.next();
            updated.add(n.copy());
        }

        // add new note to list
        int midiNote = sequence.getScale().getLane(track).getMidiNote();
        Note note = new Note(startTime, endTime, 100, midiNote, track, channel);
        // Overlaps are resolved before the new note joins the list, so the note is never compared
        // with itself.
        note.trimOverlapping(updated);
        updated.add(note);

        // create new chunk and add to sequence (replace old)
        Chunk after = new Chunk(clip, updated);
        // The replacement keeps the original chunk's active flag.
        after.setActive(clip.isActive());
        sequence.replaceChunk(clip, after);

        // register action
        NoteListActionBuilder eb = new NoteListActionBuilder(sequence);
        // The builder records the chunk before and after, which is what the undo entry restores
        // between.
        eb.moveNote(clip, after);
        controller.registerAction(eb.build());
    }
}
