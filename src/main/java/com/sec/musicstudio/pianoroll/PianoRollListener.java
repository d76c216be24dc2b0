package com.sec.musicstudio.pianoroll;

/**
 * Callbacks run synchronously inside the PianoRollController setters, after the new value is
 * stored.
 */
public interface PianoRollListener {

    /**
     * called when the scroll position changes
     */
    void onScrollPositionChanged(int scrollX, int scrollY);

    /**
     * called when ZoomX Changed
     */
    void onZoomXChanged(float currentZoomX, float prevZoomX);

    /**
     * called when ZoomY Changed
     */
    void onZoomYChanged(float currentZoomY, float prevZoomY);

}
