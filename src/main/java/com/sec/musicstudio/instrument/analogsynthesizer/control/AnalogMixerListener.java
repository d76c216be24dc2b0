/*
 * Sends a mixer seek bar's position to AnalogMixerFragment once the user lets go of it.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.widget.SeekBar;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class AnalogMixerListener implements SeekBar.OnSeekBarChangeListener  {

	final AnalogMixerFragment owner;

	public AnalogMixerListener(AnalogMixerFragment owner)  {
		this.owner = owner;
	}

	/**
	 * Empty, so a drag yields one control change at release rather than one per step.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// Finds the parameter registered for this seek bar in the fragment's map and sends its
		// code with the raw progress.
		SynthParameter param = SynthParameterTable.keyOf(owner.paramMap, seekBar);
		owner.sendControlChange(seekBar.getProgress(), param.getCode());
	}
}
