/*
 * Receives the gestures that GestureHandler and GestureListener recognise: taps, scrolls, long
 * presses, flings, pinch scaling, release at the end of a touch, and mouse-wheel scroll and zoom.
 * The listener checks isEnabled before forwarding most gestures and ignores what the touch methods
 * return. The wheel methods' results are returned from onGenericMotionEvent.
 */
package com.sec.musicstudio.pianoroll.views.b;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.sec.musicstudio.pianoroll.model.EditMode;

public interface GestureCallback {
    boolean isEnabled();

    boolean onDown(MotionEvent event);
    boolean onSingleTap(MotionEvent event);
    boolean onLongPressScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY);
    boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY);
    boolean onLongPress(MotionEvent event);
    boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY);
    boolean onSingleTapConfirmed(MotionEvent event);
    boolean onDoubleTap(MotionEvent event);
    boolean onTouchRelease(MotionEvent event);
    boolean onScale(ScaleGestureDetector detector);
    boolean onScaleEnd(ScaleGestureDetector detector);

    boolean onStateChanged(EditMode editMode);

    boolean onWheelScroll(MotionEvent event);
    boolean onWheelZoom(final MotionEvent event);
}
