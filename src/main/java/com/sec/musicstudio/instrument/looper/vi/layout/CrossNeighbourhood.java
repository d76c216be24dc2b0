/*
 * Lights a plus shape that grows outward from the centre cell as seven rings, at distances 1 to 7
 * along the four axis directions. Ring k rises at (k - 1) * 31.25, holds for 250 units and falls
 * to zero over the next 50. So ring 1 runs from 0 to 300 and ring 7 from 187.5 to 487.5. Both
 * envelopes of a step share these times; one peaks at 255 and the other at 105.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

/**
 * Styles run palette2, palette3, then palette1 for rings 3 to 7. Ring 1 rises at time 0, where its
 * repeated (0, 0) points meet its 255 point.
 */
public class CrossNeighbourhood extends AbstractLayout implements ColorPalettes {

    // Each step: the cell offsets it lights and its two time/value envelopes.
    private final NoteSprite[] regions = {
    new NoteSprite(new int[][] {
    { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 0, 255 }, { 250, 255 }, { 300f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 0, 105 }, { 250, 105 }, { 300f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 2, 0 }, { -2, 0 }, { 0, 2 }, { 0, -2 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 31.25f, 0 }, { 31.25f, 255 }, { 281.25f, 255 }, { 331.25f, 0 } }), new TimeTable(
    new float[][] {
    { 0, 0 }, { 31.25f, 0 }, { 31.25f, 105 }, { 281.25f, 105 }, { 331.25f, 0 } }), 1, palette3),
    new NoteSprite(new int[][] {
    { 3, 0 }, { -3, 0 }, { 0, 3 }, { 0, -3 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 62.50f, 0 }, { 62.50f, 255 }, { 312.50f, 255 }, { 362.5f, 0 } }), new TimeTable(
    new float[][] {
    { 0, 0 }, { 62.50f, 0 }, { 62.50f, 105 }, { 312.50f, 105 }, { 362.5f, 0 } }), 1, palette1),
    new NoteSprite(new int[][] {
    { 4, 0 }, { -4, 0 }, { 0, 4 }, { 0, -4 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 93.75f, 0 }, { 93.75f, 255 }, { 343.75f, 255 }, { 393.75f, 0 } }), new TimeTable(
    new float[][] {
    { 0, 0 }, { 93.75f, 0 }, { 93.75f, 105 }, { 343.75f, 105 }, { 393.75f, 0 } }), 1, palette1),
    new NoteSprite(new int[][] {
    { 5, 0 }, { -5, 0 }, { 0, 5 }, { 0, -5 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 125, 0 }, { 125, 255 }, { 375, 255 }, { 425f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 125, 0 }, { 125, 105 }, { 375, 105 }, { 425f, 0 } }), 1, palette1),
    new NoteSprite(new int[][] {
    { 6, 0 }, { -6, 0 }, { 0, 6 }, { 0, -6 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 156.25f, 0 }, { 156.25f, 255 }, { 406.25f, 255 }, { 456.25f, 0 } }), new TimeTable(
    new float[][] {
    { 0, 0 }, { 156.25f, 0 }, { 156.25f, 105 }, { 406.25f, 105 }, { 456.25f, 0 } }), 1, palette1),
    new NoteSprite(new int[][] {
    { 7, 0 }, { -7, 0 }, { 0, 7 }, { 0, -7 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 187.5f, 0 }, { 187.5f, 255 }, { 437.5f, 255 }, { 487.5f, 0 } }), new TimeTable(
    new float[][] {
    { 0, 0 }, { 187.5f, 0 }, { 187.5f, 105 }, { 437.5f, 105 }, { 487.5f, 0 } }), 1, palette1) };

    @Override
    protected NoteSprite[] getSteps() {
        // Each hold lasts 250 units while starts are only 31.25 apart, so all seven rings are lit
        // at once between 187.5 and 250, for example at time 200.
        return regions;
    }

    @Override
    protected boolean isHorizontalWrap() {
        // Both wrap flags return false, as in every layout in this package.
        return false;
    }

    @Override
    protected boolean isVerticalWrap() {
        return false;
    }

    @Override
    protected int getGroupCount() {
        // Returns 0, where the single-cell neighbour layouts return 1.
        return 0;
    }

    @Override
    protected int getExtent() {
        // Returns 220, the same value as CrossNeighbourhoodAlt and HorizontalNeighbours.
        return 220;
    }

}
