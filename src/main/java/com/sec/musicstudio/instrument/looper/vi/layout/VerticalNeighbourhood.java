/*
 * Supplies AbstractLayout with the same rectangle of offsets as HorizontalNeighbourhood, with the
 * first offset from -7 to 7 and the second from -3 to 3. Here they are grouped into 8 steps by the
 * magnitude of the second offset and the sign of the first. Start times grow with the distance of
 * the second offset from 0, so the steps fire outward along the second axis, with each level
 * arriving as a pair of steps using palette5 and palette1. The initializer fills the array per
 * instance, getSteps returns it, and the other overrides are constants.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

/**
 * Each level has a step of 8 offsets and a step of 7 for second offset 0, then 16 and 14 for each
 * of ±1, ±2 and ±3. The non-negative side spans first offsets 0 to 7 and the negative side spans
 * -1 to -7. That gives 8 + 7 + 3 × (16 + 14) = 105 offsets, none repeated, and the whole sweep
 * ends at 875.
 */
public class VerticalNeighbourhood extends AbstractLayout implements ColorPalettes {

    /**
     * Every row is split into two steps by the sign of the first offset. Offsets of 0 and above go
     * first with palette5, and negative offsets follow with palette1.
     */
    private final NoteSprite[] steps;

    {
    	
    	// The start time is 125 per unit of distance of the second offset from 0: 0 for second
    	// offset 0, 125 for ±1, 250 for ±2 and 375 for ±3. Each start is followed by 400 at the
    	// peak and 100 falling back to 0, so ±3 ends at 375 + 400 + 100 = 875. Both steps of one
    	// level share identical tables, with peaks 255 and 105, and the final int argument is 1
    	// throughout. Positive and negative second offsets share one step: the palette5 steps list
    	// -y before +y, and the palette1 steps list +y before -y.
    	steps = new NoteSprite[] {
                new NoteSprite(
                        new int[][]{
                                {0, 0},     // Self
                                {1, 0},
                                {2, 0},
                                {3, 0},
                                {4, 0},
                                {5, 0},
                                {6, 0},
                                {7, 0}},
                        new TimeTable(new float[][]{
                                { 0.0f, 0.0f}, { 0.0f, 0.0f}, { 0.0f,             255.0f},
                                {400.0f,   255.0f},  {500.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                { 0.0f, 0.0f}, { 0.0f, 0.0f}, { 0.0f,             105.0f},
                                {400.0f,   105.0f},  {500.0f, 0.0f}}),
                        1,
                        palette5),
                new NoteSprite(
                        new int[][]{
                                {-1, 0},
                                {-2, 0},
                                {-3, 0},
                                {-4, 0},
                                {-5, 0},
                                {-6, 0},
                                {-7, 0}},
                        new TimeTable(new float[][]{
                                { 0.0f, 0.0f}, { 0.0f, 0.0f}, { 0.0f,             255.0f},
                                {400.0f,   255.0f},  {500.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                { 0.0f, 0.0f}, { 0.0f, 0.0f}, { 0.0f,             105.0f},
                                {400.0f,   105.0f},  {500.0f, 0.0f}}),
                        1,
                        palette1),
                new NoteSprite(
                        new int[][]{
                                {0, -1},
                                {1, -1},
                                {2, -1},
                                {3, -1},
                                {4, -1},
                                {5, -1},
                                {6, -1},
                                {7, -1},
                                {0, 1},
                                {1, 1},
                                {2, 1},
                                {3, 1},
                                {4, 1},
                                {5, 1},
                                {6, 1},
                                {7, 1}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {125.0f, 0.0f}, {125.0f,            255.0f},
                                {525.0f,   255.0f}, {625.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {125.0f, 0.0f}, {125.0f,            105.0f},
                                {525.0f,   105.0f}, {625.0f, 0.0f}}),
                        1,
                        palette5),
                new NoteSprite(
                        new int[][]{
                                {-1, 1},
                                {-2, 1},
                                {-3, 1},
                                {-4, 1},
                                {-5, 1},
                                {-6, 1},
                                {-7, 1},
                                {-1, -1},
                                {-2, -1},
                                {-3, -1},
                                {-4, -1},
                                {-5, -1},
                                {-6, -1},
                                {-7, -1}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {125.0f, 0.0f}, {125.0f,            255.0f},
                                {525.0f,   255.0f}, {625.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {125.0f, 0.0f}, {125.0f,            105.0f},
                                {525.0f,   105.0f}, {625.0f, 0.0f}}),
                        1,
                        palette1),
                new NoteSprite(
                        new int[][]{
                                {0, -2},
                                {1, -2},
                                {2, -2},
                                {3, -2},
                                {4, -2},
                                {5, -2},
                                {6, -2},
                                {7, -2},
                                {0, 2},
                                {1, 2},
                                {2, 2},
                                {3, 2},
                                {4, 2},
                                {5, 2},
                                {6, 2},
                                {7, 2}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {250.0f, 0.0f}, {250.0f,            255.0f},
                                {650.0f,   255.0f}, {750.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {250.0f, 0.0f}, {250.0f,            105.0f},
                                {650.0f,   105.0f}, {750.0f, 0.0f}}),
                        1,
                        palette5),
                new NoteSprite(
                        new int[][]{
                                {-1, 2},
                                {-2, 2},
                                {-3, 2},
                                {-4, 2},
                                {-5, 2},
                                {-6, 2},
                                {-7, 2},
                                {-1, -2},
                                {-2, -2},
                                {-3, -2},
                                {-4, -2},
                                {-5, -2},
                                {-6, -2},
                                {-7, -2}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {250.0f, 0.0f}, {250.0f,            255.0f},
                                {650.0f,   255.0f}, {750.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {250.0f, 0.0f}, {250.0f,            105.0f},
                                {650.0f,   105.0f}, {750.0f, 0.0f}}),
                        1,
                        palette1),
                new NoteSprite(
                        new int[][]{
                                {0, -3},
                                {1, -3},
                                {2, -3},
                                {3, -3},
                                {4, -3},
                                {5, -3},
                                {6, -3},
                                {7, -3},
                                {0, 3},
                                {1, 3},
                                {2, 3},
                                {3, 3},
                                {4, 3},
                                {5, 3},
                                {6, 3},
                                {7, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {375.0f, 0.0f}, {375.0f,            255.0f},
                                {775.0f,   255.0f}, {875.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {375.0f, 0.0f}, {375.0f,            105.0f},
                                {775.0f,   105.0f}, {875.0f, 0.0f}}),
                        1,
                        palette5),
                new NoteSprite(
                        new int[][]{
                                {-1, 3},
                                {-2, 3},
                                {-3, 3},
                                {-4, 3},
                                {-5, 3},
                                {-6, 3},
                                {-7, 3},
                                {-1, -3},
                                {-2, -3},
                                {-3, -3},
                                {-4, -3},
                                {-5, -3},
                                {-6, -3},
                                {-7, -3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {375.0f, 0.0f}, {375.0f,            255.0f},
                                {775.0f,   255.0f}, {875.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {375.0f, 0.0f}, {375.0f,            105.0f},
                                {775.0f,   105.0f}, {875.0f, 0.0f}}),
                        1,
                        palette1)
        };
    }

    /**
     * Returns the field, not a copy, so every caller shares this instance's array and its 8
     * sprites across calls. The initializer runs only after the AbstractLayout constructor
     * finishes, so a call from inside that constructor sees null.
     */
    @Override
    protected NoteSprite[] getSteps() {
        return steps;
    }

    /**
     * Constant false that holds no state, so it is the same for every instance, even during the
     * AbstractLayout constructor. First offsets reaching ±7 do not affect it.
     */
    @Override
    protected boolean isHorizontalWrap() {
        return false;
    }

    /**
     * Constant false. The second offsets spanning -3 to 3, which drive the timing in this class,
     * play no part in this answer.
     */
    @Override
    protected boolean isVerticalWrap() {
        return false;
    }

    /**
     * Returns 0 on every call. It matches neither the 8 steps nor the 4 levels they form, since
     * nothing here derives it from the array.
     */
    @Override
    protected int getGroupCount() {
        return 0;
    }

    /**
     * Returns -1 on every call, the same as HorizontalNeighbourhood. It is not computed from the
     * offsets, whose largest magnitude here is 7.
     */
    @Override
    protected int getExtent() {
        return -1;
    }

}
