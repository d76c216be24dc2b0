/*
 * Reports an analytics event keyed by the seek bar's view id when the user releases it, then calls
 * onAction. Progress changes and touch start are no-ops that subclasses may override; only the
 * release is final, so each drag gives one event.
 */
package com.sec.musicstudio.common.analytics;

import android.widget.SeekBar;

public abstract class AbstractSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        if (seekBar != null) {
            final EventData eventData = getEventData(seekBar);
            final String eventName = getEventName(seekBar);
            AnalyticsUtil.sendEventById(seekBar.getId(), eventData, eventName);
        }

        // Reached even when seekBar is null.
        onAction(seekBar);
    }

    protected abstract void onAction(final SeekBar seekBar);

    protected EventData getEventData(SeekBar seekBar) {
        return null;
    }

    protected String getEventName(SeekBar seekBar) {
        return null;
    }
}
