/*
 * Gives notes the velocities from a map keyed by note, and records all the changes as one undoable
 * action. Only active chunks that hold a selection are scanned. In each, mapped notes become new
 * notes with their mapped velocity and all others are copied. A chunk is replaced in the model and
 * recorded in the builder only if at least one of its notes was in the map.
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
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MappedVelocityTask implements Runnable {
	
	private static final String logTag = "sc:j:"+MappedVelocityTask.class.getSimpleName();
	
	private final UndoManager actions;
	private final PianoRollModel model;
	private final Map velocities;
	private final PianoRollListener listener;

	MappedVelocityTask(UndoManager actions,PianoRollModel model, PianoRollListener listener, Map velocities){
		this.actions = actions;
		this.model = model;
		this.listener = listener;
		// Copied, so later changes to the caller's map don't affect this task.
		this.velocities = new LinkedHashMap(velocities);
	}
	
	@Override
	public void run() {
		Collection chunks = model.getChunks();
		// Unlike the constant task, this depends on the map size: a single mapped note triggers
		// the listener.
		boolean callListener = velocities.size() == 1;
		NoteListActionBuilder builder = new NoteListActionBuilder(model);
		for (Iterator iterator2 = chunks.iterator(); iterator2.hasNext();) {
			Chunk chunk = (Chunk) iterator2.next();
			
			// A chunk with nothing selected is skipped even if the map holds keys for its notes.
			if (!chunk.isActive() || chunk.getSelected().isEmpty())
				continue;

			List modifiedPrimary = new LinkedList();
            Collection primaryNotes = chunk.getPrimary().getNotes();
            ArrayList notes = new ArrayList(primaryNotes.size());
            List selected = new LinkedList();
            for (Iterator iterator = primaryNotes.iterator(); iterator.hasNext();) {
                Note note = (Note)iterator.next();
                Note newNote;
                // The lookup relies on Note's equals and hashCode matching the notes stored in the
                // primary set.
                if (velocities.containsKey(note)) {
                    long start = note.getStartNs();
                    long end = note.getEndNs();
                    int midinote = note.getMidiNote();
                    int keyid = note.getKeyId();
                    int channel = note.getChannel();
                    // Each value must be an Integer; anything else throws ClassCastException, and
                    // a null value throws NullPointerException on unboxing.
                    int velocity = ((Integer)velocities.get(note)).intValue();
                    newNote = new Note(start, end, velocity, midinote, keyid, channel);
                    modifiedPrimary.add(newNote);
                    if (listener != null && callListener)
                        listener.onNoteAction(newNote);
                } else {
                    newNote = note.copy();
                    if (note.isSelected())
                        selected.add(newNote);
                }
                // Notes that were copied but had been selected are kept in selected, so the new
                // chunk can select them again.
                notes.add(newNote);
            }

            if (!modifiedPrimary.isEmpty()) {
                Chunk newchunk = new Chunk(chunk, notes);
                // Mapped notes end up selected even if they weren't before. For example, if A and
                // B are selected and the map holds only A, both the new A and the copy of B end up
                // selected.
                newchunk.activateNotes(modifiedPrimary);
                newchunk.activateNotes(selected);
                newchunk.setActive(true);
                model.replaceChunk(chunk, newchunk);
                builder.moveNote(chunk, newchunk);
            }
		}

        if (!builder.isEmpty()) {
            actions.registerAction(builder.build());
        } else {
            Log.d(logTag, "Velocity change action didn't change anything.");
        }
	}

}
