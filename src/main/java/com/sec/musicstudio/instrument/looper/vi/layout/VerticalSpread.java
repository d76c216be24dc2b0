/*
 * Vertical ripple layout: from the starting cell, light spreads up and down by one row per step
 * for three steps. It uses the same timing as the first three horizontal steps, so each pair of
 * cells k rows above and below the origin is lit only inside its own window. The latest table end
 * is 125 instead of 250. Neither axis wraps, so rows past the grid edge are dropped at draw time
 * by the canvas and cell-count checks.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

public class VerticalSpread extends AbstractLayout implements ColorPalettes {


    /**
     * Step k (1 to 3) has the offsets {0,-k} and {0,k}; a negative y offset moves the point up the
     * canvas. Both tables are zero until 31.25 times k, hold 255 or 105 until 31.25 times (k+1),
     * then drop to zero. Step 2, for example, is lit from 62.5 to 93.75.
     */
    private final NoteSprite[] steps = new NoteSprite[]{
            new NoteSprite(
                    new int[][]{
                            {0, -1},
                            {0, 1},
                    },
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {31.25f, 0},
                                    {31.25f, 255},
                                    {62.5f, 255},
                                    {62.5f, 0}
                            }
                    ),
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {31.25f, 0},
                                    {31.25f, 105},
                                    {62.5f, 105},
                                    {62.5f, 0}
                            }
                    ), 1, palette2),
            new NoteSprite(
                    new int[][]{
                            {0, -2},
                            {0, 2},
                    },
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {62.5f, 0},
                                    {62.5f, 255},
                                    {93.75f, 255},
                                    {93.75f, 0}
                            }
                    ),
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {62.5f, 0},
                                    {62.5f, 105},
                                    {93.75f, 105},
                                    {93.75f, 0}
                            }
                    ), 1, palette2),
            new NoteSprite(
                    new int[][]{
                            {0, -3},
                            {0, 3},
                    },
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {93.75f, 0},
                                    {93.75f, 255},
                                    {125f, 255},
                                    {125f, 0}
                            }
                    ),
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {93.75f, 0},
                                    {93.75f, 105},
                                    {125f, 105},
                                    {125f, 0}
                            }
                    ), 1, palette2)
    };

    @Override
    protected NoteSprite[] getSteps() {
        return steps;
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
        return 1;
    }

    /**
     * The extent matches the horizontal layout. A frozen draw at scale 1 therefore samples at 94,
     * which on the raw tables falls in the third and last step's window.
     */
    @Override
    protected int getExtent() {
        return 94;
    }

}
