/*
 * Turns tuner frequency readings into updates of the needle bar and the frequency label. Readings
 * above 1 Hz go into a ten-sample window. Only when the standard deviation of that window is below
 * 4 is the pitch passed to notesDisplay and the bar rotated toward the angle it maps to. Readings
 * at or below 1 Hz that bring the five-reading average under 1 send the bar back to barAngle, and
 * the label fades out once the bar gets there. Bar movement goes through activity.barAnimator,
 * which is driven frame by frame elsewhere.
 */
package com.sec.musicstudio.extension.tuner;

import android.animation.Animator;
import android.view.animation.AccelerateInterpolator;

import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.IMixer$OnTunerSignalChangedListener;

import java.util.ArrayList;
import java.util.Locale;

class PitchSignalListener implements IMixer$OnTunerSignalChangedListener {

  final TunerActivity activity;
  /**
   * Running mean of the window: each sample adds one tenth of itself, and the sample removed takes
   * its tenth away.
   */
  float sum = 0.0F;
  final int windowSize = 10;
  ArrayList samples = new ArrayList();
  /**
   * The last five raw readings, including ones at or below 1 Hz, used to decide whether the input
   * has gone silent.
   */
  ArrayList recentSignals = new ArrayList();
  /**
   * Angle of the last animation started. It starts at -180, so the first stable reading counts as
   * a large change.
   */
  float lastAngle = -180.0F;

  PitchSignalListener(TunerActivity activity) {
    this.activity = activity;
  }

  public void onSignalChanged(float frequency) {
    if (recentSignals.size() < 5) {
      recentSignals.add(Float.valueOf(frequency));
    } else {
      recentSignals.remove(0);
      recentSignals.add(Float.valueOf(frequency));
    }

    // Only readings above 1 Hz count as a detected pitch; the others take the silence path.
    if (frequency > 1.0f) {
      if (samples.size() == windowSize) {
        float firstValue = ((Float)samples.remove(0)).floatValue();
        sum -= firstValue / 10.0F;
      }

      samples.add(Float.valueOf(frequency));
      sum += frequency / 10.0F;

      float variance = 0.0F;
      if (samples.size() >= 10) {
        for (int i = 0; i < 10; i++) {
          // Squared distance of each sample from the running mean. Example: ten readings of 440
          // give variance 0 and stddev 0, so the pitch is followed.
          variance += (float) Math.pow(Math.abs(((Float)samples.get(i)).floatValue() - sum), 2.0D);
        }

        // Only follow the pitch once the recent readings are stable.
        float stddev = (float)Math.sqrt(variance / 10.0F);
        if (stddev < 4.0F) {
          float[] resultArray = activity.notesDisplay.updatePitch(frequency);
          float angle = activity.notesDisplay.toAngle(resultArray[1]);

          float rotation = activity.bar.getRotation();
          // Angles beyond ±90 degrees, or equal to the current rotation, leave the bar and the
          // label unchanged.
          if (Math.abs(angle) <= 90.0F && rotation != angle) {

            // An empty label means it was faded out and cleared before, so it is faded back in.
            if (activity.frequencyText.getText().equals("")) {
              activity.frequencyText.animate().alpha(1.0F).setDuration(200L).setInterpolator(new AccelerateInterpolator()).setListener(null).start();
            }

            activity.frequencyText.setText(String.format(Locale.ENGLISH, "%.1f Hz", new Object[]{Float.valueOf(frequency)}));

            // Large jumps, more than 2 degrees from the last target and more than 10 from the
            // current rotation, use the emphasized ease-out. The isAnimating check keeps a running
            // emphasized swing from being cut short.
            if (Math.abs(lastAngle - angle) > 2.0F && Math.abs(angle - rotation) > 10.0F && !activity.barAnimator.isAnimating()) {
              activity.barAnimator.stop();
              activity.barAnimator.start(rotation, angle, true);
              lastAngle = angle;

            } else if (Math.abs(angle - rotation) <= 10.0F && !activity.barAnimator.isAnimating()) {
              activity.barAnimator.stop();
              activity.barAnimator.start(rotation, angle, false);
              lastAngle = angle;
            }
          }
        }
      }
    } else {

      // Local average of the last five readings; it hides the running-mean field.
      float sum = 0.0F;
      for (int i = 0; i < recentSignals.size(); i++) {
        sum += ((Float)recentSignals.get(i)).floatValue() / recentSignals.size();
      }

      float angle = activity.barAngle;

      // An average under 1 means recent input is near silence, so the bar is animated back to its
      // rest angle, but only if that is not already the last target.
      if (sum < 1.0F) {
        if (lastAngle - angle != 0) {
          activity.barAnimator.stop();
          activity.barAnimator.start(activity.bar.getRotation(), angle, false);
          lastAngle = angle;
        }
      }
      float rotation = activity.bar.getRotation();

      // The bar's rotation has reached 0.999 of barAngle or gone past it. The label fades out, is
      // cleared when the fade ends, and the display scale is reset.
      if (rotation <= activity.barAngle * 0.999f) {
        if (!activity.frequencyText.getText().equals("")) {
          activity.frequencyText.animate().alpha(0.0F).setDuration(200L).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                  activity.frequencyText.setText("");
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
          }).start();
        }

        activity.notesDisplay.resetScale();
      }
    }
  }
}
