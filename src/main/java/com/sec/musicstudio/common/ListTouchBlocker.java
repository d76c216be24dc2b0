/*
 * Touch listener that consumes every event by returning true, so the list ignores touches while it
 * is installed.
 */
package com.sec.musicstudio.common;

import android.view.MotionEvent;
import android.view.View;

class ListTouchBlocker implements View.OnTouchListener {
    final ListSwipeAnimator owner;

    ListTouchBlocker(ListSwipeAnimator owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
