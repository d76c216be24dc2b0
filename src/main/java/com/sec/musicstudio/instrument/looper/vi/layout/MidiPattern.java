/*
 * Turns the note-on events of one MIDI layer into one-cell note sprites on the pad grid. Each
 * event's note number is mapped to a grid cell and its start and duration become a brightness
 * curve that rises just after the start and falls just after the end. Tint and alpha are looked up
 * by velocity in VelocityColors. The sprite array is built once in the constructor and returned
 * unchanged by getSteps, while the layout reports wrapping on both axes, an extent of -1 and no
 * groups.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

import android.graphics.LightingColorFilter;

import com.sec.musicstudio.instrument.looper.CellLocator;
import com.sec.musicstudio.instrument.looper.action.PadIndexMapper;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.file.midi.ConvertMidiToDoc;
import com.sec.soloist.doc.file.midi.MidiFile;
import com.sec.soloist.doc.iface.INoteEvent;

import java.util.ArrayList;
import java.util.List;

public class MidiPattern extends AbstractLayout implements ColorPalettes {

	private int startTolerance = 1;
	private int endTolerance = 1;
	private final NoteSprite[] sprites;

	public MidiPattern(final MidiFile loaded, int layer) {
		// Only the first list returned for the layer is read, and its elements are treated as
		// NoteEvent.
		ArrayList<NoteEvent> chunks = (ArrayList<NoteEvent>) ConvertMidiToDoc.getChunkInfo(
				loaded.getMidiTracks(), false, layer).get(0);
		List<NoteSprite> out = new ArrayList<NoteSprite>();
		if (chunks != null) {
			for (NoteEvent n : chunks) {
				if (n.getType() == INoteEvent.NOTE_ON) {
					int padId = n.getVal1();
					int index = PadIndexMapper.toGridIndex(padId);
					// A negative index means the note has no pad on the grid, so the event gets no
					// sprite.
					if (index >= 0) {
						int x = CellLocator.getColumn(index);
						int y1 = CellLocator.getRow(index);
						int startPos = (int) n.getStartPos();
						// With startPos 480 and duration 240, startEnd is 481, endStart 720 and
						// endEnd 721, so the curve is 0 until 480, 255 from 481 to 720 and 0 again
						// at 721.
						int startEnd = startPos + startTolerance;
						int endStart = (int) (startPos + n
								.getDuration());
						int endEnd = endStart + endTolerance;
						// sidestep absurd events
						if ((startPos > startEnd) || (startEnd > endStart)
								|| (endStart > endEnd)) {
							// Besides negative durations, a zero duration lands here too: start
							// 100 gives startEnd 101 and endStart 100, so 101 > 100 skips it,
							// while duration 1 passes.
							continue;
						}
						LightingColorFilter[] palette = VelocityColors.filtersByLevel
								.get(n.getVal2());
						// Alpha stays 1 when there is no alpha table or no entry for this
						// velocity.
						float alpha = 1;
						if (VelocityColors.alphaByLevel != null) {
							Float f = VelocityColors.alphaByLevel.get(n
									.getVal2());
							if (f != null) {
								alpha = f;
							}
						}
						// Velocities without their own palette fall back to the level 0 entry.
						if (palette == null) {
							palette = VelocityColors.filtersByLevel.get(0);
						}
						// The down curve rises from 0 to 105 between times 0 and 1, and the sprite
						// size is 1.
						out.add(new NoteSprite(new int[][] { { x, y1 } },
								new TimeTable(new float[][] { { 0, 0 },
										{ startPos, 0 },
										{ startEnd, 255 },
										{ endStart, 255 },
										{ endEnd, 0 }, }), new TimeTable(
										new float[][] { { 0, 0 },
												{ 1, 105 }, }),
										1, palette, alpha));
					}
				}
			}
		}

		sprites = out.toArray(new NoteSprite[out.size()]);
	}

	@Override
	protected boolean isHorizontalWrap() {
		return true;
	}

	@Override
	protected boolean isVerticalWrap() {
		return true;
	}

	@Override
	protected int getExtent() {
		return -1;
	}

	@Override
	protected int getGroupCount() {
		return 0;
	}

	@Override
	protected NoteSprite[] getSteps() {
		return sprites;
	}

}
