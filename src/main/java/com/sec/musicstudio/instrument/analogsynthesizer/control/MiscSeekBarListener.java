/*
 * Keeps MiscFragment's value labels in step with the portamento and polyphony bars and sends the
 * chosen value when a drag ends.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.widget.SeekBar;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class MiscSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final MiscFragment fragment;
	public MiscSeekBarListener(MiscFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		// Portamento values are the seek bar progress shifted by 5
		switch(seekBar.getId()) {
		case R.id.analog_portamento_seekbar:
			// Progress 0 is labelled 5 and progress 10 is labelled 15, matching the value sent on
			// release; a bar with any other id matches no case and is ignored.
			fragment.updateLabel(seekBar, seekBar.getProgress() + 5, fragment.portamentoText);
			break;
		case R.id.analog_polyphony_seekbar:
			// Polyphony is shown as the raw progress.
			fragment.updateLabel(seekBar, seekBar.getProgress(), fragment.polyphonyText);
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The bar must already be in paramMap through bindParams for its parameter code to be
		// found.
		SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, seekBar);
		// Sends the same value the label shows: portamento adds 5, so progress 10 sends 15, while
		// polyphony and any other bar send the raw progress.
		if(seekBar.getId() == R.id.analog_portamento_seekbar) {
			fragment.sendControlChange(seekBar.getProgress() + 5, key.getCode());
		} else {
			fragment.sendControlChange(seekBar.getProgress(), key.getCode());
		}
	}

}
