/*
 * Lowers the capo seek bar by one step. The bar keeps its progress within range, and any change
 * reaches its change listener, which updates the activity's capo and label.
 */
package com.sec.musicstudio.instrument.strings;

import android.view.View;
import android.widget.SeekBar;

class CapoMinusClickListener implements View.OnClickListener {

    final BassActivity activity;
    final SeekBar bar;

    CapoMinusClickListener(BassActivity bassActivity, SeekBar aSeekBar) {
        activity = bassActivity;
        bar = aSeekBar;
    }

    public void onClick(View v) {
        bar.incrementProgressBy(-1);
    }
}
