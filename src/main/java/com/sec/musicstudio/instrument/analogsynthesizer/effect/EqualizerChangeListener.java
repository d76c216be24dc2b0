/*
 * Forwards edits on the equalizer panel to AnalogEqualizerFragment.sendParameter. Released seek
 * bars send their progress, and the on/off check box sends 1 or 0. Each control's SynthParameter
 * is found in the fragment's paramViews, which mapParameterViews must fill first. The spinner
 * callbacks do nothing, matching the disabled mode spinner.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.effect;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class EqualizerChangeListener implements AdapterView.OnItemSelectedListener,CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    final AnalogEqualizerFragment fragment;

    public EqualizerChangeListener(AnalogEqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The lookup uses the control object itself as the search value, so only controls put into
        // the map by mapParameterViews can be resolved.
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
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SynthParameter parameter = SynthParameterTable.keyOf(fragment.paramViews, buttonView);
		if(isChecked) fragment.sendParameter(1, parameter.getCode());
		else fragment.sendParameter(0, parameter.getCode());
	}
}
