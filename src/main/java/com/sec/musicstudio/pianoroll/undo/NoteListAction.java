/*
 * Undoable edit of the piano-roll model made of added, moved and removed chunks. Redo applies the
 * removals, then the replacements, then the additions, and undo runs the inverse steps in the
 * opposite order.
 */
package com.sec.musicstudio.pianoroll.undo;

import android.support.v4.util.Pair;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;

import java.util.ArrayList;
import java.util.Collection;

public class NoteListAction extends UndoableAction {
	private static final String TAG = "sc:j:" + NoteListAction.class.getSimpleName();

	private final PianoRollModel model;
	/**
	 * Raw collections: added and removed hold Chunk, and moved holds Pair with the old chunk first
	 * and the new chunk second, as the casts in redo and undo expect.
	 */
	private final Collection added;
	private final Collection moved;
	private final Collection removed;

	@SuppressWarnings("unchecked")
	NoteListAction(PianoRollModel model, Collection added, Collection moved, Collection removed) {
		super(NoteListAction.class.getSimpleName());
		this.model = model;
		
		// Defensive copying.
		this.added = new ArrayList(added);
		this.moved = new ArrayList(moved);
		this.removed = new ArrayList(removed);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void redo() {
		for (Chunk removedChunk : ((Collection<Chunk>)removed))
			model.removeChunk(removedChunk);

		for (Pair movedPair : (Collection<Pair>)moved)
			model.replaceChunk((Chunk)movedPair.first, (Chunk)movedPair.second);

		for (Chunk addedChunk : ((Collection<Chunk>)added)) {
			model.addChunk(addedChunk);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void undo() {
		for (Chunk addedChunk : ((Collection<Chunk>)added)) {
			model.removeChunk(addedChunk);
		}

		for (Pair movedPair : (Collection<Pair>)moved)
			model.replaceChunk((Chunk)movedPair.second, (Chunk)movedPair.first);
			
		for (Chunk removedChunk : ((Collection<Chunk>)removed)) {
			model.addChunk(removedChunk);
		}
	}



}
