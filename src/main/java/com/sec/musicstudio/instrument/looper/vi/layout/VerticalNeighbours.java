/*
 * Lights pairs above and below the centre, at distances 1 to 3, all in palette2, using the first
 * three step timings of HorizontalNeighbours. The pairs rise at 31.25, 62.5 and 93.75, and each
 * holds for 250 units and then falls over 50, the last ending at 393.75. All three pairs overlap
 * from 93.75 to 281.25.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

public class VerticalNeighbours extends AbstractLayout implements ColorPalettes {

    // Each step: the cell offsets it lights and its two time/value envelopes.
    private final NoteSprite[] regions = {
    new NoteSprite(new int[][] {
    { 0, -1 }, { 0, 1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 31.25f, 0 }, { 31.25f, 255 }, { 281.25f, 255 }, { 331.25f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 31.25f, 0 }, { 31.25f, 105 }, { 281.25f, 105 }, { 331.25f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 0, -2 }, { 0, 2 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 62.50f, 0 }, { 62.50f, 255 }, { 312.50f, 255 }, { 362.5f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 62.50f, 0 }, { 62.50f, 105 }, { 312.50f, 105 }, { 362.5f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 0, -3 }, { 0, 3 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 93.75f, 0 }, { 93.75f, 255 }, { 343.75f, 255 }, { 393.75f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 93.75f, 0 }, { 93.75f, 105 }, { 343.75f, 105 }, { 393.75f, 0 } }), 1, palette2) };

    @Override
    protected NoteSprite[] getSteps() {
        return regions;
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

    @Override
    protected int getExtent() {
        // 94 is 93.75, the rise time of the last pair, rounded up to a whole number.
        return 94;
    }
}
