package com.sec.musicstudio.multitrackrecorder;

public interface ZoomChangeListener {
    /**
     * Receives a drag or scroll delta, x first and then y.
     */
    void onScrolledBy(float dX, float dY);
}
