/*
 * Horizontal ripple layout: from the starting cell, light spreads left and right by one column per
 * step for seven steps, then the pattern ends. Each step lights the pair of cells k columns to
 * each side of the origin during its own time window, so only one pair is lit at a time and the
 * light moves outward. Neither axis wraps, so the origin column comes from the starting cell and
 * offsets may run past the grid edge. drawWithOffsets then skips points outside the canvas or past
 * the cell count.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

/**
 * ColorPalettes brings palette2 into scope; every step uses it as its filter set when
 * createRenderState gets no filters.
 */
public class HorizontalSpread extends AbstractLayout implements ColorPalettes {


    /**
     * Step k (1 to 7) has the offsets {k,0} and {-k,0} and two step-shaped tables. Each table is
     * zero until 31.25 times k, holds a flat value until 31.25 times (k+1), then drops to zero
     * again. The paired points at the same time make each change instant rather than a ramp. For k
     * = 3, the window runs from 93.75 to 125; inside it the first table holds 255 and the second
     * 105. The seventh step's tables end at 250, the latest end of any step. The fourth and fifth
     * constructor arguments are the same for every step.
     */
    private final NoteSprite[] steps = new NoteSprite[]{
            new NoteSprite(
                    new int[][]{
                            {1, 0},
                            {-1, 0}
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
                            {2, 0},
                            {-2, 0}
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
                            {3, 0},
                            {-3, 0}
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
                    ), 1, palette2),
            new NoteSprite(
                    new int[][]{
                            {4, 0},
                            {-4, 0}
                    },
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {125f, 0},
                                    {125f, 255},
                                    {156.25f, 255},
                                    {156.25f, 0}
                            }
                    ),
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {125f, 0},
                                    {125f, 105},
                                    {156.25f, 105},
                                    {156.25f, 0}
                            }
                    ), 1, palette2),
            new NoteSprite(
                    new int[][]{
                            {5, 0},
                            {-5, 0}
                    },
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {156.25f, 0},
                                    {156.25f, 255},
                                    {187.5f, 255},
                                    {187.5f, 0}
                            }
                    ),
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {156.25f, 0},
                                    {156.25f, 105},
                                    {187.5f, 105},
                                    {187.5f, 0}
                            }
                    ), 1, palette2),
            new NoteSprite(
                    new int[][]{
                            {6, 0},
                            {-6, 0}
                    },
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {187.5f, 0},
                                    {187.5f, 255},
                                    {218.75f, 255},
                                    {218.75f, 0}
                            }
                    ),
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {187.5f, 0},
                                    {187.5f, 105},
                                    {218.75f, 105},
                                    {218.75f, 0}
                            }
                    ), 1, palette2),
            new NoteSprite(
                    new int[][]{
                            {7, 0},
                            {-7, 0}
                    },
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {218.75f, 0},
                                    {218.75f, 255},
                                    {250f, 255},
                                    {250f, 0}
                            }
                    ),
                    new TimeTable(
                            new float[][]{
                                    {0, 0},
                                    {218.75f, 0},
                                    {218.75f, 105},
                                    {250f, 105},
                                    {250f, 0}
                            }
                    ), 1, palette2)
    };

    /**
     * Returns this instance's own array, so height or size changes made by the factories apply to
     * this layout instance.
     */
    @Override
    protected NoteSprite[] getSteps() {
        return steps;
    }

    /**
     * No horizontal wrap: x is used as given, and the origin column comes from the cell index.
     */
    @Override
    protected boolean isHorizontalWrap() {
        return false;
    }

    /**
     * No vertical wrap: y and the origin row pass through unchanged.
     */
    @Override
    protected boolean isVerticalWrap() {
        return false;
    }

    @Override
    protected int getGroupCount() {
        return 1;
    }

    /**
     * After scaling, this becomes the action's repeatCount, which drawWithOffsets uses as the
     * frozen elapsed time when a time is forced. At scale 1 a frozen draw samples every child's
     * curves at 94, which on the raw tables falls in the third step's window of 93.75 to 125.
     */
    @Override
    protected int getExtent() {
        return 94;
    }
}
