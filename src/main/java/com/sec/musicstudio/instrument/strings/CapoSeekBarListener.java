/*
 * Maps capo seek bar progress to a capo value by subtracting 7, e.g. progress 10 gives capo 3,
 * then stores it on the activity and shows it in the label. fromUser is ignored, so the plus and
 * minus buttons count too.
 */
package com.sec.musicstudio.instrument.strings;

import android.widget.SeekBar;
import android.widget.TextView;

class CapoSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final BassActivity activity;
    final TextView label;

    CapoSeekBarListener(BassActivity bassActivity, TextView aTextView) {
        activity = bassActivity;
        label = aTextView;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.capo = (progress - 7);
        label.setText(String.format("%d", activity.capo));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
