/*
 * Time-mode readout: looks up the time TextView once, and on each update formats the
 * LoopController position, scaled by the settings BPM, as minutes, seconds and milliseconds.
 */
package com.sec.musicstudio.multitrackrecorder.bottompanel;

import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.view.loop.LoopController;

class TimeUpdater implements ProgressUpdater {
    private TextView timeView;
    final ProgressView progressView;

    public TimeUpdater(ProgressView progressView) {
        this.progressView = progressView;

        timeView = (TextView) progressView.findViewById(R.id.timeCount);
    }


    /**
     * Shows the current position as minutes, seconds and milliseconds.
     */
    @Override
    public void update() {
        // The position is scaled by 120 over the BPM: at 60 BPM a position of 30000 becomes 60000,
        // shown as "01:00.000".
        long position = (long) (LoopController.getInstance().getPosition() * 120.0F
                / StudioSettings.getInstance().getBpm());
        String newTimeText = TimeFormatter.formatTime(position);
        if(!newTimeText.equals(timeView.getText())){
            timeView.setText(newTimeText);
        }
    }
}
