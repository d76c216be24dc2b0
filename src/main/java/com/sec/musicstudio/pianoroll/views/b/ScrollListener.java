/*
 * Receives scroll amounts from the edge scroller and pinch steps from the span scale listener.
 */
package com.sec.musicstudio.pianoroll.views.b;

import android.view.ScaleGestureDetector;

public interface ScrollListener {
    void onScroll(float velocity);
    void onScale(ScaleGestureDetector nativeDetector);
}
