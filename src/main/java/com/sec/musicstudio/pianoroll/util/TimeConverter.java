/*
 * Converts between seconds and microseconds and between timeline time and chunk-local source time,
 * and maps note velocity to a color shade.
 */
package com.sec.musicstudio.pianoroll.util;

import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.INoteEvent;

public class TimeConverter {
	public static final long ONE_SECOND = toMicros(1.0);

	public static long toMicros(double seconds) {
		// The cast truncates, so 1.5 s gives 1,500,000 and any fraction of a microsecond is
		// dropped.
		return (long) (seconds * 1000000);
	}

	public static double toSeconds(long microseconds) {
		return microseconds * 0.000001;
	}

	public static float startTime(INoteEvent note, IChunk source) {
		return TimeConverter.toTimelineTime(note.getStartPos(), source);
	}

	public static float endTime(INoteEvent note, IChunk source) {
		return TimeConverter.toTimelineTime(note.getStartPos() + note.getDuration(), source);
	}

	public static long startMicros(INoteEvent note, IChunk source) {
		return toMicros(startTime(note, source));
	}

	public static long endMicros(INoteEvent note, IChunk source) {
		return toMicros(endTime(note, source));
	}

	public static double noteStartTime(Note note, IChunk source) {
		return toChunkTime(note.getStartSeconds(), source);
	}

	public static double toChunkTime(double time, IChunk source) {
		// Inverse of toTimelineTime: with chunk start 10 and source start 2, timeline time 12 maps
		// to 4, and toTimelineTime maps 4 back to 12.
		return source.getSourceStartPos() + time - source.getStartPos();
	}

	public static float toTimelineTime(float time, IChunk source) {
		return source.getStartPos() + time - source.getSourceStartPos();
	}

	public static int toShade(int velocity) {
		int shade;
		// Velocity 60 falls in 56 to 79 and gives 0x99, while negative values and anything above
		// 109 give 0xff.
		if (velocity >= 0 && velocity <= 55) {
			shade = 0x66;
		} else if (velocity > 55 && velocity <= 79) {
			shade = 0x99;
		} else if (velocity > 79 && velocity <= 109) {
			shade = 0xcc;
		} else {
			shade = 0xff;
		}
		return shade;
	}	

}
