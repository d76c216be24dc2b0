/*
 * Forwards an amplitude envelope bar's final position to AmpEnvelopeFragment once the user lets go
 * of it.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.widget.SeekBar;

import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;

public class AmpEnvelopeListener implements SeekBar.OnSeekBarChangeListener {
    final AmpEnvelopeFragment fragment;

    public AmpEnvelopeListener(AmpEnvelopeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Looks in the fragment's paramMap for the parameter bound to this bar, which must have
        // been registered through bindParams before the touch ends. Progress changes during a drag
        // send nothing.
        SynthParameter key = SynthParameterTable.keyOf(fragment.paramMap, seekBar);
        fragment.sendControlChange(seekBar.getProgress(), key.getCode());
    }
}
