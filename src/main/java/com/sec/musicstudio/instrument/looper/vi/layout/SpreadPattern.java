/*
 * Defines seven expanding rings of note sprites, all tinted with palette2. Ring n covers the four
 * cells n steps away along the positive and negative x and y axes. Each ring's up curve lists two
 * points at time 31.25 * n, going from 0 to 255. It then holds 255 for 250 and falls to 0 over the
 * next 50. The down curve has the same timing but peaks at 105. For example, ring 3 has points at
 * 93.75, holds until 343.75 and ends at 393.75. The last ring ends at 518.75. Unlike MidiPattern,
 * the layout wraps on neither axis, reports an extent of 220 and one group.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

public class SpreadPattern extends AbstractLayout implements ColorPalettes {
	/**
	 * Each entry differs from the previous one only by a one-cell larger distance and a 31.25
	 * later start. A new ring keeps that pattern with offsets of n and times of 31.25 * n.
	 */
	private final NoteSprite[] sprites = new NoteSprite[] {
			new NoteSprite(new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 },
					{ 0, -1 }, },
					new TimeTable(new float[][] { { 0, 0 }, { 31.25f, 0 },
							{ 31.25f, 255 }, { 281.25f, 255 }, { 331.25f, 0 }, }),
					new TimeTable(new float[][] { { 0, 0 }, { 31.25f, 0 },
							{ 31.25f, 105 }, { 281.25f, 105 }, { 331.25f, 0 }, }), 1,
					palette2),
			new NoteSprite(new int[][] { { 2, 0 }, { -2, 0 }, { 0, 2 },
					{ 0, -2 }, },
					new TimeTable(new float[][] { { 0, 0 }, { 62.5f, 0 },
							{ 62.5f, 255 }, { 312.5f, 255 }, { 362.5f, 0 }, }),
					new TimeTable(new float[][] { { 0, 0 }, { 62.5f, 0 },
							{ 62.5f, 105 }, { 312.5f, 105 }, { 362.5f, 0 }, }), 1,
					palette2),
			new NoteSprite(new int[][] { { 3, 0 }, { -3, 0 }, { 0, 3 },
					{ 0, -3 }, },
					new TimeTable(new float[][] { { 0, 0 }, { 93.75f, 0 },
							{ 93.75f, 255 }, { 343.75f, 255 }, { 393.75f, 0 }, }),
					new TimeTable(new float[][] { { 0, 0 }, { 93.75f, 0 },
							{ 93.75f, 105 }, { 343.75f, 105 }, { 393.75f, 0 }, }), 1,
					palette2),
			new NoteSprite(new int[][] { { 4, 0 }, { -4, 0 }, { 0, 4 },
					{ 0, -4 }, },
					new TimeTable(new float[][] { { 0, 0 }, { 125.0f, 0 },
							{ 125.0f, 255 }, { 375.0f, 255 }, { 425.0f, 0 }, }),
					new TimeTable(new float[][] { { 0, 0 }, { 125.0f, 0 },
							{ 125.0f, 105 }, { 375.0f, 105 }, { 425.0f, 0 }, }), 1,
					palette2),
			new NoteSprite(new int[][] { { 5, 0 }, { -5, 0 }, { 0, 5 },
					{ 0, -5 }, },
					new TimeTable(new float[][] { { 0, 0 }, { 156.25f, 0 },
							{ 156.25f, 255 }, { 406.25f, 255 }, { 456.25f, 0 }, }),
					new TimeTable(new float[][] { { 0, 0 }, { 156.25f, 0 },
							{ 156.25f, 105 }, { 406.25f, 105 }, { 456.25f, 0 }, }),
							1, palette2),
			new NoteSprite(new int[][] { { 6, 0 }, { -6, 0 }, { 0, 6 },
					{ 0, -6 }, },
					new TimeTable(new float[][] { { 0, 0 }, { 187.5f, 0 },
							{ 187.5f, 255 }, { 437.5f, 255 }, { 487.5f, 0 }, }),
					new TimeTable(new float[][] { { 0, 0 }, { 187.5f, 0 },
							{ 187.5f, 105 }, { 437.5f, 105 }, { 487.5f, 0 }, }), 1,
					palette2),
			new NoteSprite(new int[][] { { 7, 0 }, { -7, 0 }, { 0, 7 },
					{ 0, -7 }, },
					new TimeTable(new float[][] { { 0, 0 }, { 218.75f, 0 },
							{ 218.75f, 255 }, { 468.75f, 255 }, { 518.75f, 0 }, }),
					new TimeTable(new float[][] { { 0, 0 }, { 218.75f, 0 },
							{ 218.75f, 105 }, { 468.75f, 105 }, { 518.75f, 0 }, }), 1,
					palette2),

	};

	@Override
	protected NoteSprite[] getSteps() {
		// The array is a fixed field, so every call returns the same seven sprites in ring order.
		return sprites;
	}

	@Override
	protected int getExtent() {
		return 220;
	}

	@Override
	protected boolean isHorizontalWrap() {
		return false;
	}

	@Override
	protected boolean isVerticalWrap() {
		return false;
	}

	@Override
	protected int getGroupCount() {
		// The single group contrasts with MidiPattern, which reports none.
		return 1;
	}

}
