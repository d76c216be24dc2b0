/*
 * Reports an analytics event keyed by the bar's view id when the user stops dragging a
 * DragProgressBar, then calls onAction. Subclasses override getEventData for detail or
 * getEventName for a fallback name.
 */
package com.sec.musicstudio.common.analytics;

import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;

public abstract class AbstractDragProgressListener implements OnDragProgressChangeListener {

    @Override
    public final void onDragStop(final DragProgressBar dragBar) {
        if (dragBar != null) {
            final EventData eventData = getEventData(dragBar);
            final String eventName = getEventName(dragBar);
            AnalyticsUtil.sendEventById(dragBar.getId(), eventData, eventName);
        }

        // Reached even for a null bar.
        onAction(dragBar);
    }

    public abstract void onAction(final DragProgressBar seekBar);

    protected EventData getEventData(DragProgressBar seekBar) {
        return null;
    }

    protected String getEventName(DragProgressBar seekBar) {
        return null;
    }
}
