/*
 * Applies the high EQ band when its slider's drag ends. setLevel index 2 selects EQ3 on channel 0,
 * and the top level label (index 0) is rewritten in dB. Intermediate drag events are ignored.
 */
package com.sec.musicstudio.instrument.keyboard;

import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;

class AnalogSynthPanelFragment$HighLevelListener implements OnDragProgressChangeListener {

    final AnalogSynthPanelFragment fragment;

    AnalogSynthPanelFragment$HighLevelListener(AnalogSynthPanelFragment analogSynthPanelFragment) {
        this.fragment = analogSynthPanelFragment;
    }

    @Override
    public void onDragStop(DragProgressBar progressBar) {
        this.fragment.setLevel(progressBar.getProgress(), 2);
        // The label is centred on 64 at 5.25 steps per dB and truncated toward zero, so 127 shows
        // 12dB, 64 shows 0dB and 0 shows -12dB.
        this.fragment.levelValues[0].setText(((int) ((progressBar.getProgress() - 64) / 5.25)) + "dB");
    }

    @Override
    public void onDragStart(DragProgressBar progressBar) {
    }

    @Override
    public void onDragProgressChanged(DragProgressBar progressBar, int progress, boolean fromUser) {
    }
}
