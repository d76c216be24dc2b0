/*
 * Lights the four diagonal neighbours one after another, each step starting 125 units after the
 * last: (-1, -1) at 0, (1, -1) at 125, (-1, 1) at 250 and (1, 1) at 375. Each holds for 500 units
 * and falls to zero 50 later, so the last is zero at 925 and all four are lit together from 375 to
 * 500. Styles run palette7, palette8, palette1, palette2.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

public class DiagonalNeighbours extends AbstractLayout implements ColorPalettes {

    // Each step: the cell offsets it lights and its two time/value envelopes.
    private final NoteSprite[] regions = {
    new NoteSprite(new int[][] {
    { -1, -1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 0, 255 }, { 500, 255 }, { 550f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 0, 0 }, { 0, 105 }, { 500, 105 }, { 550f, 0 } }), 1, palette7),
    new NoteSprite(new int[][] {
    { 1, -1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 125, 0 }, { 125, 255 }, { 625, 255 }, { 675f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 125, 0 }, { 125, 105 }, { 625, 105 }, { 675f, 0 } }), 1, palette8),
    new NoteSprite(new int[][] {
    { -1, 1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 250, 0 }, { 250, 255 }, { 750, 255 }, { 800f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 250, 0 }, { 250, 105 }, { 750, 105 }, { 800f, 0 } }), 1, palette1),
    new NoteSprite(new int[][] {
    { 1, 1 } }, new TimeTable(new float[][] {
    { 0, 0 }, { 375, 0 }, { 375, 255 }, { 875, 255 }, { 925f, 0 } }), new TimeTable(new float[][] {
    { 0, 0 }, { 375, 0 }, { 375, 105 }, { 875, 105 }, { 925f, 0 } }), 1, palette2) };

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
        // Returns 1, the same as DiagonalEdgeNeighbours, which lights these four cells at once.
        return 1;
    }

    @Override
    protected int getExtent() {
        return -1;
    }
}
