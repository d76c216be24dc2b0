/*
 * Passes every touch event to onAction and returns its result, but reports an analytics event
 * keyed by the view id only on ACTION_UP, so each touch sequence ends in at most one event.
 */
package com.sec.musicstudio.common.analytics;

import android.view.MotionEvent;
import android.view.View;

public abstract class AbstractTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // getAction() is compared whole, so ACTION_DOWN, ACTION_MOVE and ACTION_CANCEL are never
        // reported.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (view != null) {
                    final EventData eventData = getEventData(view, event);
                    final String eventName = getEventName(view, event);
                    AnalyticsUtil.sendEventById(view.getId(), eventData, eventName);
                }
                break;
            default:
        }

        return onAction(view, event);
    }

    public abstract boolean onAction(final View view, final MotionEvent event);

    protected EventData getEventData(View view, MotionEvent event) {
        return null;
    }

    protected String getEventName(View view, MotionEvent event) {
        return null;
    }
}
