/*
 * Applies the middle EQ band when a drag on its slider stops. setLevel index 1 selects EQ2, and
 * the middle level label (index 1) is rewritten. Other drag callbacks are empty.
 */
package com.sec.musicstudio.instrument.keyboard;

import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;

class AnalogSynthPanelFragment$MidLevelListener implements OnDragProgressChangeListener {

    final AnalogSynthPanelFragment fragment;

    AnalogSynthPanelFragment$MidLevelListener(AnalogSynthPanelFragment analogSynthPanelFragment) {
        this.fragment = analogSynthPanelFragment;
    }

    @Override
    public void onDragStop(DragProgressBar progressBar) {
        this.fragment.setLevel(progressBar.getProgress(), 1);
        // The conversion is the same as for the other bands, truncating toward zero: 30 gives -34
        // / 5.25 = -6.48, shown as -6dB.
        this.fragment.levelValues[1].setText(((int) ((progressBar.getProgress() - 64) / 5.25)) + "dB");
    }

    @Override
    public void onDragStart(DragProgressBar progressBar) {
    }

    @Override
    public void onDragProgressChanged(DragProgressBar progressBar, int progress, boolean fromUser) {
    }
}
