/*
 * Caches the selected notes with the earliest start, latest end, and highest and lowest key across
 * the active chunks of the owner's model. Each getter calls refreshBounds, which scans under a
 * lock only while the stale flag is set; invalidate sets it again. The key and time getters give 0
 * when no note is found.
 */
package com.sec.musicstudio.pianoroll.action;

import android.util.Log;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkSet;
import com.sec.musicstudio.pianoroll.model.Note;

/**
 * Bounds of the selected notes over all active chunks, recalculated lazily
 * after being invalidated.
 */
class SelectionBounds implements ChunkSet {

	final SelectionController owner;
	
	SelectionBounds(SelectionController owner){
		this.owner = owner;
		stale = true;
	}
	
	
	/**
	 * Starts true, so the first read runs a full scan.
	 */
	private volatile boolean stale;
	
	@Override
	public Note getEarliestNote(){
		refreshBounds();
		return earliest;
	}
	
	@Override
	public Note getLatestNote(){
		refreshBounds();
		return latest;
	}
	
	@Override
	public Note getHighestNote(){
		refreshBounds();
		return highest;
	}
	
	@Override
	public Note getLowestNote(){
		refreshBounds();
		return lowest;
	}
	
	@Override
	public float getKeyBoundA(){
		refreshBounds();
		// Bound A is the highest note's key id and bound B the lowest.
		Note note = getHighestNote();
		return note == null ? 0 : note.getKeyId();
	}
	
	@Override
	public float getKeyBoundB(){
		refreshBounds();
		Note note = getLowestNote();
		return note == null ? 0 : note.getKeyId();
	}
	
	@Override
	public long getStart(){
		refreshBounds();
		Note note = getEarliestNote();
		return note == null ? 0 : note.getStartNs();
	}
	
	@Override
	public long getEnd(){
		refreshBounds();
		Note note = getLatestNote();
		return note == null ? 0 : note.getEndNs();
	}
	
	private volatile Note earliest;
	private volatile Note latest;
	private volatile Note highest;
	private volatile Note lowest;
	
	private synchronized void refreshBounds(){
		if(!stale)
			return;
		// Cleared before the scan, so an invalidate that arrives during the scan sets it again and
		// the next read rescans.
		stale = false;
		
		// new values are gathered locally and published once complete
		Note earliest = null;
		Note latest = null;
		Note highest = null;
		Note lowest = null;
		
		// With no model, all four fields become null, so the time and key getters return 0.
		if(owner.model == null){
			Log.e(SelectionController.logTag, "Cannot update SelectionRange! Model is null.");
			this.earliest = null;
			this.latest = null;
			this.highest = null;
			this.lowest = null;
			return;
		}
		
		// recalculate bounds
		for(Chunk chunk : owner.model.getChunks()){
			// Inactive chunks are skipped even if they still report selected notes.
			if(!chunk.isActive())
				continue;
			ChunkSet bounds = chunk.getSelected().getChunkSet();
			
			Note note = bounds.getEarliestNote();
			// While a field is still null, even a null note is taken. A later chunk's non-null
			// note then replaces it.
			if(earliest == null || note != null && note.getStartNs() < earliest.getStartNs())
				earliest = note;
			note = bounds.getLatestNote();
			// Comparisons are strict, so on a tie the note from the chunk met first is kept.
			if(latest == null || note != null && note.getEndNs() > latest.getEndNs())
				latest = note;
			note = bounds.getHighestNote();
			if(highest == null || note != null && note.getKeyId() > highest.getKeyId())
				highest = note;
			note = bounds.getLowestNote();
			if(lowest == null || note != null && note.getKeyId() < lowest.getKeyId())
				lowest = note;
		}
		// Written only after the loop ends, so readers never see a half-finished scan.
		this.earliest = earliest;
		this.latest = latest;
		this.highest = highest;
		this.lowest = lowest;
	}
	
	final void invalidate(){
		// Only sets the flag; the scan waits until the next getter call.
		stale = true;
	}
}
