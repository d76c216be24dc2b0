/*
 * Shows the high-band EQ value while the knob is pressed or dragged, and asks the fragment to hide
 * it after release or cancel. It returns false, so the knob still handles the touch itself.
 */
package com.sec.musicstudio.mixer.amp;

import android.view.MotionEvent;
import android.view.View;

class HighKnobTouchListener implements View.OnTouchListener {
    final AmpFragment fragment;

    HighKnobTouchListener(AmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                this.fragment.showEqValue(this.fragment.highKnob.getProgress(), this.fragment.highValueText);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // As the last case, it needs no break, and actions not listed are ignored.
                this.fragment.hideValueLater(this.fragment.highValueText);
        }

        return false;
    }
}
