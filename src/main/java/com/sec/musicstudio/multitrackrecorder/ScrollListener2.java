/*
 * Callback receiving the new and previous timeline scroll offsets from ZoomController.
 */
package com.sec.musicstudio.multitrackrecorder;

public abstract interface ScrollListener2 {
    public abstract void onOffsetChanged(float offset, float oldOffset);
}
