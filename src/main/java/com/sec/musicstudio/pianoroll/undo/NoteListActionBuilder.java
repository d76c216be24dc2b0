/*
 * Collects chunk additions, moves and removals and turns them into one NoteListAction for the
 * given model.
 */
package com.sec.musicstudio.pianoroll.undo;

import android.support.v4.util.Pair;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;

import java.util.Collection;
import java.util.LinkedList;

public class NoteListActionBuilder {
	private final PianoRollModel model;
	
	private final Collection adds = new LinkedList();
	private final Collection moves = new LinkedList();
	private final Collection removes = new LinkedList();

	public NoteListActionBuilder(PianoRollModel model) {
		super();
		this.model = model;
	}

	public NoteListActionBuilder addNote(Chunk chunk) {
		adds.add(chunk);
		return this;
	}

	public NoteListActionBuilder moveNote(Chunk old, Chunk newn) {
		// Stored as Pair(old, new), and NoteListAction reads first as the old chunk and second as
		// its replacement.
		moves.add(new Pair(old,newn));
		return this;
	}

	public NoteListActionBuilder removeNote(Chunk chunk) {
		removes.add(chunk);
		return this;
	}

	public boolean isEmpty() {
		return adds.isEmpty() && moves.isEmpty() && removes.isEmpty();
	}

	public NoteListAction build() {
		if (isEmpty())
			throw new IllegalStateException("Action is empty. No sense to create it.");
		// The lists are not cleared here and NoteListAction copies them, so a later build on this
		// builder also includes every earlier entry.
		return new NoteListAction(model, adds, moves, removes);
	}

}
