/*
 * Supplies AbstractLayout with a fixed neighbourhood of grid offsets, with the first offset from
 * -7 to 7 and the second from -3 to 3. The offsets are split into 15 steps, and each step holds
 * the 7 offsets that share one first offset. Each step has a pair of level tables and a palette.
 * The tables switch on later the further a step's first offset is from 0, so the steps fire in a
 * sweep outward along the first axis, in both directions at once. The initializer fills the array
 * once per instance, getSteps hands it out unchanged, and the other four overrides return
 * constants that depend on no state.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

/**
 * Together the 15 steps cover 15 × 7 = 105 offsets, and no offset is listed twice.
 * VerticalNeighbourhood covers the same rectangle with 8 steps, so the two classes differ only in
 * how those offsets are grouped and timed. The latest pair, at ±7, starts at 437.5, holds its peak
 * until 837.5 and is back to 0 at 937.5. That makes 937.5 the longest time any table in this class
 * spans.
 */
public class HorizontalNeighbourhood extends AbstractLayout implements ColorPalettes {

    /**
     * Index 0 holds first offset 0, then +k sits at index 2k - 1 and -k at index 2k, for k from 1
     * to 7. For example, index 5 holds +3, index 6 holds -3 and index 14 holds -7. In the centre
     * step the second offsets alternate 0, -1, 1, -2, 2, -3, 3, while every other step lists 0,
     * then -1 to -3, then 1 to 3. The final int argument is 1 for all 15 sprites. A further pair
     * at ±8 on the same pattern would start at 8 × 62.5 = 500 and return to 0 at 1000.
     */
    private final NoteSprite[] steps;

