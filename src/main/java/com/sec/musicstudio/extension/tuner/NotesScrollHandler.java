/*
 * Animates a horizontal shift of the notes display. scrollTo applies at once any part of the
 * requested offset beyond one item width plus margin. It then posts a message loop in which
 * dispatchMessage moves the notes by the remaining amount over 100 ms. The view is held weakly, so
 * the loop stops once the view is gone. startTime, targetOffset and appliedOffset are shared
 * between scrollTo and each dispatch.
 */
package com.sec.musicstudio.extension.tuner;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import java.lang.ref.WeakReference;

public class NotesScrollHandler extends Handler {

  private long startTime = 0;
  private int targetOffset = 0;
  private int appliedOffset = 0;
  private LinearInterpolator interpolator = new LinearInterpolator();
  /**
   * Weak reference, so pending messages do not keep the view alive; each step re-reads it and does
   * nothing if it was cleared.
   */
  private WeakReference viewRef;

  public NotesScrollHandler(TunerNotesDisplayView view) {
    viewRef = new WeakReference(view);
  }

  public void scrollTo(int value) {
    startTime = SystemClock.uptimeMillis();
    targetOffset = value;

    TunerNotesDisplayView view = (TunerNotesDisplayView) viewRef.get();
    if (view != null) {
      // Jump immediately over everything beyond one item, animate the rest.
      if (Math.abs(targetOffset) >  view.itemWidth + view.itemMarginL) {
        // Example: with itemWidth plus itemMarginL equal to 100 and value 250, the notes jump 150
        // now and 100 is left to animate; with value -250 they jump -150 and -100 is animated.
        if (targetOffset > 0) {
          appliedOffset = targetOffset - (view.itemWidth + view.itemMarginL);
          targetOffset = view.itemWidth + view.itemMarginL;
        } else {
          appliedOffset = targetOffset + (view.itemWidth + view.itemMarginL);
          targetOffset = (view.itemWidth + view.itemMarginL) * -1;
        }

        view.shiftNotes(3, appliedOffset);
      }
    }

    // Cleared after the jump because appliedOffset now counts only the animated part that
    // dispatchMessage has moved.
    appliedOffset = 0;
    sendEmptyMessage(0);
  }

  public void cancelScroll() {
    removeMessages(0);
  }

  public void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
    TunerNotesDisplayView view = (TunerNotesDisplayView) viewRef.get();
    if (view != null) {
      // Fraction of a fixed 100 ms run. The linear interpolator returns it unchanged, so t can go
      // past 1 on the last frame.
      float t = (float)(SystemClock.uptimeMillis() - startTime) / 100.0f;
      t = interpolator.getInterpolation(t);
      // Shifts only the difference from the last frame, so the steps add up to (int)(targetOffset
      // * t).
      view.shiftNotes(3, (int)(targetOffset * t) - appliedOffset);
      appliedOffset = (int)(targetOffset * t);

      if (t < 1.0f) {
        sendEmptyMessage(0);
      } else {
        // Adds targetOffset minus what was applied, which undoes any overshoot from t above 1 and
        // any rounding, so the total shift equals targetOffset.
        view.shiftNotes(3,  targetOffset - appliedOffset);
      }
    }
  }
}
