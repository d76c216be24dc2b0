/*
 * Callbacks that ZoomController sends on scale changes, refreshes and scale commits.
 */
package com.sec.musicstudio.multitrackrecorder;

public abstract interface ZoomListener {
    public abstract void onScaleChanged(float scale);

    public abstract void onRefresh();

    public abstract void onScaleCommitted();
}
