package com.sec.musicstudio.common;

/**
 * Told when the meter picked in a MeterDialogView first differs from the one it started with.
 */
public interface BeatChangeListener {
    void onEnableConfirm();
}
