package com.sec.musicstudio.instrument.looper;

//listener for pattern events
interface PatternEventListener {
    /**
     * Receives the key index and sample list position along with kit and category names.
     */
    void onPatternEvent(int axis, int keyidx, int samplolist_position, String kit, String category);

    void onPatternReset();
}
