/*
 * Forwards edits on the distortion panel to AnalogDistortionFragment.sendParameter. A seek bar is
 * sent when the user releases it, a check box as 1 or 0 on each change, and the type spinner as
 * its selected position. The control is always mapped to its SynthParameter through the fragment's
 * paramViews, so mapParameterViews must have run first.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.effect;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class DistortionChangeListener implements AdapterView.OnItemSelectedListener,CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    /**
     * This is the panel whose paramViews and sendParameter every callback uses.
     */
    final AnalogDistortionFragment fragment;

    public DistortionChangeListener(AnalogDistortionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SynthParameter parameter = SynthParameterTable.keyOf(fragment.paramViews, seekBar);
        fragment.sendParameter(seekBar.getProgress(), parameter.getCode());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
       ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
        SynthParameter parameter = SynthParameterTable.keyOf(fragment.paramViews, parent);
        fragment.sendParameter(position, parameter.getCode());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SynthParameter parameter = SynthParameterTable.keyOf(fragment.paramViews, buttonView);
		if(isChecked) fragment.sendParameter(1, parameter.getCode());
		else fragment.sendParameter(0, parameter.getCode());
	}
}
