/*
 * Supplies its base layout with seven sprite steps that make a plus shape growing outward, one
 * ring per step, each non-zero in its own window. Step n places four points at distance n along
 * the two axes and carries two tables whose pairs stay at 0 up to 31.25·n, hold a level until
 * 31.25·(n+1), then return to 0; the first table's level is 255 and the second's is 105. The
 * windows sit back to back from 31.25 to 250, so only one step is non-zero at any point.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

public class LooperTrackEnvelope extends AbstractLayout implements ColorPalettes {
    /**
     * Step n, counted from 1, spans 31.25·n to 31.25·(n+1); for example, step 3 spans 93.75 to
     * 125. All seven steps share the same trailing arguments, 1 and palette1.
     */
    private final NoteSprite[] handlerStages = new NoteSprite[] {
            new NoteSprite(new int[][] {{1,0}, {-1,0}, {0,1}, {0,-1}},
                    new TimeTable(new float[][]{{0, 0f},{31.25f, 0f},{31.25f, 255f},{62.5f, 255f},{62.5f, 0f}}),
                    new TimeTable(new float[][]{{0, 0f},{31.25f, 0f},{31.25f, 105f},{62.5f, 105f},{62.5f, 0f}}), 1, palette1),

            new NoteSprite(new int[][] {{2,0}, {-2,0}, {0,2}, {0,-2}},
                    new TimeTable(new float[][]{{0, 0f},{62.5f, 0f},{62.5f, 255f},{93.75f, 255f},{93.75f, 0f}}),
                    new TimeTable(new float[][]{{0, 0f},{62.5f, 0f},{62.5f, 105f},{93.75f, 105f},{93.75f, 0f}}), 1, palette1),

            new NoteSprite(new int[][] {{3,0}, {-3,0}, {0,3}, {0,-3}},
                    new TimeTable(new float[][]{{0, 0f},{93.75f, 0f},{93.75f, 255f},{125f, 255f},{125f, 0f}}),
                    new TimeTable(new float[][]{{0, 0f},{93.75f, 0f},{93.75f, 105f},{125f, 105f},{125f, 0f}}), 1, palette1),

            new NoteSprite(new int[][] {{4,0}, {-4,0}, {0,4}, {0,-4}},
                    new TimeTable(new float[][]{{0, 0f},{125f, 0f},{125f, 255f},{156.25f, 255f},{156.25f, 0f}}),
                    new TimeTable(new float[][]{{0, 0f},{125f, 0f},{125f, 105f},{156.25f, 105f},{156.25f, 0f}}), 1, palette1),

            new NoteSprite(new int[][] {{5,0}, {-5,0}, {0,5}, {0,-5}},
                    new TimeTable(new float[][]{{0, 0f},{156.25f, 0f},{156.25f, 255f},{187.5f, 255f},{187.5f, 0f}}),
                    new TimeTable(new float[][]{{0, 0f},{156.25f, 0f},{156.25f, 105f},{187.5f, 105f},{187.5f, 0f}}), 1, palette1),

            new NoteSprite(new int[][] {{6,0}, {-6,0}, {0,6}, {0,-6}},
                    new TimeTable(new float[][]{{0, 0f},{187.5f, 0f},{187.5f, 255f},{218.75f, 255f},{218.75f, 0f}}),
                    new TimeTable(new float[][]{{0, 0f},{187.5f, 0f},{187.5f, 105f},{218.75f, 105f},{218.75f, 0f}}), 1, palette1),

            new NoteSprite(new int[][] {{7,0}, {-7,0}, {0,7}, {0,-7}},
                    new TimeTable(new float[][]{{0, 0f},{218.75f, 0f},{218.75f, 255f},{250, 255f},{250, 0f}}),
                    new TimeTable(new float[][]{{0, 0f},{218.75f, 0f},{218.75f, 105f},{250, 105f},{250, 0f}}), 1, palette1)
    };

    /**
     * Returns the same array on every call, so changes made through it persist.
     */
    @Override
    protected NoteSprite[] getSteps() {
        return handlerStages;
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
     * Fixed at 220 whatever the steps hold, while wrapping is off on both axes and all steps form
     * a single group.
     */
    @Override
    protected int getExtent() {
        return 220;
    }

}
