package com.sec.musicstudio.common;

/**
 * A {@link TempoListener} that only needs to know that the tempo or the beat setting changed.
 */
public abstract class SettingsChangeListener implements TempoListener {

    @Override
    public void onBpmChanged(int bpm) {
        onSettingsChanged();
    }

    @Override
    public void onBeatChanged(int beatCount, int beatLength) {
        onSettingsChanged();
    }

    public abstract void onSettingsChanged();
}
