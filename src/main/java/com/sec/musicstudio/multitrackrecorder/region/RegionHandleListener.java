package com.sec.musicstudio.multitrackrecorder.region;

/**
 * Callbacks for the phases of one handle gesture: start, move, scroll, cancel, end and reset.
 */
public interface RegionHandleListener
{
    abstract public void onHandleStart();

    abstract public void onHandleEnd();

    abstract public void onHandleMoved(float distanceX);

    abstract public void onHandleCancel();

    abstract public void onHandleScrolled(float distance);

    abstract public void onHandleReset();
}
