/*
 * Shows the low-mid EQ value while touched and asks for it to be hidden later on up or cancel. It
 * leaves the event unconsumed for the knob.
 */
package com.sec.musicstudio.mixer.amp;

import android.view.MotionEvent;
import android.view.View;

class LowMidKnobTouchListener implements View.OnTouchListener {
	final AmpFragment fragment;

	LowMidKnobTouchListener(AmpFragment amp) {
		this.fragment = amp;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			this.fragment.showEqValue(this.fragment.lowMidKnob.getProgress(), this.fragment.lowMidValueText);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.fragment.hideValueLater(this.fragment.lowMidValueText);
			break;
		}
		return false;
	}
}
