/*
 * Swallows every touch on the view it is attached to: onTouch returns true without acting, so
 * nothing beneath receives it.
 */
package com.sec.musicstudio.common;

import android.view.MotionEvent;
import android.view.View;

class BlockTouchListener implements View.OnTouchListener {
    final RecordingEngine engine;

    BlockTouchListener(RecordingEngine recordingEngine) {
        engine = recordingEngine;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
