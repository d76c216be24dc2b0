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
		// Down/move shows the low-mid value; up/cancel schedules the hide. Returning false leaves
		// the event to the knob.
		switch (event.getAction()) {
		case 0:
		case 2:
			this.fragment.showEqValue(this.fragment.lowMidKnob.getProgress(), this.fragment.lowMidValueText);
			break;
		case 1:
		case 3:
			this.fragment.hideValueLater(this.fragment.lowMidValueText);
			break;
		}
		return false;
	}
}
