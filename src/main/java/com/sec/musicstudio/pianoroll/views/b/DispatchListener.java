/*
 * Touch hooks that a TouchHost routes its intercept and dispatch decisions through.
 */
package com.sec.musicstudio.pianoroll.views.b;

import android.view.MotionEvent;

public interface DispatchListener {
    boolean interceptTouchEvent(MotionEvent event);
    boolean dispatchTouchEvent(MotionEvent event);
}
