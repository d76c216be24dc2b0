/*
 * Passes each touch on the view it is set on, susButton in the fragment, to the host's handleTouch
 * and returns the result unchanged.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractTouchListener;

class BoardTouchListener extends AbstractTouchListener {
    final BaseKeyboardFragment outer;

    BoardTouchListener(BaseKeyboardFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public boolean onAction(View v, MotionEvent evt) {
        return outer.controller.handleTouch(v, evt);
    }
}
