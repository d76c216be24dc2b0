/*
 * Shows the input level on a progress bar and drives the needle animation. Each signal callback
 * takes the louder channel in dB, shifts it into a 0 to 48 range, and lets the bar fall by at most
 * 2 per callback when the level drops. It then advances barAnimator, if an animation has been
 * started.
 */
package com.sec.musicstudio.extension.tuner;

import com.sec.musicstudio.multitrackrecorder.VolumeProgressBar;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;

class SignalVolumeListener implements ITrack$OnSignalChangedListener {

  final TunerActivity activity;

  private final VolumeProgressBar progressBar;

  SignalVolumeListener(TunerActivity activity, VolumeProgressBar progressBar) {
    this.activity = activity;
    this.progressBar = progressBar;
    // 48 steps cover -42 dB up to +6 dB after the offset below.
    progressBar.setMax(48);
  }

  public void onSignalChanged(float left, float right) {
    float leftDB = Volume.getDb(2.0f * left);
    float rightDB = Volume.getDb(2.0f * right);
    float dB = leftDB > rightDB ? leftDB : rightDB;

    // Shifts dB so that -42 dB maps to 0; for example, -12 dB gives 30.
    activity.levelValue = dB - -42.0f;
    int progress = (int) activity.levelValue;
    // Falling or equal levels do not jump the bar down. Example: showing 30 with a new level of 20
    // gives 28, and the result is never below 0.
    if (progress <= progressBar.getProgress()) {
      progress = progressBar.getProgress() - 2;
      progress = progress < 0 ? 0 : progress;
    }
    progressBar.setProgress(progress);
    progressBar.invalidate();

    // The needle animation is stepped on this listener's callbacks rather than on its own timer.
    if (activity.barAnimationStarted) {
      activity.barAnimator.update();
    }
  }
}
