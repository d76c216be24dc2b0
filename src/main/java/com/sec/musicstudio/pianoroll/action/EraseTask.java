/*
 * Erases the note under one touch point on one track. It scans active chunks whose time range
 * contains the point and finds notes on that key at that time, limited to the active channel
 * unless it is -1. It then rebuilds the chunk without those notes while keeping the selection of
 * the remaining notes. Every changed chunk is replaced in the model and added to a single undo
 * entry, which is registered at the end. If nothing changed, only a debug line is logged.
 */
package com.sec.musicstudio.pianoroll.action;

import android.util.Log;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.TimedMagnitude;
import com.sec.musicstudio.pianoroll.undo.NoteListActionBuilder;
import com.sec.musicstudio.pianoroll.undo.UndoManager;
import com.sec.musicstudio.pianoroll.util.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class EraseTask implements Runnable {
    private static final String TAG = "sc:j:" + EraseTask.class.getSimpleName();

    private final UndoManager controller;
    private final PianoRollModel sequence;
    private final int track;
    private final long time;

    EraseTask(UndoManager controller, PianoRollModel sequence, int track, long timePos) {
        this.controller = controller;
        this.sequence = sequence;
        this.track = track;
        this.time = timePos;
    }

    @Override
    public void run() {
        // create copy list of notes to chunk to track which one deleted
        Collection chunks = sequence.getChunks();
        NoteListActionBuilder eb = new NoteListActionBuilder(sequence);
        int activeChannel = sequence.getActiveChannel();
        for (Iterator it = chunks.iterator(); it.hasNext();) {
            Chunk c = (Chunk) it.next();
            // Both chunk edges are inclusive, so a touch exactly on a border matches that chunk.
            if ((c.getStartNs() <= time && c.getEndNs() >= time) && c.isActive()) {
                // and find all notes across the x axis intersecting region

                TimedMagnitude range = new TimedMagnitude(this.track, time, time);
                // The range is built from the track and the touch time used as both its start and
                // its end.
                Collection notes = null;
                // An active channel of -1 searches without it; any other value is passed on to findNotes.
                if (activeChannel == -1) {
                    notes = c.getPrimary().getNotesInKeyRange(range);
                } else {
                    notes = c.getPrimary().getNotesInKeyRangeOnChannel(range, activeChannel);
                }

                // A chunk with no hit stays unchanged and is left out of the undo entry.
                if (!notes.isEmpty()) {
                    if (notes.size() > 1) {
                        // More than one hit is logged as a logic error, and that chunk is skipped
                        // rather than losing several notes.
                        LogUtils.logLogicError(TAG, "OneNote received " + notes.size()
                                + " notes (expected: 1)");
                        continue;
                    }

                    // recreate normal list of notes
                    Collection p = c.getPrimary().getNotes();
                    List updated = new ArrayList(p.size());

                    // copies of the remaining notes that were selected
                    List deselect = new ArrayList(p.size());
                    for (Iterator it2 = p.iterator(); it2.hasNext();) {
                        Note n = (Note) it2.next();

                        if (!notes.contains(n)) {
                            Note clone = n.copy();
                            updated.add(clone);

                            // Selected survivors are collected so activateNotes can mark their
                            // copies on the rebuilt chunk.
                            if (n.isSelected()) {
                                deselect.add(clone);
                            }
                        }
                    }

                    Chunk after = new Chunk(c, updated);
                    after.activateNotes(deselect);
                    // Only active chunks reach this point, so marking the replacement active keeps
                    // their state.
                    after.setActive(true);
                    sequence.replaceChunk(c, after);

                    eb.moveNote(c, after);
                }
            }
        }

        // One undo entry covers every chunk changed by this touch.
        if (!eb.isEmpty()) {
            controller.registerAction(eb.build());
        } else {
            Log.d(EraseTask.TAG, "Erase action didn't change anything.");
        }
    }
}
