/*
 * Sends edits on the phaser panel. A seek bar is sent when it is released, with its progress, and
 * the on/off box as 1 or 0. The SynthParameter for each control comes from AnalogPhaserFragment's
 * paramViews, whose code is passed with the value to sendParameter.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.effect;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class PhaserChangeListener implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    final AnalogPhaserFragment fragment;

    public PhaserChangeListener(AnalogPhaserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SynthParameter parameter = SynthParameterTable.keyOf(fragment.paramViews, seekBar);
        // For example, a feedback bar released at 100 sends 100 under the feedback parameter's
        // code.
        fragment.sendParameter(seekBar.getProgress(), parameter.getCode());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The box is resolved through the same map as the seek bars, so it must be among the
        // mapped controls.
        SynthParameter parameter = SynthParameterTable.keyOf(fragment.paramViews, buttonView);

		if(isChecked) fragment.sendParameter(1, parameter.getCode());
		else fragment.sendParameter(0, parameter.getCode());
	}

}
