/*
 * Feeds each touch event to gesture detectors that share one GestureListener, and routes
 * mouse-wheel events to the callback. Until a long press is recognised, events go to the tap
 * detector, which also reports double taps. Once longPressing is set, they go to a second detector
 * with long press disabled, so a drag after a long press becomes scroll callbacks. The scale
 * detector sees every event.
 */
package com.sec.musicstudio.pianoroll.views.b;

import android.content.Context;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureHandler {
	GestureCallback callback;
	private GestureListener gestureListener;
	private GestureDetector tapDetector;
	private GestureDetector scrollDetector;
	private ScaleGestureDetector scaleDetector;
	
	boolean longPressing = false;
	boolean doubleTapped = false;
	boolean singleTapped;
	
	public GestureHandler(Context context, GestureCallback callback) {
        this.callback = callback;

        gestureListener = new GestureListener(this);
        tapDetector = new GestureDetector(context, gestureListener);
        scrollDetector = new GestureDetector(context, gestureListener);
        scrollDetector.setIsLongpressEnabled(false);
        scaleDetector = new ScaleGestureDetector(context, gestureListener);
        scaleDetector.setQuickScaleEnabled(false);
        tapDetector.setOnDoubleTapListener(gestureListener);
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;

		if (tapDetector != null) {
			if (!longPressing)
				handled = tapDetector.onTouchEvent(event);
			else
				handled = scrollDetector.onTouchEvent(event);   // long-press detection is disabled on this detector

			// singleTapped is set by onSingleTapUp, so a plain tap produces no release callback
			// here, and longPressing and doubleTapped stay set until the next release that is not
			// a tap.
			if (event.getActionMasked() == MotionEvent.ACTION_UP && !singleTapped)
				gestureListener.onGestureRelease(event);
		}
		if (scaleDetector != null)
			handled |= scaleDetector.onTouchEvent(event);
		
		return handled;
	}

	public boolean onGenericMotionEvent(final MotionEvent event) {
		if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
        	int action = event.getAction();
        	
        	switch (action) {
                case MotionEvent.ACTION_SCROLL:
                	if ((event.getMetaState() & KeyEvent.META_CTRL_ON) != 0)
                		return callback.onWheelZoom(event);
                	else
                		return callback.onWheelScroll(event);
        	}
        }
        return false;
	}
}
