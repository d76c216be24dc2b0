/*
 * Time-based rotation of the tuner's needle bar. start only records the start rotation, the change
 * and the interpolator. update works out the current rotation from elapsed time and applies it,
 * and it is called for each level-signal callback once barAnimationStarted is set. Each update
 * also marks the bars selected when the needle is within 5 degrees of zero.
 */
package com.sec.musicstudio.extension.tuner;

import android.os.Build;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.sec.musicstudio.common.interpolator.EaseOutInterpolator;

class RotationAnimator {

  final TunerActivity activity;

  /**
   * Length of every animation in milliseconds.
   */
  private float duration = 500.0f;
  private long startTime;
  private float startRotation;
  private float rotationDelta;
  private Interpolator interpolator = new LinearInterpolator();
  private LinearInterpolator linearInterpolator = new LinearInterpolator();

  /**
   * Set only for emphasized starts and cleared by stop or when an update reaches the end. Linear
   * animations therefore never report themselves as animating.
   */
  private boolean animating = false;

  RotationAnimator(TunerActivity activity) {
    this.activity = activity;
  }

  final void start(float fromRotation, float toRotation, boolean emphasized) {
    activity.barAnimationStarted = true;
    startTime = SystemClock.uptimeMillis();
    startRotation = fromRotation;
    rotationDelta = toRotation - fromRotation;
    // When the change is zero or the API level is below LOLLIPOP_MR1, the interpolator from the
    // previous start stays in place.
    if (rotationDelta != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      if (emphasized) {
        this.interpolator = new EaseOutInterpolator();
        animating = true;
      } else {
        this.interpolator = new LinearInterpolator();
      }
    }
  }

  public boolean isAnimating() {
    return animating;
  }

  final void stop() {
    animating = false;
  }

  final void update() {
    long elapsedTime = SystemClock.uptimeMillis() - this.startTime;
    // Fraction of the 500 ms run. It is not clamped here, so the end case below pins the final
    // rotation.
    float t = (float) elapsedTime / this.duration;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      t = this.interpolator.getInterpolation(t);
    } else {
      t = this.linearInterpolator.getInterpolation(t);
    }
    float rotation = this.startRotation + this.rotationDelta * t;
    // Once the run is over, the rotation is set exactly to the target, whatever the interpolator
    // returns.
    if (elapsedTime >= this.duration) {
      rotation = this.startRotation + this.rotationDelta;
      animating = false;
    }

    activity.bar.setRotation(rotation);
    // Example: a rotation of -4.5 selects the bars; 6 clears them.
    activity.setBarsSelected(Math.abs(rotation) <= 5.0f);
  }
}
