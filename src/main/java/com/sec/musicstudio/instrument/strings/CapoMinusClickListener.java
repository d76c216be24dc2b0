package com.sec.musicstudio.instrument.strings;

import android.view.View;
import android.widget.SeekBar;

/**
 * Lowers the capo by one step. The seek bar clamps the value and its listener updates the label.
 */
class CapoMinusClickListener implements View.OnClickListener {

    final BassActivity activity;
    final SeekBar bar;

    CapoMinusClickListener(BassActivity guitarActivity, SeekBar aSeekBar) {
        activity = guitarActivity;
        bar = aSeekBar;
    }

    public void onClick(View arg0) {
        bar.incrementProgressBy(-1);
    }
}
