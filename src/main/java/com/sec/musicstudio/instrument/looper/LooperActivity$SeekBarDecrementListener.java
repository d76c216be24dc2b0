package com.sec.musicstudio.instrument.looper;

import android.view.View;
import android.widget.SeekBar;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

class LooperActivity$SeekBarDecrementListener extends AbstractClickListener {
    final SeekBar seekBar;
    final LooperActivity activity;

    LooperActivity$SeekBarDecrementListener(LooperActivity activity, SeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @Override
    public void onAction(View view) {
        // Lowers the bar by one step; SeekBar clamps progress, so it never drops below its
        // minimum.
        this.seekBar.incrementProgressBy(-1);
    }
}
