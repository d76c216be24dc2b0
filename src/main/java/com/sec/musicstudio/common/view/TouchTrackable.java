package com.sec.musicstudio.common.view;

import android.graphics.Rect;

/**
 * Interface to be used with {@link TouchDispatcher}.
 */
public interface TouchTrackable {

    /**
     * Sets whether the receiver is currently tracking, with the type of the
     * touch that caused the change.
     */
    public void setTracking(boolean value, int type);

    /**
     * Returns whether the receiver is being tracked right now.
     */
    public boolean isTracking();
    
    /**
     * Returns the bounding rect of the receiver.
     */
    public void getHitRect(Rect rect);
    
    /**
     * Stores the tracking pointer's id. TouchDispatcher passes -1 when tracking stops and always
     * calls this before setTracking.
     */
    public void setTrackingTouchId(int value);
    
    /**
     * Returns the id of the pointer tracking the receiver, or -1 if none.
     * 
     * @see TouchTrackable#isTracking()
     */
    public int getTrackingTouchId();
}
