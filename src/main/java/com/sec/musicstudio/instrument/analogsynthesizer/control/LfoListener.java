/*
 * Sends LfoFragment control changes: a spinner's selected position as soon as it is chosen, and a
 * bar's position only when the user releases it. Both paths resolve the control to its
 * SynthParameter through the fragment's paramMap and use that parameter's code as the controller
 * number.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class LfoListener implements AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener {
	final LfoFragment fragment;
	public LfoListener(LfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Show the selected item's text in black
		((TextView)parent.getChildAt(0)).setTextColor(Color.BLACK);

		// The position is sent unchanged, so picking the third entry in the wave list sends 2; the
		// control must already be in paramMap.
		SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, parent);
		fragment.sendControlChange(pos, key.getCode());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Dragging sends nothing; the progress at release is the value sent.
		SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, seekBar);
		fragment.sendControlChange(seekBar.getProgress(), key.getCode());
	}
}
