package com.sec.musicstudio.instrument.looper.vi.layout;

/**
 * Uses the envelope of DiagonalEdgeNeighbours, rising between 0 and 50, holding to 500 and
 * reaching zero at 550, on the four orthogonal neighbours with palette6. The steps differ only
 * in offset, so they light together, and editing one envelope alone breaks that.
 */
public class CardinalNeighbours extends AbstractLayout implements ColorPalettes {

    // Each step: the cell offsets it lights and its two time/value envelopes.
    private final NoteSprite[] regions = {
    new NoteSprite(new int[][] {
    { -1, 0 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 255 }, { 500, 255 }, { 550f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 105 }, { 500, 105 }, { 550f, 0 } }), 1, palette6),
    new NoteSprite(new int[][] {
    { 1, 0 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 255 }, { 500, 255 }, { 550f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 105 }, { 500, 105 }, { 550f, 0 } }), 1, palette6),
    new NoteSprite(new int[][] {
    { 0, -1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 255 }, { 500, 255 }, { 550f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 105 }, { 500, 105 }, { 550f, 0 } }), 1, palette6),
    new NoteSprite(new int[][] {
    { 0, 1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 255 }, { 500, 255 }, { 550f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 50, 105 }, { 500, 105 }, { 550f, 0 } }), 1, palette6) };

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
