/*
 * Turns edits on the delay panel into parameter sends. A seek bar is sent once, when the user
 * releases it, and a check box on every change, as 1 for checked and 0 for unchecked. Each control
 * is traced back to its SynthParameter through the fragment's paramViews, and that parameter's
 * code goes to sendParameter.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.effect;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class DelayChangeListener implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    final AnalogDelayFragment fragment;

    public DelayChangeListener(AnalogDelayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress at release is the value sent; for example, letting go at 64 sends 64 with
        // that control's code.
        SynthParameter parameter = SynthParameterTable.keyOf(fragment.paramViews, seekBar);
        fragment.sendParameter(seekBar.getProgress(), parameter.getCode());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * This is left empty, so neither dragging nor setProgress from code sends anything.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SynthParameter parameter = SynthParameterTable.keyOf(fragment.paramViews, buttonView);
		// This also runs for setChecked calls from code, so changing a box that way sends the new
		// state too.
		if(isChecked) fragment.sendParameter(1, parameter.getCode());
		else fragment.sendParameter(0, parameter.getCode());
	}
}
