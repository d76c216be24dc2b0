/*
 * Shows the volume value while the volume knob is pressed or dragged and asks the fragment to hide
 * it later on up or cancel. It returns false so the knob still gets the touch.
 */
package com.sec.musicstudio.mixer.amp;

import android.view.MotionEvent;
import android.view.View;

class VolumeKnobTouchListener implements View.OnTouchListener {
	final AmpFragment fragment;

	VolumeKnobTouchListener(AmpFragment amp) {
		this.fragment = amp;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			this.fragment.showVolumeValue(this.fragment.volumeKnob.getProgress(), this.fragment.volumeValueText);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.fragment.hideValueLater(this.fragment.volumeValueText);
			break;
		}
		return false;
	}
}
