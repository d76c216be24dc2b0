/*
 * One listener serves every active FilterFragment control, turning a spinner selection, a released
 * seek bar or a check box toggle into a controller change. Each handler looks up the control's
 * SynthParameter in the fragment's paramMap and sends that parameter's code with an integer value.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class FilterListener implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
	final FilterFragment fragment;
	public FilterListener(FilterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Show the selected item's text in black
		((TextView)parent.getChildAt(0)).setTextColor(Color.BLACK);

		// The selected position is sent as the value, so choosing position 2 in the type list
		// sends 2 under the type parameter's code.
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
		// Only the final position on release is sent; dragging alone sends nothing.
		SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, seekBar);
		fragment.sendControlChange(seekBar.getProgress(), key.getCode());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The check box sends 1 when checked and 0 when cleared, under the slope parameter's code.
		SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, buttonView);
		if(isChecked) {
			fragment.sendControlChange(1, key.getCode());
		} else {
			fragment.sendControlChange(0, key.getCode());
		}
		
	}
}
