/*
 * Forwards edits from the misc panel's seek bars and drop-downs to AnalogMiscFragment as control
 * changes, using the fragment's paramMap to learn which parameter a widget stands for.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class AnalogMiscListener implements SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener  {

	final AnalogMiscFragment owner;

	public AnalogMiscListener(AnalogMiscFragment owner){
		this.owner = owner;
	}

	/**
	 * Left empty, so a drag sends nothing until the thumb is released.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	//SeekBar control change
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// The seek bar has to have been registered by bindParameters for keyOf to return its
		// parameter; its code becomes the control number.
		SynthParameter param = SynthParameterTable.keyOf(owner.paramMap, seekBar);
		owner.sendControlChange(seekBar.getProgress(), param.getCode());
	}

	// The Item listener method when user selects spinner items.
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
		// The selected index itself is sent as the value, so picking the third item sends 2.
		SynthParameter param = SynthParameterTable.keyOf(owner.paramMap, parent);
		owner.sendControlChange(position, param.getCode());
	}

	/**
	 * Without a selection there is nothing to send.
	 */
	@Override
	public void onNothingSelected(AdapterView parent)
	{
	}
}
