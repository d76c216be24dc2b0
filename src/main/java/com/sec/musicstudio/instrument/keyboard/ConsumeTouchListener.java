/*
 * Returns true for every touch, so the panel background it is set on swallows presses instead of
 * passing them on.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final BaseKeyboardFragment outer;

    ConsumeTouchListener(BaseKeyboardFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent evt) {
        return true;
    }
}
