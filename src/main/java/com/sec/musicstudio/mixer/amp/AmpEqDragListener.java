/*
 * Links one EQ knob to one amp EQ band. Drag values are clamped to 0..127 and sent to the mixer,
 * user drags show a label from −12 to +12, and the label is hidden one second after the action
 * ends. getEventData reports the same scale for analytics.
 */
package com.sec.musicstudio.mixer.amp;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDragProgressListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.soloist.doc.iface.IMixer;

class AmpEqDragListener extends AbstractDragProgressListener {
	private Context context;
	private int eqBand;
	private IMixer mixer;
	TextView valueLabel;

	AmpEqDragListener(DragProgressBar knob, int band, IMixer mixer, Context context, TextView label) {
		this.eqBand = band;
		this.mixer = mixer;
		this.context = context;
		this.valueLabel = label;
		// Replaces any move validator already set on the knob with a step validator of 7.0.
		knob.setMoveValidator(knob.getMoveResponseFactory().createStepValidator(7.0f));
	}

	@Override
	public void onDragProgressChanged(DragProgressBar knob, int value, boolean fromUser) {
		// Clamps to 0..127, e.g. −5 becomes 0 and 140 becomes 127, before the value reaches
		// setAmpEq.
		int bounded = value < 0 ? 0 : value;
		if (bounded > 127) {
			bounded = 127;
		}
		this.mixer.setAmpEq(this.eqBand, bounded);
		if (fromUser) {
			// Maps 0..127 to −12..+12, with the cast truncating toward zero: 0 gives −12, 127
			// gives 12, 64 gives 0.09 → 0 and 10 gives −10.11 → −10. Only user drags update the
			// label.
			showValue((int) (((float) (bounded * 24)) / 127.0f - 12.0f));
		}
	}

	@Override
	public void onDragStart(DragProgressBar knob) {
	}

	@Override
	public void onAction(DragProgressBar knob) {
		this.valueLabel.postDelayed(new Runnable() {
			public void run() {
				AmpEqDragListener.this.valueLabel.setVisibility(View.GONE);
				// GONE and then INVISIBLE leave the label hidden but still taking up its layout
				// space.
				AmpEqDragListener.this.valueLabel.setVisibility(View.INVISIBLE);
			}
		}, 1000);
	}

	@Override
	protected EventData getEventData(DragProgressBar knob) {
		// Uses long integer division instead of float, so progress 10 gives 240/127 = 1, then −11,
		// while the label shows −10.
		return new EventData(((long) (knob.getProgress() * 24)) / 127 - 12);
	}

	public void showValue(int label) {
		this.valueLabel.setBackground(this.context.getResources().getDrawable(R.drawable.sc_bg_knob));
		this.valueLabel.setText(String.valueOf(label));
		this.valueLabel.setVisibility(View.VISIBLE);
	}
}
