/*
 * Static helpers that build, merge, unloop and tag chunks, mostly ones whose source is MIDI note
 * data. Builders copy each note into a fresh MidiInfo, stamp it with the given channel and wrap it
 * in a Chunk at position 0. Merging and unlooping build a new note list, with positions shifted
 * into the new chunk's frame. Selection is kept in the chunk's tag.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.ISource;

import java.util.ArrayList;
import java.util.List;

public class ChunkUtil{
	private static final String SELECTED_TAG = "Selected";
	
	public static IChunk createChunk (IMidiChunkInfo midiInfo, IChannel channel, long metrQuantize) {
		MidiInfo midi = new MidiInfo();
		for(NoteEvent info : (List<NoteEvent>)midiInfo.getNotes()){
			NoteEvent copiedNote = new NoteEvent(info);
			copiedNote.setChannel(channel);
			midi.addNote(copiedNote);
		}
		
		// quantize length
		long midiLength = (long)midi.getDuration();
		long quantizeLength = 0;
		// The length is rounded up to the next multiple of metrQuantize: 1000 with step 480 gives
		// 1000+480-40 = 1440, and an exact 960 also gives 1440. A step of zero or less keeps the
		// raw duration. The chunk is built at bpm 120, so nothing is scaled.
		if (metrQuantize > 0) {
			quantizeLength = midiLength + metrQuantize - midiLength % metrQuantize;
		} else {
			quantizeLength = midiLength;
		}
		
		IChunk chunk = new Chunk(midi , 0, quantizeLength, 0, 120);		
		return chunk;
	}

	public static IChunk createChunkWithNotes(ArrayList notes, IChannel channel ) {
		return createChunkWithNotes(notes, channel, 120);
	}
	
	public static IChunk createChunkWithNotes(ArrayList notes, IChannel channel, int bpm ) {
		return createChunkWithNotes(notes, -1, channel, bpm);
	}
	
	/**
	 * Returns null for null notes. A length of zero or below, such as the -1 from the shorter
	 * overload, means the notes' duration is used. Positions are stored scaled by bpm/120.
	 */
	public static IChunk createChunkWithNotes(ArrayList notes, long length, IChannel channel, int bpm ) {
		if (notes == null)
			return null;
		MidiInfo midi = new MidiInfo();
		for (Object obj: notes) {
			NoteEvent info = (NoteEvent)obj;				
			NoteEvent note = new NoteEvent(info);
			note.setChannel(channel);
			midi.addNote(note);
		}		
		long chunkLength;
		if (length > 0) // have assigned correct length value
			chunkLength = length;
		else
			chunkLength = (long)midi.getDuration();		
		IChunk chunk = new Chunk(midi , 0, chunkLength, 0, bpm);		
		return chunk;		
	}
	
	/**
	 * Changes the channel on the existing notes in place; sources that are not MidiInfo are left
	 * alone.
	 */
	public static void chunkChannelAssigner (IChunk chunk, IChannel channel) {
		if (chunk == null)
			return;
		ISource source = chunk.getSource();
		if (source instanceof MidiInfo) {
			MidiInfo midi = (MidiInfo)source;
			List<NoteEvent> midiEvents = midi.getNotes();
			for (NoteEvent note : midiEvents)
				note.setChannel(channel);
		}
	}
	
	/**
	 * Merge MIDI chunks to a new big chunk.
	 */
	public static IChunk mergeMidiChunk(IChunk midiChunk[]) {
		MidiInfo newMidi = new MidiInfo();
		long unmergeStartPos = Long.MAX_VALUE;
		long unmergeEndPos = 0;
		long margePos = Long.MAX_VALUE, end = 0;
		
		// The first pass finds the earliest start and the latest end over all chunks, including
		// non-MIDI ones, which gives the merged span.
		for (IChunk chunk : midiChunk) {
			unmergeStartPos = chunk.getStartPos();
			end = unmergeStartPos + chunk.getLength();
			unmergeEndPos = end > unmergeEndPos ? end : unmergeEndPos;
			margePos = margePos > unmergeStartPos ? unmergeStartPos : margePos;
		}

		for (IChunk chunk : midiChunk) {
			ISource source = chunk.getSource();
			if (source instanceof MidiInfo) {
				List<NoteEvent> midiEvents = ((MidiInfo)source).getNotes();
				long offset = chunk.getStartPos() - margePos;
				long sourceStart = chunk.getSourceStartPos();
				// Keeps notes whose offset from the source start lies in [0, length) and moves
				// them into the merged frame. With chunks at 1000 and 3000, a note at source
				// position 200 in the second chunk (source start 0) lands at 2200.
				for (NoteEvent note : midiEvents) {
					if(0.0f <= (note.getStartPos() - sourceStart)
					&& chunk.getLength() > (note.getStartPos() - sourceStart)){
						NoteEvent newEvent = new NoteEvent(note);
						newEvent.setStartPos(note.getStartPos() + offset - sourceStart);
						newMidi.addNote(newEvent);
					}
				}
			}
		}
		return new Chunk(newMidi , margePos, unmergeEndPos - margePos, 0, 120);
	}

	/**
	 * Copies the chunk's length into its source length and clears the loop flag.
	 * @param chunk
	 */
	@Deprecated
	public static void prepareChunkInfoForLoop(IChunk chunk) {
		if (chunk instanceof Chunk) {
			((Chunk)chunk).mSourceLength = ((Chunk)chunk).mLength;
			((Chunk)chunk).mIsLoop = false;
		}
	}

	/**
	 * Making an UnLoop Chunk with IMidiChunkInfo's note list.
	 */
	public static IChunk makeUnLoopedChunk(IChunk chunk) {
		// Returns null for a null chunk, a chunk that does not loop, or a source that is not
		// IMidiChunkInfo.
		if (chunk == null || !chunk.isLoop())
			return null;
		
		ISource source = chunk.getSource();
		if (source instanceof IMidiChunkInfo) {
			List<NoteEvent> midiEvents = ((IMidiChunkInfo)source).getNotes();
			MidiInfo newMidi = new MidiInfo();		
			float sourceStartPos = chunk.getSourceStartPos();
			float sourceEndPos = chunk.getSourceLength();
			long offset = 0;
			// Each pass copies the notes inside the source window [sourceStart,
			// sourceStart+sourceLength) and shifts them by offset. The offset grows by one source
			// length until it reaches the chunk length, so source length 1000 and length 2500 give
			// passes at 0, 1000 and 2000.
			do {
				for (NoteEvent note : midiEvents) {
					NoteEvent newEvent = new NoteEvent(note);					
					newEvent.mNoteStartPos = note.mNoteStartPos + offset - sourceStartPos;
					if (newEvent.mNoteStartPos < offset || newEvent.mNoteStartPos >= (offset + sourceEndPos))
						continue;
					newMidi.addNote(newEvent);
				}
				offset += sourceEndPos;
			} while (offset < chunk.getLength());
			return new Chunk(newMidi , chunk.getStartPos(), chunk.getLength(), 0, 120);
		}
		
		return null;
	}
	
	/**
	 * Set the specified chunk as "Selected" UI status.
	 * @param chunk
	 * @param isSelect
	 */
	public static void setChunkSelected(IChunk chunk, boolean isSelect) {
		if (chunk == null)
			return;
		
		if (isSelect)
			chunk.setTag(SELECTED_TAG);
		else
			chunk.setTag("");
	}
	
	/**
	 * Returns whether the specified chunk carries a non-empty tag.
	 * @param chunk
	 */
	public static boolean isChunkSelected(IChunk chunk) {
		return chunk != null && !chunk.getTag().equals("");
	}
}
