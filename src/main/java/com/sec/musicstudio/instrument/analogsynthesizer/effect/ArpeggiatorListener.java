/*
 * Receives events from the arpeggiator controls and turns them into control changes through the
 * fragment. Seek bars send their value when the user releases them, while the octave and wrap bars
 * also refresh their labels on each progress change. Check boxes send 1 or 0, and the spinner
 * sends the selected index. Each sending handler finds its parameter by searching the fragment's
 * paramMap for the widget, so it relies on bindControls having filled that map.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.effect;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class ArpeggiatorListener implements
                                AdapterView.OnItemSelectedListener, 
                                CompoundButton.OnCheckedChangeListener, 
                                SeekBar.OnSeekBarChangeListener {
	final ArpeggiatorFragment fragment;

	public ArpeggiatorListener(final ArpeggiatorFragment frg) {
		fragment = frg;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int id = seekBar.getId();
		// Only the two bars with labels are handled here. Other bars do nothing on progress, and
		// their value goes out on release.
		switch(id) {
			case R.id.arpeggiator_octave_seekbar:
				fragment.updateValueLabel(seekBar, seekBar.getProgress(), fragment.octaveValue);
				break;
			case R.id.arpeggiator_wrap_seekbar:
				fragment.updateValueLabel(seekBar, seekBar.getProgress(), fragment.wrapValue);
				break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// NOP
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The parameter's code serves as the id passed to sendControlChange.
		SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, seekBar);

		fragment.sendControlChange(seekBar.getProgress(), key.getCode());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, buttonView);

		if (isChecked) {
			fragment.sendControlChange(1, key.getCode());
		} else {
			fragment.sendControlChange(0, key.getCode());
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int selectedIndex, long id) {
		((TextView)parent.getChildAt(0)).setTextColor(Color.BLACK);

		SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, parent);
		fragment.sendControlChange(selectedIndex, key.getCode());
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
