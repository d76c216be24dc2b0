/*
 * Reacts to the oscillator panel's widgets for AnalogOscillatorFragment: while a seek bar moves it
 * refreshes the matching value label, and on release or on a drop-down choice it sends a control
 * change looked up through the fragment's paramMap.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class AnalogOscillatorListener implements SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener  {

	final AnalogOscillatorFragment owner;

    public AnalogOscillatorListener(AnalogOscillatorFragment owner){
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Only octave, note and voice have labels; other bars fall to default and do nothing until
		// released. The offsets match those in setupViews, so note progress 10 shows 3.
		switch (seekBar.getId())
		{
				case R.id.osc_octave_seekbar:
					owner.updateValueLabel(seekBar, seekBar.getProgress() - 3, owner.octaveValueView);
					break;

				case R.id.osc_note_seekbar:
					owner.updateValueLabel(seekBar, seekBar.getProgress() - 7, owner.noteValueView);
					break;

				case R.id.osc_voice_seekbar:
					owner.updateValueLabel(seekBar, seekBar.getProgress(), owner.voiceValueView);
					break;

				default:
					break;
		}
	}

	/**
	 * Nothing needs to happen when a drag begins.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	//SeekBar control change
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// Sends the raw progress, not the offset shown in the label, so octave progress 5 labelled
		// 2 sends 5.
		SynthParameter param = SynthParameterTable.keyOf(owner.paramMap, seekBar);
		owner.sendControlChange(seekBar.getProgress(), param.getCode());
	}

	// The Item listener method when user selects spinner items.
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
		// The wave spinner sends its item index as the value, so the second wave sends 1.
		SynthParameter param = SynthParameterTable.keyOf(owner.paramMap, parent);
		owner.sendControlChange(position, param.getCode());
	}

	/**
	 * No selection leaves nothing to send.
	 */
	@Override
	public void onNothingSelected(AdapterView parent)
	{

	}

}
