package com.sec.musicstudio.instrument.looper;

//listener for pattern events
interface PatternEventListener {
    /**
     * Receives a slot's load result and loading mode along with its error message and the package
     * that is not installed.
     */
    void onPatternEvent(int result, int loadingMode, int slotId, String errMsg, String notInstalledPkg);

    void onPatternReset();
}
