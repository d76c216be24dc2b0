/*
 * Holds a fixed animation for a looper panel as a table of 32 grid cells, each carrying two
 * time-keyed envelopes of the same shape, and hands it to AbstractLayout through protected
 * overrides. The cells are listed along a serpentine path over an 8 by 4 grid, and each cell's
 * envelopes are shifted later in time than those of the cell before it, so the table forms a
 * staggered sequence that runs along the path. The array is built once per instance from literal
 * values and is never changed afterwards. The remaining overrides return constants and do not
 * depend on the table or on any other state. Cell order, envelope timing and those constants are
 * the only parts that shape the layout, so edits belong in the table or in the constant returns.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

/**
 * The only data is the segments array; each of its 32 entries gets a one-element coordinate list,
 * two TimeTables, the value 1 and palette1, which is not declared here and is reached through the
 * supertypes. The coordinates cover the first index 0 to 7 and the second 0 to 3, with each of the
 * 32 pairs used exactly once. Where the second index is even the first index runs up from 0 to 7,
 * and where it is odd it runs down from 7 to 0, so each entry is next to the one before it: {7,0}
 * is followed by {7,1}, and {0,1} by {0,2}. Reordering entries moves cells on the path.
 */
public class LooperPanelLayout extends AbstractLayout implements ColorPalettes {


