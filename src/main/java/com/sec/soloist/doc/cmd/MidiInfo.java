/*
 * A serializable, list-backed store of the NoteEvent objects of a MIDI chunk. It can compute the
 * chunk's end position, rescale note timing by tempo and deep-copy itself on clone. Most readers
 * and mutators synchronize on the instance. Adds and removals notify an optional NoteListener,
 * which is transient and so is not restored by deserialization.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IMidiChunkInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MidiInfo implements IMidiChunkInfo, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Raw list of NoteEvent items in insertion order; indexed adds can place a note anywhere.
	 */
	private List mNotes = new ArrayList();

	private transient NoteListener mListener;

	interface NoteListener {
		public void onNoteAdded(NoteEvent note);

		public void onNoteRemoved(NoteEvent note);
	}

	/**
	 * Returns the largest start plus positive duration; a non-positive duration counts as zero.
	 * Notes at 100 (duration 50) and 120 (duration -1) give 150, and an empty list gives 0.
	 */
	synchronized float getDuration() {
		float d = 0;
		Iterator it = mNotes.iterator();

		while (it.hasNext()) {
			NoteEvent note = (NoteEvent) it.next();

			float interval = note.getStartPos();

			interval += note.getDuration() > 0 ? note.getDuration() : 0;

			if (d < interval) {
				d = interval;
			}
		}
		return d;

	}

	synchronized void setListener(NoteListener listener) {
		mListener = listener;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {

		// super.clone copies the listener reference; the note list is rebuilt from cloned notes so
		// edits to the copy leave this one alone.
		MidiInfo ret = (MidiInfo) super.clone();

		ret.mNotes = new ArrayList();

		Iterator it = mNotes.iterator();
		while (it.hasNext()) {
			NoteEvent note = (NoteEvent) it.next();
			ret.mNotes.add((NoteEvent) note.clone());
		}

		return ret;
	}

	@Override
	public synchronized void convertBPM(int originTempo) {
		// Scales by originTempo/120: 90 gives 0.75, so a start of 1000 becomes 750; both values
		// are truncated by the long cast.
		float ratio = originTempo / (float) 120;

		Iterator it = mNotes.iterator();
		while (it.hasNext()) {
			NoteEvent note = (NoteEvent) it.next();
			note.mNoteStartPos = (long) (note.mNoteStartPos * ratio);
			note.setDuration((long) (note.getDuration() * ratio));
		}
	}

	@Override
	public synchronized List getNotes() {
		// Returns a new list, so callers cannot change the store's order, though the notes
		// themselves are shared.
		return new ArrayList(mNotes);
	}

	@Override
	public int getNotesCount() {
		return mNotes.size();
	}

	@Override
	public synchronized void addNote(NoteEvent note) {
		addNote(mNotes.size(), note);
	}

	@Override
	public synchronized void addNote(NoteEvent note, boolean doNotCompress) {
		addNote(mNotes.size(), note, doNotCompress);
	}

	@Override
	public synchronized void addNote(int idx, NoteEvent note) {
		addNote(idx, note, false);
	}

	@Override
	public synchronized void addNote(int idx, NoteEvent note, boolean doNotCompress) {

		// doNotCompress marks the note dirty before insertion; removeNote always does.
		if (doNotCompress) {
			note.setDirty();
		}
		// idx outside 0..size makes ArrayList throw, and the listener is then not called.
		mNotes.add(idx, note);

		if (mListener != null) {
			mListener.onNoteAdded(note);
		}
	}

	@Override
	public synchronized void removeNote(NoteEvent note) {

		note.setDirty();

		// Removal uses equals; the listener is called even if the note was absent.
		mNotes.remove(note);

		if (mListener != null) {
			mListener.onNoteRemoved(note);
		}

	}

	@Override
	public void removeNoteAll() {
		// Clears without marking notes dirty or calling the listener.
		mNotes.clear();
	}

}
