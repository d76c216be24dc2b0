/*
 * Supplies AbstractLayout with a fixed sequence of 32 NoteSprite steps, together with constant
 * answers for horizontal and vertical wrapping, group count and extent. The steps follow a
 * back-and-forth path over a grid whose first coordinate spans 0 to 7 and whose second spans 0 to
 * 3. Each step's two TimeTables begin 15.625 later than the previous step's, so the sequence is
 * staggered over a span that ends at 984.375. The only state is the steps array, built once per
 * instance. Every overridden hook either returns that array or returns a constant, so no call
 * order matters.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

/**
 * All behaviour comes from overriding the superclass's protected hooks. palette1, which every
 * sprite receives, is not declared in this class and is resolved from the supertypes, so renaming
 * or removing it there breaks the initializer below.
 */
public class LauncherPagerAdapter extends AbstractLayout implements ColorPalettes {

    /**
     * There are thirty-two entries, one grid cell each. The first coordinate runs 7 down to 0,
     * then 0 up to 7, and so on, while the second coordinate rises by one after every eight
     * entries. The path is therefore (7,0)…(0,0), (0,1)…(7,1), (7,2)…(0,2), (0,3)…(7,3), and
     * consecutive entries are always neighbouring cells. For entry i, let t = i × 15.625, which is
     * 500 / 32. Both tables use the same first values: {0,0}, {t,0}, {t,peak}, {t+400,peak},
     * {t+500,0}. The peak is 255 in the first table and 105 in the second. Example: entry 8, at
     * (0,1), has t = 125, holds its peak from 125 to 525 and is back at 0 by 625. Entry 0 has t =
     * 0, so its first three pairs share time 0 and it jumps straight to its peak. Entry 31 has t =
     * 484.375 and ends at 984.375, which is the largest time in the array. Every entry also passes
     * 1 and palette1.
     */
    private final NoteSprite[] steps = new NoteSprite[] {
            new NoteSprite(new int[][] {{7, 0}}, new TimeTable(new float[][] {{0f, 0f}, {0f, 0f}, {0f, 255f}, {400f, 255f}, {500f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {0f, 0f}, {0f, 105f}, {400f, 105f}, {500f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{6, 0}}, new TimeTable(new float[][] {{0f, 0f}, {15.625f, 0f}, {15.625f, 255f}, {415.625f, 255f}, {515.625f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {15.625f, 0f}, {15.625f, 105f}, {415.625f, 105f}, {515.625f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{5, 0}}, new TimeTable(new float[][] {{0f, 0f}, {31.25f, 0f}, {31.25f, 255f}, {431.25f, 255f}, {531.25f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {31.25f, 0f}, {31.25f, 105f}, {431.25f, 105f}, {531.25f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{4, 0}}, new TimeTable(new float[][] {{0f, 0f}, {46.875f, 0f}, {46.875f, 255f}, {446.875f, 255f}, {546.875f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {46.875f, 0f}, {46.875f, 105f}, {446.875f, 105f}, {546.875f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{3, 0}}, new TimeTable(new float[][] {{0f, 0f}, {62.5f, 0f}, {62.5f, 255f}, {462.5f, 255f}, {562.5f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {62.5f, 0f}, {62.5f, 105f}, {462.5f, 105f}, {562.5f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{2, 0}}, new TimeTable(new float[][] {{0f, 0f}, {78.125f, 0f}, {78.125f, 255f}, {478.125f, 255f}, {578.125f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {78.125f, 0f}, {78.125f, 105f}, {478.125f, 105f}, {578.125f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{1, 0}}, new TimeTable(new float[][] {{0f, 0f}, {93.75f, 0f}, {93.75f, 255f}, {493.75f, 255f}, {593.75f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {93.75f, 0f}, {93.75f, 105f}, {493.75f, 105f}, {593.75f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{0, 0}}, new TimeTable(new float[][] {{0f, 0f}, {109.375f, 0f}, {109.375f, 255f}, {509.375f, 255f}, {609.375f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {109.375f, 0f}, {109.375f, 105f}, {509.375f, 105f}, {609.375f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{0, 1}}, new TimeTable(new float[][] {{0f, 0f}, {125f, 0f}, {125f, 255f}, {525f, 255f}, {625f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {125f, 0f}, {125f, 105f}, {525f, 105f}, {625f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{1, 1}}, new TimeTable(new float[][] {{0f, 0f}, {140.625f, 0f}, {140.625f, 255f}, {540.625f, 255f}, {640.625f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {140.625f, 0f}, {140.625f, 105f}, {540.625f, 105f}, {640.625f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{2, 1}}, new TimeTable(new float[][] {{0f, 0f}, {156.25f, 0f}, {156.25f, 255f}, {556.25f, 255f}, {656.25f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {156.25f, 0f}, {156.25f, 105f}, {556.25f, 105f}, {656.25f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{3, 1}}, new TimeTable(new float[][] {{0f, 0f}, {171.875f, 0f}, {171.875f, 255f}, {571.875f, 255f}, {671.875f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {171.875f, 0f}, {171.875f, 105f}, {571.875f, 105f}, {671.875f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{4, 1}}, new TimeTable(new float[][] {{0f, 0f}, {187.5f, 0f}, {187.5f, 255f}, {587.5f, 255f}, {687.5f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {187.5f, 0f}, {187.5f, 105f}, {587.5f, 105f}, {687.5f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{5, 1}}, new TimeTable(new float[][] {{0f, 0f}, {203.125f, 0f}, {203.125f, 255f}, {603.125f, 255f}, {703.125f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {203.125f, 0f}, {203.125f, 105f}, {603.125f, 105f}, {703.125f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{6, 1}}, new TimeTable(new float[][] {{0f, 0f}, {218.75f, 0f}, {218.75f, 255f}, {618.75f, 255f}, {718.75f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {218.75f, 0f}, {218.75f, 105f}, {618.75f, 105f}, {718.75f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{7, 1}}, new TimeTable(new float[][] {{0f, 0f}, {234.375f, 0f}, {234.375f, 255f}, {634.375f, 255f}, {734.375f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {234.375f, 0f}, {234.375f, 105f}, {634.375f, 105f}, {734.375f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{7, 2}}, new TimeTable(new float[][] {{0f, 0f}, {250f, 0f}, {250f, 255f}, {650f, 255f}, {750f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {250f, 0f}, {250f, 105f}, {650f, 105f}, {750f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{6, 2}}, new TimeTable(new float[][] {{0f, 0f}, {265.625f, 0f}, {265.625f, 255f}, {665.625f, 255f}, {765.625f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {265.625f, 0f}, {265.625f, 105f}, {665.625f, 105f}, {765.625f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{5, 2}}, new TimeTable(new float[][] {{0f, 0f}, {281.25f, 0f}, {281.25f, 255f}, {681.25f, 255f}, {781.25f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {281.25f, 0f}, {281.25f, 105f}, {681.25f, 105f}, {781.25f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{4, 2}}, new TimeTable(new float[][] {{0f, 0f}, {296.875f, 0f}, {296.875f, 255f}, {696.875f, 255f}, {796.875f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {296.875f, 0f}, {296.875f, 105f}, {696.875f, 105f}, {796.875f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{3, 2}}, new TimeTable(new float[][] {{0f, 0f}, {312.5f, 0f}, {312.5f, 255f}, {712.5f, 255f}, {812.5f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {312.5f, 0f}, {312.5f, 105f}, {712.5f, 105f}, {812.5f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{2, 2}}, new TimeTable(new float[][] {{0f, 0f}, {328.125f, 0f}, {328.125f, 255f}, {728.125f, 255f}, {828.125f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {328.125f, 0f}, {328.125f, 105f}, {728.125f, 105f}, {828.125f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{1, 2}}, new TimeTable(new float[][] {{0f, 0f}, {343.75f, 0f}, {343.75f, 255f}, {743.75f, 255f}, {843.75f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {343.75f, 0f}, {343.75f, 105f}, {743.75f, 105f}, {843.75f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{0, 2}}, new TimeTable(new float[][] {{0f, 0f}, {359.375f, 0f}, {359.375f, 255f}, {759.375f, 255f}, {859.375f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {359.375f, 0f}, {359.375f, 105f}, {759.375f, 105f}, {859.375f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{0, 3}}, new TimeTable(new float[][] {{0f, 0f}, {375f, 0f}, {375f, 255f}, {775f, 255f}, {875f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {375f, 0f}, {375f, 105f}, {775f, 105f}, {875f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{1, 3}}, new TimeTable(new float[][] {{0f, 0f}, {390.625f, 0f}, {390.625f, 255f}, {790.625f, 255f}, {890.625f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {390.625f, 0f}, {390.625f, 105f}, {790.625f, 105f}, {890.625f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{2, 3}}, new TimeTable(new float[][] {{0f, 0f}, {406.25f, 0f}, {406.25f, 255f}, {806.25f, 255f}, {906.25f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {406.25f, 0f}, {406.25f, 105f}, {806.25f, 105f}, {906.25f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{3, 3}}, new TimeTable(new float[][] {{0f, 0f}, {421.875f, 0f}, {421.875f, 255f}, {821.875f, 255f}, {921.875f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {421.875f, 0f}, {421.875f, 105f}, {821.875f, 105f}, {921.875f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{4, 3}}, new TimeTable(new float[][] {{0f, 0f}, {437.5f, 0f}, {437.5f, 255f}, {837.5f, 255f}, {937.5f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {437.5f, 0f}, {437.5f, 105f}, {837.5f, 105f}, {937.5f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{5, 3}}, new TimeTable(new float[][] {{0f, 0f}, {453.125f, 0f}, {453.125f, 255f}, {853.125f, 255f}, {953.125f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {453.125f, 0f}, {453.125f, 105f}, {853.125f, 105f}, {953.125f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{6, 3}}, new TimeTable(new float[][] {{0f, 0f}, {468.75f, 0f}, {468.75f, 255f}, {868.75f, 255f}, {968.75f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {468.75f, 0f}, {468.75f, 105f}, {868.75f, 105f}, {968.75f, 0f}}), 1, palette1),
            new NoteSprite(new int[][] {{7, 3}}, new TimeTable(new float[][] {{0f, 0f}, {484.375f, 0f}, {484.375f, 255f}, {884.375f, 255f}, {984.375f, 0f}}), new TimeTable(new float[][] {{0f, 0f}, {484.375f, 0f}, {484.375f, 105f}, {884.375f, 105f}, {984.375f, 0f}}), 1, palette1) };

    /**
     * Returns the field itself rather than a copy, so any change a caller makes to the array or to
     * its sprites persists for the life of this instance and is seen by later callers. Inserting
     * or removing an entry in the initializer means recomputing t for all later entries to keep
     * the even 15.625 spacing and the shared start-to-end layout of each table.
     */
    @Override
    protected NoteSprite[] getSteps() {
        return steps;
    }

    /**
     * Answers true unconditionally and does not depend on the contents of steps. This class only
     * reports the flag, and whatever wrapping means is handled wherever the flag is read.
     */
    @Override
    protected boolean isHorizontalWrap() {
        return true;
    }

    /**
     * Also answers true unconditionally, independent of the grid bounds used in steps. Changing
     * one wrap flag does not affect the other, because each hook returns its own literal.
     */
    @Override
    protected boolean isVerticalWrap() {
        return true;
    }

    /**
     * This is a fixed count of 1 that is not derived from the array length or the coordinates.
     * Each sprite is also constructed with 1 as its third argument, but the two values are
     * separate literals, so editing one does not change the other.
     */
    @Override
    protected int getGroupCount() {
        return 1;
    }

    /**
     * This is a fixed -1 rather than a value computed from the 32 entries, their coordinates or
     * the 984.375 time span. Adding cells or lengthening the tables leaves this result unchanged
     * unless it is edited here too.
     */
    @Override
    protected int getExtent() {
        return -1;
    }

}
