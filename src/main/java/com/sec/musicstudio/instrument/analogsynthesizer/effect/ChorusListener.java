/*
 * Turns chorus control events into control changes on the fragment: a seek bar sends its progress
 * once the user releases it, and a check box sends 1 when checked and 0 when unchecked. Progress
 * changes during a drag send nothing. Each sending handler finds the edited parameter by searching
 * the fragment's paramMap for the widget.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.effect;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class ChorusListener implements
							CompoundButton.OnCheckedChangeListener, 
                            SeekBar.OnSeekBarChangeListener {
	final ChorusFragment fragment;

	public ChorusListener(final ChorusFragment frg) {
		fragment = frg;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// NOP
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Only the final value on release is sent, so dragging produces one control change, not
		// one per step.
		SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, seekBar);

		fragment.sendControlChange(seekBar.getProgress(), key.getCode());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A check box maps to 1 when checked and 0 when unchecked, sent with the parameter's code.
		SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, buttonView);

		if (isChecked) {
			fragment.sendControlChange(1, key.getCode());
		} else {
			fragment.sendControlChange(0, key.getCode());
		}
	}
}
