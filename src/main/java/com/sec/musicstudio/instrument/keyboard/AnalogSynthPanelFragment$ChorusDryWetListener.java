/*
 * Reports the chorus dry/wet slider back to the panel fragment once a drag ends. The raw progress
 * goes out as a controller change on the sheet's first channel, and the chorus label is rewritten.
 * Drag start and per-step progress events do nothing, so nothing is sent mid-drag.
 */
package com.sec.musicstudio.instrument.keyboard;

import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;

class AnalogSynthPanelFragment$ChorusDryWetListener implements OnDragProgressChangeListener {

    final AnalogSynthPanelFragment fragment;

    AnalogSynthPanelFragment$ChorusDryWetListener(AnalogSynthPanelFragment analogSynthPanelFragment) {
        this.fragment = analogSynthPanelFragment;
    }

    @Override
    public void onDragStop(DragProgressBar progressBar) {
        this.fragment.sendControllerChange(progressBar.getProgress(), SynthParameter.CHORUS_DRY_WET.getCode());
        // The label is the raw value divided by 1.27 and truncated, so 127 shows 100 and 64 shows
        // 50 (50.39 cut down).
        this.fragment.effectValues[0].setText(String.valueOf((int) (((double) progressBar.getProgress()) / 1.27d)));
    }

    @Override
    public void onDragStart(DragProgressBar progressBar) {
    }

    @Override
    public void onDragProgressChanged(DragProgressBar progressBar, int progress, boolean fromUser) {
    }
}
