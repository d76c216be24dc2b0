/*
 * Moves a TunerPitchThumb vertically by a given distance over 100 ms with accelerate-decelerate
 * easing. animateBy records the start time and target, then posts a message that dispatchMessage
 * keeps reposting until the time is up. The thumb is held weakly, and each frame adds only the
 * change since the previous frame.
 */
package com.sec.musicstudio.extension.tuner;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class ThumbScrollHandler extends Handler {

  private long startTime = 0;
  private float targetDistance = 0;
  private float appliedDistance = 0;
  private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
  private WeakReference thumbRef;

  public ThumbScrollHandler(TunerPitchThumb thumb) {
    thumbRef = new WeakReference(thumb);
  }

  public void animateBy(float distance) {
    startTime = SystemClock.uptimeMillis();
    targetDistance = distance;
    // Reset so each new run counts its movement from zero.
    appliedDistance = 0;

    sendEmptyMessage(0);
  }

  public void cancel() {
    removeMessages(0);
  }

  public void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
    TunerPitchThumb thumb = (TunerPitchThumb) thumbRef.get();
    if (thumb != null) {
      float progress = (float)(SystemClock.uptimeMillis() - startTime) / 100.0f;
      float t = interpolator.getInterpolation(progress);
      // Adds only the movement since the last frame, which leaves any other translation changes in
      // place.
      thumb.setTranslationY(thumb.getTranslationY() + targetDistance * t - appliedDistance);
      appliedDistance = targetDistance * t;
      if (progress <  1) {
        sendEmptyMessage(0);
      } else {
        // Adds targetDistance minus what has been applied, so the run totals targetDistance even
        // if the last eased value is off.
        thumb.setTranslationY(thumb.getTranslationY() + targetDistance - appliedDistance);
      }
    }
  }
}
