/*
 * Handles touches in modes whose usesTransport is true. It consumes down, taps, long presses,
 * long-press scrolls and releases, so these do nothing here. Scroll, double tap, pinch and pinch
 * end return false, so inside a composite they reach the fallback handler.
 */
package com.sec.musicstudio.pianoroll.views.gestures;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;

public class SelectGestureHandler extends BaseGestureHandler {

    public SelectGestureHandler(NotesContainerView notesView) {
        super(notesView);
    }

    @Override
    public boolean onStateChanged(EditMode mode) {
        return mode.usesTransport();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        // Returning false hands panning to a composite's fallback.
        return false;
    }

    @Override
    public boolean onLongPressScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Returning false leaves double taps to the fallback too.
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Returning false leaves pinches to the fallback.
        return false;
    }

    @Override
    public boolean onScaleEnd(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onTouchRelease(MotionEvent event) {
        return true;
    }
}
