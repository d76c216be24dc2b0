/*
 * Applies the low EQ band at drag stop. setLevel index 0 selects EQ1, and the bottom level label
 * (index 2) is rewritten. Start and progress callbacks do nothing.
 */
package com.sec.musicstudio.instrument.keyboard;

import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;

class AnalogSynthPanelFragment$LowLevelListener implements OnDragProgressChangeListener {

    final AnalogSynthPanelFragment fragment;

    AnalogSynthPanelFragment$LowLevelListener(AnalogSynthPanelFragment analogSynthPanelFragment) {
        this.fragment = analogSynthPanelFragment;
    }

    @Override
    public void onDragStop(DragProgressBar progressBar) {
        this.fragment.setLevel(progressBar.getProgress(), 0);
        // The value is offset by 64 and divided by 5.25, then truncated; for example 100 gives 36
        // / 5.25 = 6.86, shown as 6dB.
        this.fragment.levelValues[2].setText(((int) ((progressBar.getProgress() - 64) / 5.25)) + "dB");
    }

    @Override
    public void onDragStart(DragProgressBar progressBar) {
    }

    @Override
    public void onDragProgressChanged(DragProgressBar progressBar, int progress, boolean fromUser) {
    }
}
