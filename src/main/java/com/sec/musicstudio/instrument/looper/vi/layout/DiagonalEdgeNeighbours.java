package com.sec.musicstudio.instrument.looper.vi.layout;

/**
 * All four diagonal neighbours share one envelope and palette5, so they light as one group. The
 * 255 point sits at 50 rather than at a time shared with the point before it, as it does in the
 * staggered layouts. The plateau holds to 500 and reaches zero at 550.
 */
public class DiagonalEdgeNeighbours extends AbstractLayout implements ColorPalettes {

    // Each step: the cell offsets it lights and its two time/value envelopes.
    private final NoteSprite[] regions = {
    new NoteSprite(new int[][] {
    { -1, 1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 255 }, { 500, 255 }, { 550f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 105 }, { 500, 105 }, { 550f, 0 } }), 1, palette5),
    new NoteSprite(new int[][] {
    { -1, -1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 255 }, { 500, 255 }, { 550f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 105 }, { 500, 105 }, { 550f, 0 } }), 1, palette5),
    new NoteSprite(new int[][] {
    { 1, -1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 255 }, { 500, 255 }, { 550f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 105 }, { 500, 105 }, { 550f, 0 } }), 1, palette5),
    new NoteSprite(new int[][] {
    { 1, 1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 255 }, { 500, 255 }, { 550f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 105 }, { 500, 105 }, { 550f, 0 } }), 1, palette5) };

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
        return -1;
    }
}
