/*
 * Sends a filter-control bar's position to its FilterControlFragment when a drag ends and ignores
 * intermediate progress.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.widget.SeekBar;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class FilterControlListener implements SeekBar.OnSeekBarChangeListener {
	
	final FilterControlFragment fragment;
	public FilterControlListener(FilterControlFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The bar must already have been put into paramMap through bindParams; the parameter's
		// code becomes the controller number.
		SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, seekBar);
		fragment.sendControlChange(seekBar.getProgress(), key.getCode());
	}

}
