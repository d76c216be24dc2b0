/*
 * Passes each touch on a navigation arrow to the host. A false result still lets the arrow's click
 * listener run.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.view.MotionEvent;
import android.view.View;

class NaviTouchListener implements View.OnTouchListener {
    final BaseKeyboardFragment outer;

    NaviTouchListener(BaseKeyboardFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent evt) {
        return outer.controller.handleTouch(v, evt);
    }
}
