package com.sec.musicstudio.instrument.looper;

/**
 * Callback between section dividers and the view that shows them.
 */
public interface SectionDividerCallback {
    /**
     * Requests the view to make a section divider visible on screen.
     * 
     * @param divider Divider to attach.
     */
    void attachDividerView(PreviewSectionDividerView divider);

    /**
     * Converts a time value to an X coordinate in the preview grid.
     * 
     * @param timeInSeconds Time to convert.
     * @return X coordinate.
     */
    float timeToX(float timeInSeconds);

    /**
     * Converts an X coordinate in the preview grid to a time value.
     * 
     * @param x X coordinate to convert.
     * @return Time value.
     */
    float xToTime(float x);
}
