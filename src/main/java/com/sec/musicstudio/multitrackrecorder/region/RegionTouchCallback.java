/*
 * Receives start, horizontal-delta and end events for a region drag.
 */
package com.sec.musicstudio.multitrackrecorder.region;

public interface RegionTouchCallback {

    public void onTouchStart();

    public void onTouchMove(float dX);

    public void onTouchEnd();
}
