/*
 * Shows the low-band EQ value while touched and asks for it to be hidden later on up or cancel. It
 * returns false so the knob still gets the event.
 */
package com.sec.musicstudio.mixer.amp;

import android.view.MotionEvent;
import android.view.View;

class LowKnobTouchListener implements View.OnTouchListener {
	final AmpFragment fragment;

	LowKnobTouchListener(AmpFragment amp) {
		this.fragment = amp;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			this.fragment.showEqValue(this.fragment.lowKnob.getProgress(), this.fragment.lowValueText);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.fragment.hideValueLater(this.fragment.lowValueText);
			break;
		}
		return false;
	}
}
