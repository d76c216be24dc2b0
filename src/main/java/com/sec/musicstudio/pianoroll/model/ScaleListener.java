package com.sec.musicstudio.pianoroll.model;

/**
 * Provides updates to piano roll y-scale changes
 */
public interface ScaleListener {
    /**
     * Called only when a different scale object replaces the current one.
     */
    public void onScaleChanged(LaneList prevScale, LaneList scale);
}