    // Cells in serpentine order; each one's envelope starts 15.625 later than the previous one's.
    private final NoteSprite[] segments = new NoteSprite[]{

            new NoteSprite(
                    new int[][]{{0,0}},
                    new TimeTable(new float[][]{
                           {0f,0},
                           {0f,0},
                            {0f,255},
                            {400f,255},
                            {500f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {0f,0},
                            {0f,105},
                            {400f,105},
                            {500f,0},
                    }),
                    1, palette1),


            new NoteSprite(
                    new int[][]{{1,0}},
                    new TimeTable(new float[][]{
                            {0f,0},
                            {15.625f,0},
                            {15.625f,255},
                            {415.625f,255},
                            {515.625f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {15.625f,0},
                            {15.625f,105},
                            {415.625f,105},
                            {515.625f,0},
                    }),
                    1, palette1),


            new NoteSprite(

                    new int[][]{{2,0}},
                    new TimeTable(new float[][]{
                            {0f,0},
                            {31.25f,0},
                            {31.25f,255},
                            {431.25f,255},
                            {531.25f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {31.25f,0},
                            {31.25f,105},
                            {431.25f,105},
                            {531.25f,0},

                    }),
                    1, palette1),



            new NoteSprite(

                    new int[][]{{3,0}},
                    new TimeTable(new float[][]{
                            {0f,0},
                            {46.875f,0},
                            {46.875f,255},
                            {446.875f,255},
                            {546.875f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {46.875f,0},
                            {46.875f,105},
                            {446.875f,105},
                            {546.875f,0},

                    }),

                    1, palette1),



            new NoteSprite(

                    new int[][]{{4,0}},
                    new TimeTable(new float[][]{
                            {0f,0},
                            {62.5f,0},
                            {62.5f,255},
                            {462.5f,255},
                            {562.5f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {62.5f,0},
                            {62.5f,105},
                            {462.5f,105},
                            {562.5f,0},

                    }),

                    1, palette1),






            new NoteSprite(

                    new int[][]{{5,0}},
                    new TimeTable(new float[][]{
                            {0f,0},
                            {78.125f,0},
                            {78.125f,255},
                            {478.125f,255},
                            {578.125f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {78.125f,0},
                            {78.125f,105},
                            {478.125f,105},
                            {578.125f,0},

                    }),
                    1, palette1),




            new NoteSprite(

                    new int[][]{{6,0}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {93.75f,0},
                            {93.75f,255},
                            {493.75f,255},
                            {593.75f,0},
                    }),

                    new TimeTable(new float[][]{
                            {0f,0},
                            {93.75f,0},
                            {93.75f,105},
                            {493.75f,105},
                            {593.75f,0},

                    }),
                    1, palette1),



            new NoteSprite(

                    new int[][]{{7,0}},
                    new TimeTable(new float[][]{
                            {0f,0},
                            {109.375f,0},
                            {109.375f,255},
                            {509.375f,255},
                            {609.375f,0},

                    }),

                    new TimeTable(new float[][]{
                            {0f,0},
                            {109.375f,0},
                            {109.375f,105},
                            {509.375f,105},
                            {609.375f,0},

                    }),
                    1, palette1),



            new NoteSprite(

                    new int[][]{{7,1}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {125f,0},
                            {125f,255},
                            {525f,255},
                            {625f,0},
                    }),

                    new TimeTable(new float[][]{
                            {0f,0},
                            {125f,0},
                            {125f,105},
                            {525f,105},
                            {625f,0},

                    }),
                    1, palette1),
            new NoteSprite(

                    new int[][]{{6,1}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {140.625f,0},
                            {140.625f,255},
                            {540.625f,255},
                            {640.625f,0},
                    }),

                    new TimeTable(new float[][]{
                            {0f,0},
                            {140.625f,0},
                            {140.625f,105},
                            {540.625f,105},
                            {640.625f,0},

                    }),

                    1, palette1),

            new NoteSprite(

                    new int[][]{{5,1}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {156.25f,0},
                            {156.25f,255},
                            {556.25f,255},
                            {656.25f,0},
                    }),

                    new TimeTable(new float[][]{
                            {0f,0},
                            {156.25f,0},
                            {156.25f,105},
                            {556.25f,105},
                            {656.25f,0},

                    }),

                    1, palette1),



            new NoteSprite(

                    new int[][]{{4,1}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {171.875f,0},
                            {171.875f,255},
                            {571.875f,255},
                            {671.875f,0},
                    }),

                    new TimeTable(new float[][]{
                            {0f,0},
                            {171.875f,0},
                            {171.875f,105},
                            {571.875f,105},
                            {671.875f,0},

                    }),
                    1, palette1),
            new NoteSprite(

                    new int[][]{{3,1}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {187.5f,0},
                            {187.5f,255},
                            {587.5f,255},
                            {687.5f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {187.5f,0},
                            {187.5f,105},
                            {587.5f,105},
                            {687.5f,0},

                    }),

                    1, palette1),


            new NoteSprite(

                    new int[][]{{2,1}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {203.125f,0},
                            {203.125f,255},
                            {603.125f,255},
                            {703.125f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {203.125f,0},
                            {203.125f,105},
                            {603.125f,105},
                            {703.125f,0},

                    }),
                    1, palette1),



            new NoteSprite(

                    new int[][]{{1,1}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {218.75f,0},
                            {218.75f,255},
                            {618.75f,255},
                            {718.75f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {218.75f,0},
                            {218.75f,105},
                            {618.75f,105},
                            {718.75f,0},

                    }),

                    1, palette1),
            new NoteSprite(

                    new int[][]{{0,1}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {234.375f,0},
                            {234.375f,255},
                            {634.375f,255},
                            {734.375f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {234.375f,0},
                            {234.375f,105},
                            {634.375f,105},
                            {734.375f,0},

                    }),
                    1, palette1),

            new NoteSprite(

                    new int[][]{{0,2}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {250f,0},
                            {250f,255},
                            {650f,255},
                            {750f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {250f,0},
                            {250f,105},
                            {650f,105},
                            {750f,0},

                    }),
                    1, palette1),
            new NoteSprite(

                    new int[][]{{1,2}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {265.625f,0},
                            {265.625f,255},
                            {665.625f,255},
                            {765.625f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {265.625f,0},
                            {265.625f,105},
                            {665.625f,105},
                            {765.625f,0},

                    }),

                    1, palette1),



            new NoteSprite(

                    new int[][]{{2,2}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {281.25f,0},
                            {281.25f,255},
                            {681.25f,255},
                            {781.25f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {281.25f,0},
                            {281.25f,105},
                            {681.25f,105},
                            {781.25f,0},

                    }),
                    1, palette1),
            new NoteSprite(

                    new int[][]{{3,2}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {296.875f,0},
                            {296.875f,255},
                            {696.875f,255},
                            {796.875f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {296.875f,0},
                            {296.875f,105},
                            {696.875f,105},
                            {796.875f,0},

                    }),
                    1, palette1),
            new NoteSprite(

                    new int[][]{{4,2}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {312.5f,0},
                            {312.5f,255},
                            {712.5f,255},
                            {812.5f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {312.5f,0},
                            {312.5f,105},
                            {712.5f,105},
                            {812.5f,0},

                    }),
                    1, palette1),

            new NoteSprite(

                    new int[][]{{5,2}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {328.125f,0},
                            {328.125f,255},
                            {728.125f,255},
                            {828.125f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {328.125f,0},
                            {328.125f,105},
                            {728.125f,105},
                            {828.125f,0},

                    }),
                    1, palette1),
            new NoteSprite(

                    new int[][]{{6,2}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {343.75f,0},
                            {343.75f,255},
                            {743.75f,255},
                            {843.75f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {343.75f,0},
                            {343.75f,105},
                            {743.75f,105},
                            {843.75f,0},

                    }),
                    1, palette1),
            new NoteSprite(

                    new int[][]{{7,2}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {359.375f,0},
                            {359.375f,255},
                            {759.375f,255},
                            {859.375f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {359.375f,0},
                            {359.375f,105},
                            {759.375f,105},
                            {859.375f,0},

                    }),
                    1, palette1),
            new NoteSprite(

                    new int[][]{{7,3}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {375f,0},
                            {375f,255},
                            {775f,255},
                            {875f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {375f,0},
                            {375f,105},
                            {775f,105},
                            {875f,0},

                    }),

                    1, palette1),


            new NoteSprite(

                    new int[][]{{6,3}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {390.625f,0},
                            {390.625f,255},
                            {790.625f,255},
                            {890.625f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {390.625f,0},
                            {390.625f,105},
                            {790.625f,105},
                            {890.625f,0},

                    }),
                    1, palette1),


            new NoteSprite(

                    new int[][]{{5,3}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {406.25f,0},
                            {406.25f,255},
                            {806.25f,255},
                            {906.25f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {406.25f,0},
                            {406.25f,105},
                            {806.25f,105},
                            {906.25f,0},

                    }),
                    1, palette1),
            new NoteSprite(

                    new int[][]{{4,3}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {421.875f,0},
                            {421.875f,255},
                            {821.875f,255},
                            {921.875f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {421.875f,0},
                            {421.875f,105},
                            {821.875f,105},
                            {921.875f,0},

                    }),

                    1, palette1),

            new NoteSprite(

                    new int[][]{{3,3}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {437.5f,0},
                            {437.5f,255},
                            {837.5f,255},
                            {937.5f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {437.5f,0},
                            {437.5f,105},
                            {837.5f,105},
                            {937.5f,0},

                    }),

                    1, palette1),




            new NoteSprite(

                    new int[][]{{2,3}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {453.125f,0},
                            {453.125f,255},
                            {853.125f,255},
                            {953.125f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {453.125f,0},
                            {453.125f,105},
                            {853.125f,105},
                            {953.125f,0},
                    }),

                    1, palette1),
            new NoteSprite(

                    new int[][]{{1,3}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {468.75f,0},
                            {468.75f,255},
                            {868.75f,255},
                            {968.75f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {468.75f,0},
                            {468.75f,105},
                            {868.75f,105},
                            {968.75f,0},
                    }),
                    1, palette1),

            new NoteSprite(

                    new int[][]{{0,3}},

                    new TimeTable(new float[][]{
                            {0f,0},
                            {484.375f,0},
                            {484.375f,255},
                            {884.375f,255},
                            {984.375f,0},
                    }),
                    new TimeTable(new float[][]{
                            {0f,0},
                            {484.375f,0},
                            {484.375f,105},
                            {884.375f,105},
                            {984.375f,0},
                    }),
                    1, palette1),
    };



    /**
     * Each entry's two tables have the same five keyframes of time and value: {0,0}, {s,0},
     * {s,peak}, {s+400,peak}, {s+500,0}, where s is the cell's index in the array times 15.625.
     * The peak is 255 in the first table and 105 in the second. For example, entry 8 at {7,1} has
     * s = 8 × 15.625 = 125, so it reaches its peak at 125, holds it until 525 and is back at 0 by
     * 625. The pair of keyframes that share time s is where the value goes from 0 to the peak.
     */
    @Override
    protected NoteSprite[] getSteps() {
        // Returns the field itself, not a copy, so any caller that writes into the array changes
        // the layout for every later call on this instance. The step of 15.625 is 500 divided by
        // 32, so the 32 start times fill 0 to 484.375 and the last envelope, at {0,3}, reaches 0
        // at 984.375. Since each envelope lasts 500 and starts only 15.625 after the one before,
        // many overlap at once: at time 400 entries 0 to 25 sit within their peak keyframes (entry
        // 25 starts at 390.625), while entry 26 starts later, at 406.25. Entry 0 lists time 0
        // three times, which keeps its five-row shape the same as the others.
        return segments;
    }

    /**
     * Returns a constant that never depends on the segments table or the call. Horizontal wrapping
     * is turned on even though the serpentine path itself never crosses the grid edge: each step
     * changes one index by exactly 1, and the first index stays inside 0 to 7. Changing this value
     * affects the layout as a whole, not any single cell.
     */
    @Override
    protected boolean isHorizontalWrap() {
        // The value is true on every call; no field or argument can change it.
        return true;
    }

    /**
     * Vertical wrapping is also a constant true, set separately from the horizontal flag so that
     * each axis can be changed without touching the other. Along the path the second index only
     * rises from 0 to 3 at the row turns, {7,0} to {7,1}, {0,1} to {0,2} and {7,2} to {7,3}, and
     * none of the 32 coordinates lies outside that range.
     */
    @Override
    protected boolean isVerticalWrap() {
        // The value is true on every call, the same as the horizontal flag; no field or argument
        // can change it.
        return true;
    }

    /**
     * Reports a single group. Every entry in the segments table also passes 1 as its fourth
     * constructor argument and shares palette1, so no cell differs from another in those two
     * settings. If more groups are ever reported, entries would need different values there for
     * the change to mean anything.
     */
    @Override
    protected int getGroupCount() {
        // The value is the constant 1 on every call; no field or argument can change it.
        return 1;
    }

    /**
     * Returns a fixed value that is not computed from the table: neither the 32 entries, the 8 by
     * 4 span of their coordinates nor the envelope end time of 984.375 feeds into it.
     */
    @Override
    protected int getExtent() {
        // The value is the constant -1 on every call; no field or argument can change it.
        return -1;
    }
}