    {

    	// Built in an instance initializer rather than statically, so every instance gets its own
    	// array and its own sprites. A step's two tables have the same shape and differ only in
    	// peak, 255 against 105. The level is 0 until the start time, where two points share one
    	// time value and the level switches to the peak. It holds for 400, then falls to 0 over
    	// the next 100. The start time is 62.5 per unit of first offset away from the centre. For
    	// the ±3 steps that gives 3 x 62.5 = 187.5, held to 587.5, back to 0 at 687.5. The centre
    	// step keeps the same five-point layout with all of its switch points at time 0. Colours
    	// mirror around palette5: the step at +k uses COLOR_((4 + k) mod 8) and the one at -k uses
    	// COLOR_((4 - k) mod 8). For example, +5 gives palette2 and -5 gives palette8, while ±4 both
    	// land on palette1.
    	steps = new NoteSprite[] {
                new NoteSprite(
                        /* coordinate */
                        new int[][]{
                            {0, 0},     // Self
                            {0, -1},
                            {0, 1},
                            {0, -2},
                            {0, 2},
                            {0, -3},
                            {0, 3}},
                        new TimeTable(new float[][]{
                                { 0.0f, 0.0f}, { 0.0f, 0.0f}, { 0.0f,             255.0f},
                                {400.0f,   255.0f},  {500.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                { 0.0f, 0.0f}, { 0.0f, 0.0f}, { 0.0f,             105.0f},
                                {400.0f,   105.0f},  {500.0f, 0.0f}}),
                        1,
                        palette5),
                new NoteSprite(
                        new int[][]{{1, 0},
                                {1, -1},
                                {1, -2},
                                {1, -3},
                                {1, 1},
                                {1, 2},
                                {1, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, { 62.5f, 0.0f}, { 62.5f,            255.0f},
                                {462.5f,   255.0f}, {562.5f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, { 62.5f, 0.0f}, { 62.5f,            105.0f},
                                {462.5f,   105.0f}, {562.5f, 0.0f}}),
                        1,
                        palette6),
                new NoteSprite(
                        new int[][]{{-1, 0},
                                {-1, -1},
                                {-1, -2},
                                {-1, -3},
                                {-1, 1},
                                {-1, 2},
                                {-1, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, { 62.5f, 0.0f}, { 62.5f,            255.0f},
                                {462.5f,   255.0f}, {562.5f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, { 62.5f, 0.0f}, { 62.5f,            105.0f},
                                {462.5f,   105.0f}, {562.5f, 0.0f}}),
                        1,
                        palette4),
                new NoteSprite(
                        new int[][]{
                                {2, 0},
                                {2, -1},
                                {2, -2},
                                {2, -3},
                                {2, 1},
                                {2, 2},
                                {2, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {125.0f, 0.0f}, {125.0f,            255.0f},
                                {525.0f,   255.0f}, {625.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {125.0f, 0.0f}, {125.0f,            105.0f},
                                {525.0f,   105.0f}, {625.0f, 0.0f}}),
                        1,
                        palette7),
                new NoteSprite(
                        new int[][]{
                                {-2, 0},
                                {-2, -1},
                                {-2, -2},
                                {-2, -3},
                                {-2, 1},
                                {-2, 2},
                                {-2, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {125.0f, 0.0f}, {125.0f,            255.0f},
                                {525.0f,   255.0f}, {625.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {125.0f, 0.0f}, {125.0f,            105.0f},
                                {525.0f,   105.0f}, {625.0f, 0.0f}}),
                        1,
                        palette3),
                new NoteSprite(
                        new int[][]{
                                {3, 0},
                                {3, -1},
                                {3, -2},
                                {3, -3},
                                {3, 1},
                                {3, 2},
                                {3, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {187.5f, 0.0f}, {187.5f,            255.0f},
                                {587.5f,   255.0f}, {687.5f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {187.5f, 0.0f}, {187.5f,            105.0f},
                                {587.5f,   105.0f}, {687.5f, 0.0f}}),
                        1,
                        palette8),
                new NoteSprite(
                        new int[][]{{-3, 0}, {-3, -1}, {-3, -2}, {-3, -3}, {-3, 1}, {-3, 2}, {-3, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {187.5f, 0.0f}, {187.5f,            255.0f},
                                {587.5f,   255.0f}, {687.5f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {187.5f, 0.0f}, {187.5f,            105.0f},
                                {587.5f,   105.0f}, {687.5f, 0.0f}}),
                        1,
                        palette2),
                new NoteSprite(
                        new int[][]{{4, 0}, {4, -1}, {4, -2}, {4, -3}, {4, 1}, {4, 2}, {4, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {250.0f, 0.0f}, {250.0f,            255.0f},
                                {650.0f,   255.0f}, {750.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {250.0f, 0.0f}, {250.0f,            105.0f},
                                {650.0f,   105.0f}, {750.0f, 0.0f}}),
                        1,
                        palette1),
                new NoteSprite(
                        new int[][]{{-4, 0}, {-4, -1}, {-4, -2}, {-4, -3}, {-4, 1}, {-4, 2}, {-4, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {250.0f, 0.0f}, {250.0f,            255.0f},
                                {650.0f,   255.0f}, {750.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {250.0f, 0.0f}, {250.0f,            105.0f},
                                {650.0f,   105.0f}, {750.0f, 0.0f}}),
                        1,
                        palette1),
                new NoteSprite(
                        new int[][]{{5, 0}, {5, -1}, {5, -2}, {5, -3}, {5, 1}, {5, 2}, {5, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {312.5f, 0.0f}, {312.5f,            255.0f},
                                {712.5f,   255.0f}, {812.5f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {312.5f, 0.0f}, {312.5f,            105.0f},
                                {712.5f,   105.0f}, {812.5f, 0.0f}}),
                        1,
                        palette2),
                new NoteSprite(
                        new int[][]{{-5, 0}, {-5, -1}, {-5, -2}, {-5, -3}, {-5, 1}, {-5, 2}, {-5, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {312.5f, 0.0f}, {312.5f,            255.0f},
                                {712.5f,   255.0f}, {812.5f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {312.5f, 0.0f}, {312.5f,            105.0f},
                                {712.5f,   105.0f}, {812.5f, 0.0f}}),
                        1,
                        palette8),
                new NoteSprite(
                        new int[][]{{6, 0}, {6, -1}, {6, -2}, {6, -3}, {6, 1}, {6, 2}, {6, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {375.0f, 0.0f}, {375.0f,            255.0f},
                                {775.0f,   255.0f}, {875.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {375.0f, 0.0f}, {375.0f,            105.0f},
                                {775.0f,   105.0f}, {875.0f, 0.0f}}),
                        1,
                        palette3),
                new NoteSprite(
                        new int[][]{{-6, 0}, {-6, -1}, {-6, -2}, {-6, -3}, {-6, 1}, {-6, 2}, {-6, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {375.0f, 0.0f}, {375.0f,            255.0f},
                                {775.0f,   255.0f}, {875.0f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {375.0f, 0.0f}, {375.0f,            105.0f},
                                {775.0f,   105.0f}, {875.0f, 0.0f}}),
                        1,
                        palette7),
                new NoteSprite(
                        new int[][]{{7, 0}, {7, -1}, {7, -2}, {7, -3}, {7, 1}, {7, 2}, {7, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {437.5f, 0.0f}, {437.5f,            255.0f},
                                {837.5f,   255.0f}, {937.5f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {437.5f, 0.0f}, {437.5f,            105.0f},
                                {837.5f,   105.0f}, {937.5f, 0.0f}}),
                        1,
                        palette4),
                new NoteSprite(
                        new int[][]{{-7, 0}, {-7, -1}, {-7, -2}, {-7, -3}, {-7, 1}, {-7, 2}, {-7, 3}},
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {437.5f, 0.0f}, {437.5f,            255.0f},
                                {837.5f,   255.0f}, {937.5f, 0.0f}}),
                        new TimeTable(new float[][]{
                                {  0.0f,   0.0f}, {437.5f, 0.0f}, {437.5f,            105.0f},
                                {837.5f,   105.0f}, {937.5f, 0.0f}}),
                        1,
                        palette6)
        };
    }
    
    /**
     * Returns the field itself rather than a copy, so repeated calls on one instance give the same
     * array and the same sprites. Any change a caller makes to an element is seen by later calls
     * on that instance. The field is assigned by an instance initializer, which Java runs only
     * after the AbstractLayout constructor returns, so a call made from inside that constructor
     * would get null.
     */
    @Override
    protected NoteSprite[] getSteps() {
        // The length of 15 is fixed at construction. Because the field is final, the reference
        // cannot be replaced by a different table later; only its elements can be altered.
        return steps;
    }

    /**
     * Fixed at false and read from no field, so unlike getSteps it gives the same answer even if
     * called from the AbstractLayout constructor before the steps exist. The answer is not derived
     * from the offsets, which reach ±7 on the first axis, and editing the table leaves it
     * unchanged.
     */
    @Override
    protected boolean isHorizontalWrap() {
        return false;
    }

    /**
     * Also a constant false that holds no state, so it is the same for every instance and at any
     * point during construction. The second offsets in the table span only -3 to 3, and changing
     * them does not change this result.
     */
    @Override
    protected boolean isVerticalWrap() {
        return false;
    }

    /**
     * Returns 0 on every call. Nothing here derives it from the 15 steps or their contents, so
     * adding or removing steps does not alter it.
     */
    @Override
    protected int getGroupCount() {
        return 0;
    }

    /**
     * Returns -1 on every call. This negative value is not computed from the table, whose largest
     * offset magnitude is 7, and it stays the same whatever the steps contain.
     */
    @Override
    protected int getExtent() {
        return -1;
    }

}
