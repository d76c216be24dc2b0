/*
 * Applies a finished move or copy. For each active chunk with a selection, it copies all notes and
 * drops the selected originals unless the type is COPY. It then adds each selected note shifted by
 * the time and lane offsets, and hands the shifted notes to activateNotes. Offsets arrive already
 * clamped by MoveCopyAction through MoveLimits. Every rebuilt chunk replaces its old one, and all
 * of them go into a single undo entry.
 */
package com.sec.musicstudio.pianoroll.action;

import android.util.Log;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.undo.NoteListActionBuilder;
import com.sec.musicstudio.pianoroll.undo.UndoManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class MoveCopyTask implements Runnable {
    private final ActionType type;

    private final UndoManager callback;
    private final PianoRollModel model;
    private final int trackOffset;
    private final long timeOffset;

    MoveCopyTask(UndoManager callback, PianoRollModel model, int offset, long time,
            ActionType type) {
        this.callback = callback;
        this.model = model;
        this.trackOffset = offset;
        this.timeOffset = time;
        this.type = type;
    }

    @Override
    public void run() {
        Collection chunks = model.getChunks();
        NoteListActionBuilder eb = new NoteListActionBuilder(model);

        for (Iterator it = chunks.iterator(); it.hasNext();) {
            Chunk c = (Chunk) it.next();
            if (c.isActive() && !c.getSelected().isEmpty()) {
                Collection selected = c.getSelected().getNotes();
                Collection primary = c.getPrimary().getNotes();

                // to not depend on original chunk data, make copies of notes
                List afterTransform = new ArrayList(primary.size());
                for (Iterator it2 = primary.iterator(); it2.hasNext();) {
                    Note n = (Note) it2.next();
                    afterTransform.add(n.copy());
                }

                // delete original because it is moving
                if (type != ActionType.COPY) {
                    // removeAll matches by equals, so it removes the copies equal to the selected
                    // originals for MOVE and every other non-COPY type.
                    afterTransform.removeAll(selected);
                }

                // add shifted notes
                List deactivate = new ArrayList(selected.size());
                for (Iterator it2 = selected.iterator(); it2.hasNext();) {
                    Note n = (Note) it2.next();

                    // Example: a note at 1000..2000 on key 4, with time offset 500 and track
                    // offset -2, becomes 1500..2500 on key 2.
                    long start = n.getStartNs() + timeOffset;
                    long end = n.getEndNs() + timeOffset;
                    int velocity = n.getVelocity();
                    int track = n.getKeyId() + trackOffset;
                    // The shifted key is used directly as a position in getLanes(), and the MIDI
                    // note comes from that target lane.
                    Lane lt = model.getScale().getLanes().get(track);
                    int midiNote = lt.getMidiNote();

                    // keep the note's value if the target lane allows it, else take the lane's first one
                    int noteChannel = n.getChannel();
                    Set s = lt.getItems();
                    if (!s.contains(noteChannel)) {
                        Iterator it3 = s.iterator();
                        // A target lane with no items gives channel 0.
                        noteChannel = it3.hasNext() ? ((Integer) it3.next()).intValue() : 0;
                    }

                    Note note = new Note(start, end, velocity, midiNote, track, noteChannel);
                    deactivate.add(note);

                    // resolve overlaps with the other notes of the chunk
                    note.trimOverlapping(afterTransform);
                }

                // Shifted notes are added only after the loop, so each was trimmed against the
                // kept notes but never against the other shifted notes.
                afterTransform.addAll(deactivate);

                Chunk after = new Chunk(c, afterTransform);
                // The shifted notes, not the originals, are handed to activateNotes on the rebuilt
                // chunk.
                after.activateNotes(deactivate);
                after.setActive(true);

                model.replaceChunk(c, after);

                eb.moveNote(c, after);
            }
        }

        if (!eb.isEmpty()) {
            callback.registerAction(eb.build());
        } else {
            Log.d(MoveCopyAction.TAG, "Move/copy action didn't change anything.");
        }
    }
}
