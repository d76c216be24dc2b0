/*
 * Seek bar listener that turns the bar's progress into a gain in decibels, stores it in the
 * activity's gainDb field and shows it in the given label. The start-tracking and action callbacks
 * do nothing.
 */
package com.sec.musicstudio.instrument.looper;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.common.analytics.AbstractSeekBarListener;

class LooperActivity$GainSeekBarListener extends AbstractSeekBarListener {
    /**
     * Label that gets the gain text on each progress change; for example, progress 32 shows "-10
     * dB".
     */
    final TextView textView;
    final LooperActivity activity;

    LooperActivity$GainSeekBarListener(LooperActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Gain is the progress minus 42: progress 0 gives -42 dB and 42 gives 0 dB.
        this.activity.gainDb = progress - 42;
        this.textView.setText(String.valueOf(this.activity.gainDb) + " dB");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onAction(SeekBar seekBar) {
    }
}
