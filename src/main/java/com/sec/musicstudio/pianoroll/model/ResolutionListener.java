package com.sec.musicstudio.pianoroll.model;

/**
 * Provides updates to piano roll resolution changes
 */
public interface ResolutionListener {
    /**
     * Called only when the value actually changes, with both the old and new values.
     */
    public void onResolutionChanged(int prevResolution, int resolution);
}
