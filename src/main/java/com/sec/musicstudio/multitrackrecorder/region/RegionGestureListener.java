package com.sec.musicstudio.multitrackrecorder.region;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps on a region: a single tap toggles its selection (message 1 of RegionHandler), a double tap
 * opens it in the piano roll through beginDrag (message 2).
 */
class RegionGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final RegionView view;

    RegionGestureListener(RegionView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        view.handler.sendEmptyMessage(1);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return view.beginDrag(e.getX(), e.getY());
    }
}
