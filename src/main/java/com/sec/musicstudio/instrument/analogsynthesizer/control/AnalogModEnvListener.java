/*
 * Relays the envelope panel's seek bar releases and drop-down choices to AnalogModEnvFragment as
 * control changes, resolving each widget to its parameter through the fragment's paramMap.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class AnalogModEnvListener implements SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener  {

	final AnalogModEnvFragment owner;

	public AnalogModEnvListener(AnalogModEnvFragment owner)  {
		this.owner = owner;
	}


	/**
	 * Empty, so moving a seek bar sends nothing until release.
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
		// The seek bar must have been registered by bindParameters for keyOf to give back its
		// parameter.
		SynthParameter param = SynthParameterTable.keyOf(owner.paramMap, seekBar);
		owner.sendControlChange(seekBar.getProgress(), param.getCode());
	}

	// The Item listener method when user selects spinner items.
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
		// The target spinner sends its item index as the value, so the first item sends 0.
		SynthParameter param = SynthParameterTable.keyOf(owner.paramMap, parent);
		owner.sendControlChange(position, param.getCode());
	}

	/**
	 * No selection means nothing to send.
	 */
	@Override
	public void onNothingSelected(AdapterView parent)
	{
	}
}
