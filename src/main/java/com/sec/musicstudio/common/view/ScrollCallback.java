/*
 * Scrolling hooks a view exposes: jump to a time, report the position, toggle auto-scroll with a
 * zoom listener, stage a prepared position, and reach the hosting sheet activity.
 */
package com.sec.musicstudio.common.view;

import com.sec.musicstudio.common.BaseSheetActivity;
import com.sec.musicstudio.multitrackrecorder.ZoomChangeListener;

/**
 * Callback for providing scrolling function for views.
 */

public interface ScrollCallback {
    public void scrollToTime(long time);
    public float getScrollPosition();
    public void setAutoScroll(boolean enable , ZoomChangeListener zoomListener);
    public BaseSheetActivity getActionbarActivity();
    public void setPrepareScrollPosition(float prepareposition);

}
