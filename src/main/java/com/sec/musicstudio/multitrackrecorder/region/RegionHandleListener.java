package com.sec.musicstudio.multitrackrecorder.region;

/**
 * Callbacks for the two handles of a selected region: pressed, moved and released, for the start
 * handle and for the end handle.
 */
public interface RegionHandleListener
{
    abstract public void onStartHandlePressed();

    abstract public void onStartHandleReleased();

    abstract public void onStartHandleMoved(float distanceX);

    abstract public void onEndHandlePressed();

    abstract public void onEndHandleMoved(float distance);

    abstract public void onEndHandleReleased();
}
