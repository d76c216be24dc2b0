package com.sec.musicstudio.instrument.looper.vi.layout;

/**
 * Walks the eight surrounding cells in four pairs of opposite offsets, and each pair shares one
 * envelope. The pairs start at 0, 125, 250 and 375, hold 125 units and fade over 25, so each fade
 * overlaps the next pair's rise, and the last pair is zero at 525. The repeated (0, 0) points make
 * the first pair jump to its plateau at time 0. Each pair splits palette2 and palette3,
 * except the third pair, which uses palette4 for both cells.
 */
public class AdjacentNeighbours extends AbstractLayout implements ColorPalettes {

    // Each step: the cell offsets it lights and its two time/value envelopes.
    private final NoteSprite[] regions = {
    new NoteSprite(new int[][] {
    { -1, 0 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 0, 255 }, { 125, 255 }, { 150f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 0, 105 }, { 125, 105 }, { 150f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 1, 0 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 0, 255 }, { 125, 255 }, { 150f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 0, 105 }, { 125, 105 }, { 150f, 0 } }), 1, palette3),
    new NoteSprite(new int[][] {
    { -1, 1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 125, 0 }, { 125, 255 }, { 250, 255 }, { 275f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 125, 0 }, { 125, 105 }, { 250, 105 }, { 275f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 1, -1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 125, 0 }, { 125, 255 }, { 250, 255 }, { 275f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 125, 0 }, { 125, 105 }, { 250, 105 }, { 275f, 0 } }), 1, palette3),
    new NoteSprite(new int[][] {
    { 0, -1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 250, 0 }, { 250, 255 }, { 375, 255 }, { 400f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 250, 0 }, { 250, 105 }, { 375, 105 }, { 400f, 0 } }), 1, palette4),
    new NoteSprite(new int[][] {
    { 0, 1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 250, 0 }, { 250, 255 }, { 375, 255 }, { 400f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 250, 0 }, { 250, 105 }, { 375, 105 }, { 400f, 0 } }), 1, palette4),
    new NoteSprite(new int[][] {
    { -1, -1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 375, 0 }, { 375, 255 }, { 500, 255 }, { 525f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 375, 0 }, { 375, 105 }, { 500, 105 }, { 525f, 0 } }), 1, palette2),
    new NoteSprite(new int[][] {
    { 1, 1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 375, 0 }, { 375, 255 }, { 500, 255 }, { 525f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 375, 0 }, { 375, 105 }, { 500, 105 }, { 525f, 0 } }), 1, palette3) };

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

    /**
     * This returns -1, as do the other layouts whose steps light only distance-1 neighbours.
     */
    @Override
    protected int getExtent() {
        return -1;
    }
}
