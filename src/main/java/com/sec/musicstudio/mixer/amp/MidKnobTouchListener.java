package com.sec.musicstudio.mixer.amp;

import android.view.MotionEvent;
import android.view.View;

class MidKnobTouchListener implements View.OnTouchListener {
	final AmpFragment fragment;

	MidKnobTouchListener(AmpFragment amp) {
		this.fragment = amp;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down/move shows the mid band's value; up/cancel schedules the hide. Returning false
		// leaves the event to the knob.
		switch (event.getAction()) {
		case 0:
		case 2:
			this.fragment.showEqValue(this.fragment.midKnob.getProgress(), this.fragment.midValueText);
			break;
		case 1:
		case 3:
			this.fragment.hideValueLater(this.fragment.midValueText);
			break;
		}
		return false;
	}
}
