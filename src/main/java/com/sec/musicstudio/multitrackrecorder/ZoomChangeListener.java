package com.sec.musicstudio.multitrackrecorder;

public interface ZoomChangeListener {
    /**
     * Receives the new scale together with a pivot position.
     */
    void onScaleChanged(float scale, float pivot);
}
