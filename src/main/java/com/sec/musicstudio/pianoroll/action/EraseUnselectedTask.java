/*
 * Removes the selected notes from every active chunk that has a selection, carrying over copies of
 * the unselected notes only. Each rebuilt chunk replaces its old one in the model, and all
 * replacements are registered as a single undo entry. If no chunk qualified, a debug line is
 * logged instead.
 */
package com.sec.musicstudio.pianoroll.action;

import android.util.Log;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.undo.NoteListActionBuilder;
import com.sec.musicstudio.pianoroll.undo.UndoManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class EraseUnselectedTask implements Runnable {
    private static final String TAG = "sc:j:" + EraseUnselectedTask.class.getSimpleName();

    private final UndoManager controller;
    private final PianoRollModel sequence;

    EraseUnselectedTask(UndoManager controller, PianoRollModel sequence) {
        this.controller = controller;
        this.sequence = sequence;
    }

    @Override
    public void run() {
        Collection chunks = sequence.getChunks();
        NoteListActionBuilder eb = new NoteListActionBuilder(sequence);

        for (Iterator it = chunks.iterator(); it.hasNext();) {
            Chunk c = (Chunk) it.next();
            // Chunks with no selection are skipped, so they neither change nor enter the undo
            // entry.
            if (c.isActive() && !c.getSelected().isEmpty()) {
                Collection p = c.getPrimary().getNotes();
                List updated = new ArrayList(p.size());

                for (Iterator it2 = p.iterator(); it2.hasNext();) {
                    Note n = (Note) it2.next();

                    // Only unselected notes are copied into the rebuilt chunk.
                    if (!n.isSelected()) {
                        updated.add(n.copy());
                    }
                }

                Chunk after = new Chunk(c, updated);
                after.setActive(true);
                sequence.replaceChunk(c, after);

                eb.moveNote(c, after);
            }
        }

        // An empty builder means no chunk had a selection.
        if (!eb.isEmpty()) {
            controller.registerAction(eb.build());
        } else {
            Log.d(EraseUnselectedTask.TAG, "Erase action didn't change anything.");
        }
    }
}
