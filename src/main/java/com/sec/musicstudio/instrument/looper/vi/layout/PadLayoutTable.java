/*
 * Builds a fixed, ordered table of 32 note sprites and hands it to the AbstractLayout base through
 * getSteps, while the other overrides answer with constants. Each sprite pairs one two-number cell
 * with two time tables. Each table's rise starts 15.625 later than the sprite before it, so
 * walking the array in order gives a staggered sweep whose last table ends at 984.375. The cells
 * follow a zigzag: the second number steps down from 3 to 0, and the first climbs 0 to 7 on rows 3
 * and 1 and falls 7 to 0 on rows 2 and 0. The array is built once per instance and is the only
 * state the class holds.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

/**
 * Every method returns either a literal or the same array, so results never change between calls.
 * The order of entries in pads is the only thing that decides the sequence getSteps exposes.
 */
public class PadLayoutTable extends AbstractLayout implements ColorPalettes {
	/**
	 * Entry i starts its rise at i times 15.625, which is 500 divided by 32. It holds the peak for
	 * 400 and returns to 0 by i times 15.625 plus 500. For example, entry 9 with cell {6, 2} reads
	 * 0 up to 140.625, has a point at 255 at that same time, keeps 255 until 540.625 and ends at 0
	 * at 640.625. An entry's two tables share every time and differ only in the peak, 255 in the
	 * first and 105 in the second. For entry 0, three points sit at time 0. Every entry passes 1
	 * and palette1 as its last two arguments.
	 */
	private final NoteSprite pads[] = new NoteSprite[] {
			new NoteSprite(new int[][] { { 0, 3 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 0, 0 }, { 0, 255 },
							{ 400f, 255 }, { 500f, 0 } }), new TimeTable(
					new float[][] { { 0f, 0 }, { 0, 0 }, { 0, 105 },
							{ 400f, 105 }, { 500f, 0f } }), 1, palette1),
			new NoteSprite(new int[][] { { 1, 3 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 15.625f, 0 }, { 15.625f, 255 },
							{ 415.625f, 255 }, { 515.625f, 0 } }),
					new TimeTable(new float[][] { { 0f, 0 },
							{ 15.625f, 0 }, { 15.625f, 105 },
							{ 415.625f, 105 }, { 515.625f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 2, 3 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 31.25f, 0 }, { 31.25f, 255 },
							{ 431.25f, 255 }, { 531.25f, 0f } }),
					new TimeTable(new float[][] { { 0f, 0 },
							{ 31.25f, 0 }, { 31.25f, 105 },
							{ 431.25f, 105 }, { 531.25f, 0f } }),
					1, palette1),
			new NoteSprite(new int[][] { { 3, 3 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 46.875f, 0 }, { 46.875f, 255 },
							{ 446.875f, 255 }, { 546.875f, 0 } }),
					new TimeTable(new float[][] { { 0f, 0 },
							{ 46.875f, 0 }, { 46.875f, 105 },
							{ 446.875f, 105 }, { 546.875f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 4, 3 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 62.5f, 0 }, { 62.5f, 255 },
							{ 462.5f, 255 }, { 562.5f, 0 } }), new TimeTable(
					new float[][] { { 0f, 0 }, { 62.5f, 0 },
							{ 62.5f, 105f }, { 462.5f, 105f }, { 562.5f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 5, 3 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 78.125f, 0 },
							{ 78.125f, 255 }, { 478.125f, 255 }, { 578.125f, 0 } }),
					new TimeTable(new float[][] { { 0f, 0 },
							{ 78.125f, 0 }, { 78.125f, 105f },
							{ 478.125f, 105f }, { 578.125f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 6, 3 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 93.75f, 0 },
							{ 93.75f, 255 }, { 493.75f, 255 }, { 593.75f, 0 } }),
					new TimeTable(new float[][] { { 0f, 0 },
							{ 93.75f, 0 }, { 93.75f, 105f }, { 493.75f, 105f },
							{ 593.75f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 7, 3 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 109.375f, 0 },
							{ 109.375f, 255 }, { 509.375f, 255 },
							{ 609.375f, 0 } }),
					new TimeTable(new float[][] { { 0f, 0 },
							{ 109.375f, 0 }, { 109.375f, 105 },
							{ 509.375f, 105 }, { 609.375f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 7, 2 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 125f, 0 }, { 125f, 255 },
							{ 525f, 255 }, { 625f, 0 } }), new TimeTable(
					new float[][] { { 0f, 0 }, { 125f, 0 },
							{ 125f, 105 }, { 525f, 105 }, { 625f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 6, 2 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 140.625f, 0 },
							{ 140.625f, 255 }, { 540.625f, 255 },
							{ 640.625f, 0 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 140.625f, 0 }, { 140.625f, 105 },
							{ 540.625f, 105 }, { 640.625f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 5, 2 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 156.25f, 0 },
							{ 156.25f, 255 }, { 556.25f, 255 }, { 656.25f, 0 } }),
					new TimeTable(new float[][] { { 0f, 0 },
							{ 156.25f, 0 }, { 156.25f, 105 },
							{ 556.25f, 105 }, { 656.25f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 4, 2 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 171.875f, 0 },
							{ 171.875f, 255 }, { 571.875f, 255 },
							{ 671.875f, 0 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 171.875f, 0 }, { 171.875f, 105 },
							{ 571.875f, 105 }, { 671.875f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 3, 2 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 187.5f, 0 }, { 187.5f, 255 },
							{ 587.5f, 255 }, { 687.5f, 0 } }), new TimeTable(
					new float[][] { { 0f, 0 }, { 187.5f, 0 },
							{ 187.5f, 105 }, { 587.5f, 105 }, { 687.5f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 2, 2 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 203.125f, 0 },
							{ 203.125f, 255 }, { 603.125f, 255 },
							{ 703.125f, 0 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 203.125f, 0 }, { 203.125f, 105 },
							{ 603.125f, 105 }, { 703.125f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 1, 2 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 218.75f, 0 },
							{ 218.75f, 255 }, { 618.75f, 255 }, { 718.75f, 0 } }),
					new TimeTable(new float[][] { { 0f, 0 },
							{ 218.75f, 0 }, { 218.75f, 105 },
							{ 618.75f, 105 }, { 718.75f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 0, 2 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 234.375f, 0 },
							{ 234.375f, 255 }, { 634.375f, 255 },
							{ 734.375f, 0 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 234.375f, 0 }, { 234.375f, 105 },
							{ 634.375f, 105 }, { 734.375f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 0, 1 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 250f, 0 }, { 250f, 255 },
							{ 650f, 255 }, { 750f, 0 } }), new TimeTable(
					new float[][] { { 0f, 0 }, { 250f, 0 }, { 250f, 105 },
							{ 650f, 105 }, { 750f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 1, 1 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 265.625f, 0 },
							{ 265.625f, 255 }, { 665.625f, 255 },
							{ 765.625f, 0 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 265.625f, 0 }, { 265.625f, 105 },
							{ 665.625f, 105 }, { 765.625f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 2, 1 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 281.25f, 0 },
							{ 281.25f, 255 }, { 681.25f, 255 },
							{ 781.25f, 0 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 281.25f, 0 }, { 281.25f, 105 },
							{ 681.25f, 105 }, { 781.25f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 3, 1 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 296.875f, 0 },
							{ 296.875f, 255 }, { 696.875f, 255 },
							{ 796.875f, 0 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 296.875f, 0 }, { 296.875f, 105 },
							{ 696.875f, 105 }, { 796.875f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 4, 1 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 312.5f, 0 }, { 312.5f, 255 },
							{ 712.5f, 255 }, { 812.5f, 0 } }), new TimeTable(
					new float[][] { { 0f, 0 }, { 312.5f, 0 },
							{ 312.5f, 105 }, { 712.5f, 105 }, { 812.5f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 5, 1 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 328.125f, 0 },
							{ 328.125f, 255 }, { 728.125f, 255 },
							{ 828.125f, 0f } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 328.125f, 0 }, { 328.125f, 105 },
							{ 728.125f, 105 }, { 828.125f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 6, 1 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 343.75f, 0 },
							{ 343.75f, 255 }, { 743.75f, 255 }, { 843.75f, 0 } }),
					new TimeTable(new float[][] { { 0f, 0 },
							{ 343.75f, 0 }, { 343.75f, 105 },
							{ 743.75f, 105 }, { 843.75f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 7, 1 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 359.375f, 0 },
							{ 359.375f, 255 }, { 759.375f, 255 },
							{ 859.375f, 00 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 359.375f, 0 }, { 359.375f, 105 },
							{ 759.375f, 105 }, { 859.375f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 7, 0 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 375f, 0 }, { 375f, 255 },
							{ 775f, 255 }, { 875f, 0 } }), new TimeTable(
					new float[][] { { 0f, 0 }, { 375f, 0 }, { 375f, 105 },
							{ 775f, 105 }, { 875f, 0f } }), 1, palette1),
			new NoteSprite(new int[][] { { 6, 0 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 390.625f, 0 },
							{ 390.625f, 255 }, { 790.625f, 255 },
							{ 890.625f, 0 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 390.625f, 0 }, { 390.625f, 105 },
							{ 790.625f, 105 }, { 890.625f, 0f } }), 1, palette1),
			new NoteSprite(new int[][] { { 5, 0 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 406.25f, 0 },
							{ 406.25f, 255 }, { 806.25f, 255 }, { 906.25f, 0 } }),
					new TimeTable(new float[][] { { 0f, 0 },
							{ 406.25f, 0 }, { 406.25f, 105 }, { 806.25f, 105 },
							{ 906.25f, 0f } }), 1, palette1),
			new NoteSprite(new int[][] { { 4, 0 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 421.875f, 0 },
							{ 421.875f, 255 }, { 821.875f, 255 },
							{ 921.875f, 0 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 421.875f, 0 }, { 421.875f, 105 },
							{ 821.875f, 105 }, { 921.875f, 0 } }), 1,
					palette1),
			new NoteSprite(new int[][] { { 3, 0 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 437.5f, 0 }, { 437.5f, 255 },
							{ 837.5f, 255 }, { 937.5f, 0f } }), new TimeTable(
					new float[][] { { 0f, 0 }, { 437.5f, 0 },
							{ 437.5f, 105 }, { 837.5f, 105 }, { 937.5f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 2, 0 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 453.125f, 0 },
							{ 453.125f, 255 }, { 853.125f, 255 },
							{ 953.125f, 0 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 453.125f, 0 }, { 453.125f, 105 },
							{ 853.125f, 105 }, { 953.125f, 0 } }), 1, palette1),
			new NoteSprite(new int[][] { { 1, 0 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 468.75f, 0 }, { 468.75f, 255 },
							{ 868.75f, 255 }, { 968.75f, 0 } }), new TimeTable(
					new float[][] { { 0f, 0 }, { 468.75f, 0 },
							{ 468.75f, 105 }, { 868.75f, 105 }, { 968.75f, 0 } }),
					1, palette1),
			new NoteSprite(new int[][] { { 0, 0 } }, new TimeTable(
					new float[][] { { 0f, 0 }, { 484.375f, 0 },
							{ 484.375f, 255 }, { 884.375f, 255 },
							{ 984.375f, 0 } }), new TimeTable(new float[][] {
							{ 0f, 0 }, { 484.375f, 0 }, { 484.375f, 105 },
							{ 884.375f, 105 }, { 984.375f, 0 } }), 1, palette1), };

	/**
	 * Returns the pads field itself, not a copy, so writing into the returned array changes what
	 * every later call sees. The final modifier fixes only the reference, not the elements. The
	 * times inside the entries are literals and are not derived from array position. Reordering or
	 * inserting entries therefore changes their order here but not their timing, so the times must
	 * be edited by hand to keep the even 15.625 spacing.
	 */
	@Override
	protected NoteSprite[] getSteps() {
		return pads;
	}

	/**
	 * Hard-wired to true, so no instance state can make this layout report anything else for the
	 * horizontal flag.
	 */
	@Override
	protected boolean isHorizontalWrap() {
		return true;
	}

	/**
	 * Constant true, like the horizontal flag, so this layout reports wrapping on both axes at all
	 * times.
	 */
	@Override
	protected boolean isVerticalWrap() {
		return true;
	}

	/**
	 * Reports a single group as a fixed value, independent of how many sprites pads holds.
	 */
	@Override
	protected int getGroupCount() {
		return 1;
	}

	/**
	 * Always returns the literal -1. The class computes no extent from its sprites or cells, so
	 * any use the base makes of this value rests on that constant alone.
	 */
	@Override
	protected int getExtent() {
		return -1;
	}
}
