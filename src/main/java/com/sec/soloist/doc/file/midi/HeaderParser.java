package com.sec.soloist.doc.file.midi;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads the body of the MThd header chunk and applies its division field to the MidiFile.
 */
class HeaderParser extends ChunkParser {

	@Override
	public boolean parse(MidiFile midiFile, BufferedInputStream bis) {
		int chunkLength = readChunkLength(bis);
		
		// A standard header body is exactly six bytes. Any other length rejects the file.
		if (chunkLength == 6) {
			return readChunkHeader(midiFile, bis);
		}
		
		return false;
	}
	
	private boolean readChunkHeader(MidiFile midiFile, BufferedInputStream bis) {
		byte[] buffer = new byte[6];
		
		try {
			// A short read counts as a failure, because the fields below assume all six bytes are
			// present.
			int readChars = bis.read(buffer, 0, 6);
			if (readChars < 0 || readChars != 6) {
				return false;
			}
		} catch (IOException iox) {
			iox.printStackTrace();
			return false;
		}
		
		ByteBuffer bb = ByteBuffer.allocate(4);
		
		// tracks
		bb.put((byte) 0);
		bb.put((byte) 0);
		bb.put(buffer, 2, 2);
		bb.flip();
		bb.clear();
		
		// ticks of quarter note
		bb.put((byte) 0);
		bb.put((byte) 0);
		bb.put(buffer, 4, 2);
		bb.flip();
		
		int tickOfQuarterNote = bb.getInt();
		// A zero division, or one in the frame-based format (top bit set), leaves the MidiFile's
		// existing ticks-per-beat value in place.
		if (tickOfQuarterNote > 0 && (tickOfQuarterNote & 0x8000) == 0) {
			midiFile.setTickPerBeat(tickOfQuarterNote);
		}
		
		return true;
	}
}
