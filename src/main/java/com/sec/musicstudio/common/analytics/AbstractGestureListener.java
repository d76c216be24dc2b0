/*
 * Intercepts five gesture callbacks, reports an analytics event for each, then delegates to an
 * overridable handle method. The callbacks are final, so subclasses change behaviour only through
 * the handle methods, which by default fall back to SimpleOnGestureListener, whose defaults do
 * nothing and return false. Each report asks getEventId to turn a fixed gesture code into an event
 * id; the default of -1 leaves naming to getEventName.
 */
package com.sec.musicstudio.common.analytics;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Gesture codes passed to getEventId: 0 single tap up, 1 long press, 2 double tap,
// 3 single tap confirmed, 4 show press
public abstract class AbstractGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final void onShowPress(final MotionEvent event) {
        int eventId = getEventId(4);
        EventData eventData = getEventData(event);
        String eventName = getEventName(event);
        AnalyticsUtil.sendEventById(eventId, eventData, eventName);
        handleShowPress(event);
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent event) {
        int eventId = getEventId(0);
        EventData eventData = getEventData(event);
        String eventName = getEventName(event);
        AnalyticsUtil.sendEventById(eventId, eventData, eventName);
        // The returned boolean tells the GestureDetector whether the event was consumed, so the
        // handle method's result is passed through unchanged.
        return handleSingleTapUp(event);
    }

    @Override
    public final void onLongPress(final MotionEvent event) {
        int eventId = getEventId(1);
        EventData eventData = getEventData(event);
        String eventName = getEventName(event);
        AnalyticsUtil.sendEventById(eventId, eventData, eventName);
        handleLongPress(event);
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent event) {
        int eventId = getEventId(2);
        EventData eventData = getEventData(event);
        String eventName = getEventName(event);
        AnalyticsUtil.sendEventById(eventId, eventData, eventName);
        return handleDoubleTap(event);
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent event) {
        int eventId = getEventId(3);
        EventData eventData = getEventData(event);
        String eventName = getEventName(event);
        AnalyticsUtil.sendEventById(eventId, eventData, eventName);
        // The detector calls this only after ruling out a double tap, so a double tap reports code
        // 2 and never code 3, though its first tap still reports code 0.
        return handleSingleTapConfirmed(event);
    }

    /**
     * Override these handle methods instead of the final callbacks; each default keeps the
     * superclass result.
     */
    public boolean handleSingleTapUp(final MotionEvent event) {
        return super.onSingleTapUp(event);
    }

    public void handleLongPress(final MotionEvent event) {
        super.onLongPress(event);
    }

    public boolean handleDoubleTap(final MotionEvent event) {
        return super.onDoubleTap(event);
    }

    public boolean handleSingleTapConfirmed(final MotionEvent event) {
        return super.onSingleTapConfirmed(event);
    }

    public void handleShowPress(final MotionEvent event) {
        super.onShowPress(event);
    }

    /**
     * Receives the gesture code, not an id; override to map each code to a registered event id.
     */
    protected int getEventId(final int eventId) {
        return -1;
    }

    /**
     * One hook shared by all five gestures, so it cannot tell them apart except through the
     * MotionEvent.
     */
    protected EventData getEventData(final MotionEvent event) {
        return null;
    }

    protected String getEventName(final MotionEvent event) {
        return null;
    }
}
