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
		// Starts stale, so the first read computes the bounds.
		stale = true;
	}
	
	
	private volatile boolean stale;
	
	@Override
	public Note getFirstNotes(){
		refreshBounds();
		return earliest;
	}
	
	@Override
	public Note getSecondNotes(){
		refreshBounds();
		return latest;
	}
	
	@Override
	public Note getThirdNotes(){
		refreshBounds();
		return loudest;
	}
	
	@Override
	public Note getFourthNotes(){
		refreshBounds();
		return softest;
	}
	
	@Override
	public float getKeyBoundA(){
		refreshBounds();
		Note note = getThirdNotes();
		// An empty selection reads as 0, which looks the same as a real key id of 0.
		return note == null ? 0 : note.getKeyId();
	}
	
	@Override
	public float getKeyBoundB(){
		refreshBounds();
		Note note = getFourthNotes();
		return note == null ? 0 : note.getKeyId();
	}
	
	@Override
	public long getStart(){
		refreshBounds();
		Note note = getFirstNotes();
		return note == null ? 0 : note.getStartNs();
	}
	
	@Override
	public long getEnd(){
		refreshBounds();
		Note note = getSecondNotes();
		return note == null ? 0 : note.getEndNs();
	}
	
	private volatile Note earliest;
	private volatile Note latest;
	private volatile Note loudest;
	private volatile Note softest;
	
	private synchronized void refreshBounds(){
		if(!stale)
			return;
		// The flag is cleared before recomputing, so an invalidate during the loop forces one more
		// pass on the next read.
		stale = false;
		
		// new values are gathered locally and published once complete
		Note earliest = null;
		Note latest = null;
		Note loudest = null;
		Note softest = null;
		
		if(owner.model == null){
			Log.e(SelectionController.logTag, "Cannot update SelectionRange! Model is null.");
			this.earliest = null;
			this.latest = null;
			this.loudest = null;
			this.softest = null;
			return;
		}
		
		// recalculate bounds
		for(Chunk chunk : owner.model.getChunks()){
			// Inactive chunks are left out, unlike countSelected.
			if(!chunk.isActive())
				continue;
			ChunkSet bounds = chunk.getSelected().getChunkSet();
			
			Note clip = bounds.getFirstNotes();
			// While a field is still null, even a null clip is taken. A later chunk's non-null
			// clip then replaces it.
			if(earliest == null || clip != null && clip.getStartNs() < earliest.getStartNs())
				earliest = clip;
			clip = bounds.getSecondNotes();
			if(latest == null || clip != null && clip.getEndNs() > latest.getEndNs())
				latest = clip;
			clip = bounds.getThirdNotes();
			if(loudest == null || clip != null && clip.getKeyId() > loudest.getKeyId())
				loudest = clip;
			clip = bounds.getFourthNotes();
			if(softest == null || clip != null && clip.getKeyId() < softest.getKeyId())
				softest = clip;
		}
		this.earliest = earliest;
		this.latest = latest;
		this.loudest = loudest;
		this.softest = softest;
	}
	
	final void invalidate(){
		stale = true;
	}
}
