/*
 * Lights matching pairs left and right of the centre, at x distances 1 to 7, all in palette2. Step
 * k rises at k * 31.25, holds for 250 units and falls to zero over 50. For example, step 3 rises
 * at 93.75, holds to 343.75 and ends at 393.75. The 255 envelope and the 105 envelope of each step
 * use the same times.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

/**
 * Nothing is lit before 31.25, and all seven pairs are lit together from 218.75 to 281.25.
 */
public class HorizontalNeighbours extends AbstractLayout implements ColorPalettes {

    // Each step: the cell offsets it lights and its two time/value envelopes.
    private final NoteSprite[] regions = {
    new NoteSprite(new int[][] {
    { 1, 0 }, { -1, 0 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 31.25f, 0 }, { 31.25f, 255 }, { 281.25f, 255 }, { 331.25f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 31.25f, 0 }, { 31.25f, 105 }, { 281.25f, 105 }, { 331.25f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 2, 0 }, { -2, 0 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 62.50f, 0 }, { 62.50f, 255 }, { 312.50f, 255 }, { 362.5f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 62.50f, 0 }, { 62.50f, 105 }, { 312.50f, 105 }, { 362.5f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 3, 0 }, { -3, 0 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 93.75f, 0 }, { 93.75f, 255 }, { 343.75f, 255 }, { 393.75f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 93.75f, 0 }, { 93.75f, 105 }, { 343.75f, 105 }, { 393.75f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 4, 0 }, { -4, 0 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 125.0f, 0 }, { 125.0f, 255 }, { 375.0f, 255 }, { 425.0f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 125.0f, 0 }, { 125.0f, 105 }, { 375.0f, 105 }, { 425.0f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 5, 0 }, { -5, 0 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 156.25f, 0 }, { 156.25f, 255 }, { 406.25f, 255 }, { 456.25f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 156.25f, 0 }, { 156.25f, 105 }, { 406.25f, 105 }, { 456.25f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 6, 0 }, { -6, 0 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 187.5f, 0 }, { 187.5f, 255 }, { 437.5f, 255 }, { 487.5f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 187.5f, 0 }, { 187.5f, 105 }, { 437.5f, 105 }, { 487.5f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 7, 0 }, { -7, 0 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 218.75f, 0 }, { 218.75f, 255 }, { 468.75f, 255 }, { 518.75f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 218.75f, 0 }, { 218.75f, 105 }, { 468.75f, 105 }, { 518.75f, 0 } }), 1, palette2) };

    @Override
    protected NoteSprite[] getSteps() {
        return regions;
    }

    @Override
    protected boolean isHorizontalWrap() {
        // False for both axes, as in the other layouts in this package.
        return false;
    }

    @Override
    protected boolean isVerticalWrap() {
        return false;
    }

    @Override
    protected int getGroupCount() {
        // Returns 1, while CrossNeighbourhoodAlt, with identical envelope times, returns 0.
        return 1;
    }

    @Override
    protected int getExtent() {
        // 220 sits just above 218.75, the rise time of the seventh and last pair.
        return 220;
    }
}
