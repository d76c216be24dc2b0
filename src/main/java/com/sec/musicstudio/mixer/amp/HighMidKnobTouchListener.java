/*
 * Shows the high-mid EQ value on touch down or move and asks the fragment to hide it later on up
 * or cancel. It never consumes the event.
 */
package com.sec.musicstudio.mixer.amp;

import android.view.MotionEvent;
import android.view.View;

class HighMidKnobTouchListener implements View.OnTouchListener {
	final AmpFragment fragment;

	HighMidKnobTouchListener(AmpFragment amp) {
		this.fragment = amp;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			this.fragment.showEqValue(this.fragment.highMidKnob.getProgress(), this.fragment.highMidValueText);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.fragment.hideValueLater(this.fragment.highMidValueText);
			break;
		}
		return false;
	}
}
