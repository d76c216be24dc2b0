/*
 * Sets every selected note in each active chunk to one fixed velocity and records the whole change
 * as a single undoable action. For each chunk with a selection, it rebuilds the primary note list:
 * selected notes are swapped for new notes carrying the velocity, and the rest are copied. The new
 * chunk then replaces the old one in the model, and the pair is recorded in a
 * NoteListActionBuilder.
 */
package com.sec.musicstudio.pianoroll.action;

import android.util.Log;

import com.sec.musicstudio.pianoroll.controller.PianoRollListener;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.undo.NoteListActionBuilder;
import com.sec.musicstudio.pianoroll.undo.UndoManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ConstantVelocityTask implements Runnable {

	private static final String logTag = "sc:j:"+ConstantVelocityTask.class.getSimpleName();
	
	private final UndoManager actions;
	private final PianoRollModel model;
	private final int velocity;
	private final PianoRollListener listener;
	ConstantVelocityTask(UndoManager actions,PianoRollModel model, PianoRollListener listener, int velocity) {
		this.actions = actions;
		this.model = model;
		this.listener = listener;
		this.velocity = velocity;
	}
	
	@Override
	public void run() {
		Collection chunks = model.getChunks();
		// Counted once over all chunks before any replacement, so the listener hears about a note
		// only when exactly one note in the whole model is selected.
		boolean callListener = SelectionController.countSelected(model) == 1;
		NoteListActionBuilder builder = new NoteListActionBuilder(model);
		for (Iterator iterator2 = chunks.iterator(); iterator2.hasNext();) {
			Chunk chunk = (Chunk) iterator2.next();
			if (!chunk.isActive() || chunk.getSelected().isEmpty())
				continue;
			
			List updatedNotes = new LinkedList();
            Collection primaryNotes = chunk.getPrimary().getNotes();
            ArrayList chunkNotes = new ArrayList(primaryNotes.size());
            for (Iterator iterator = primaryNotes.iterator(); iterator.hasNext();) {
                Note note = (Note)iterator.next();
                if (note.isSelected()) {
                    long start = note.getStartNs();
                    long end = note.getEndNs();
                    int midinote = note.getMidiNote();
                    int keyid = note.getKeyId();
                    int channel = note.getChannel();
                    // Keeps the timing, pitch, key and channel, and only the velocity changes; a
                    // new Note is built so the old chunk's note is left untouched.
                    note = new Note(start, end, velocity, midinote, keyid, channel);
                    updatedNotes.add(note);
                    if (listener != null && callListener)
                        listener.onNoteAction(note);
                } else
                    note = note.copy();
                // Replacements and copies go in the primary order, so the new chunk keeps its note
                // order.
                chunkNotes.add(note);
            }

            Chunk newchunk = new Chunk(chunk, chunkNotes);
            // Reselects only the replaced notes; copies of unselected notes stay unselected.
            newchunk.activateNotes(updatedNotes);
            newchunk.setActive(true);
            model.replaceChunk(chunk, newchunk);
            builder.moveNote(chunk, newchunk);
		}

        // Empty when no active chunk had a selection, and then no undo entry is registered.
        if (!builder.isEmpty()) {
            actions.registerAction(builder.build());
        } else {
            Log.d(logTag, "Velocity change action didn't change anything.");
        }
	}

}
