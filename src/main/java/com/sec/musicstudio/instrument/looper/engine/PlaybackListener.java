package com.sec.musicstudio.instrument.looper.engine;

import com.sec.musicstudio.instrument.looper.action.ActionItem;
import com.sec.musicstudio.instrument.looper.action.ScheduleListener;
import com.sec.musicstudio.instrument.looper.action.TimeRange;

import java.util.ArrayList;

/**
 * Schedule listener of the loop engine that only wants to know when playback starts (the schedule
 * is ready) and stops.
 */
public abstract class PlaybackListener implements ScheduleListener {

    public abstract void onPlaybackStateChanged(boolean playing);

    @Override
    public void onScheduleReady(ArrayList<ActionItem> events, TimeRange ranges) {
        onPlaybackStateChanged(true);
    }

    @Override
    public void onStop(boolean cancel) {
        onPlaybackStateChanged(false);
    }
}
