package com.sec.musicstudio.instrument.looper.challenge;

/**
 * Told when the level animation of FinalUserInfoLayout has finished.
 */
public interface OnFinishListener {
    void onFinish();
}
