/*
 * Matches timeline chunks against piano-roll model chunks, either by overlapping time spans or by
 * start and end times that agree within a tolerance. Each lookup scans its whole collection
 * linearly.
 */
package com.sec.musicstudio.pianoroll.util;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

import java.util.Collection;
import java.util.LinkedList;

public class ChunkLookup {
	public static Collection findOverlappingNotes(IChunk test, PianoRollModel model) {
		Collection result = new LinkedList();
		for (Chunk chunk : model.getChunks()) {
			if (overlaps(test, chunk))
				result.add(chunk);
		}
		return result;
	}

	private static boolean overlaps(IChunk chunkA, Chunk chunkB) {
		// Spans are half-open: A at 2.0 s with length 1 overlaps B from 1.5 to 2.5, but a B
		// starting exactly at A's end, 3.0, does not.
		return 	chunkA.getStartPos() >= chunkB.getStartSeconds() && chunkA.getStartPos() < chunkB.getEndSeconds()
				|| chunkB.getStartSeconds() >= chunkA.getStartPos() && chunkB.getStartSeconds() < chunkA.getStartPos() + chunkA.getLength(); 

	}	

	public static IChunk findChunkFor(Chunk chunk, ISheet source) {
		for (IChunk test : source.getChunks()) {
			long startMicros = TimeConverter.toMicros(test.getStartPos());
			long endMicros = TimeConverter.toMicros(test.getStartPos() + test.getLength());
			// Both ends must differ from the chunk's values by less than ONE_SECOND, which is
			// 1,000,000 units. The first match wins, and null means none matched.
			boolean startMatches = Math.abs(startMicros - chunk.getStartNs()) < TimeConverter.ONE_SECOND;
			boolean endMatches = Math.abs(endMicros - chunk.getEndNs()) < TimeConverter.ONE_SECOND;
			if (startMatches && endMatches)
				return test;
		}
		return null;	
	}

	public static Chunk findNoteFor(IChunk chunk, PianoRollModel model) {
		for (Chunk test : model.getChunks()) {
			// Same test as findChunkFor with the roles swapped, returning the first model chunk
			// that matches.
			long startMicros = TimeConverter.toMicros(chunk.getStartPos());
			long endMicros = TimeConverter.toMicros(chunk.getStartPos() + chunk.getLength());
			boolean startMatches = Math.abs(startMicros - test.getStartNs()) < TimeConverter.ONE_SECOND;
			boolean endMatches = Math.abs(endMicros - test.getEndNs()) < TimeConverter.ONE_SECOND;
			if (startMatches && endMatches)
				return test;
		}
		return null;
	}

}
