/*
 * Translates platform gesture-detector events into GestureCallback calls, each gated by isEnabled,
 * and keeps the flags GestureHandler uses to choose a detector. onLongPress sets longPressing
 * unless a double tap is in progress, onDoubleTap sets doubleTapped, and onGestureRelease clears
 * both. Scroll callbacks are suppressed while a pinch is in progress, and double taps and pinch
 * starts are reported to analytics.
 */
package com.sec.musicstudio.pianoroll.views.b;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.sec.musicstudio.common.analytics.AnalyticsUtil;

class GestureListener implements
		GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

	final GestureHandler owner;
	/**
	 * True from onScaleBegin until onScaleEnd; it blocks onScroll forwarding so a pinch does not
	 * also pan.
	 */
	private boolean scaling;
		
	GestureListener(GestureHandler owner) {
		this.owner = owner;
	}
	
	@Override
    public boolean onDown(MotionEvent event) {
        // Resetting singleTapped on every down keeps an earlier tap from suppressing this
        // gesture's release.
        if (owner.callback.isEnabled()) {
            owner.singleTapped = false;
            owner.callback.onDown(event);
        }
        // Returning true lets GestureHandler report the down as handled, which the platform needs
        // in order to keep delivering the rest of the gesture.
        return true;
    }

    void onGestureRelease(MotionEvent event) {
        if (owner.callback.isEnabled()) {
            owner.longPressing = false;
            owner.doubleTapped = false;
            owner.callback.onTouchRelease(event);
        }
    }

	@Override
	public void onShowPress(MotionEvent event) {
		// Do nothing
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
        if (owner.callback.isEnabled()) {
            owner.singleTapped = true;
            owner.callback.onSingleTap(event);
        }
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		if (!scaling && owner.callback.isEnabled()) {
            if (owner.longPressing)
                owner.callback.onLongPressScroll(event1, event2, distanceX, distanceY);
            else
                owner.callback.onScroll(event1, event2, distanceX, distanceY);
        }
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
        if (!owner.doubleTapped && owner.callback.isEnabled()) {
            owner.longPressing = true;
            owner.callback.onLongPress(event);
        }
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY) {
        if (owner.callback.isEnabled())
            owner.callback.onFling(event1, event2, velocityX, velocityY);
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
        if (owner.callback.isEnabled())
            owner.callback.onSingleTapConfirmed(event);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		owner.doubleTapped = true;  // this stops long press behavior from occurring, if the second tap is held down instead of retouched
        // This analytics event is sent even when the callback is disabled.
        AnalyticsUtil.sendEventWithDetail("1029", null);
        if (owner.callback.isEnabled())
            owner.callback.onDoubleTap(event);
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
        if (owner.callback.isEnabled())
            owner.callback.onScale(detector);
        // Returning true tells ScaleGestureDetector the step was consumed, so the next scale
        // factor is measured from this event.
        return true;
    }

    @Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Both the analytics event and the scaling flag are set before any isEnabled check, so
        // scroll suppression applies even while disabled.
        AnalyticsUtil.sendEventWithDetail("1028", null);
        scaling = true;
        return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
        if (owner.callback.isEnabled())
            owner.callback.onScaleEnd(detector);
		// Cleared after the callback, so scrolling resumes only once the pinch has ended.
		scaling = false;
	}
	
}
