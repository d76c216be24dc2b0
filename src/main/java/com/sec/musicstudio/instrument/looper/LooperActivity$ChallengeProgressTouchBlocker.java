package com.sec.musicstudio.instrument.looper;

import android.view.MotionEvent;
import android.view.View;

class LooperActivity$ChallengeProgressTouchBlocker
  implements View.OnTouchListener
{
  final LooperActivity activity;

  LooperActivity$ChallengeProgressTouchBlocker(LooperActivity paramLooperActivity)
  {
    activity = paramLooperActivity;
  }

  // Consumes every touch so it does not reach views underneath
  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Returning true also skips this view's own onTouchEvent, so its click and long-click
    // listeners never fire.
    return true;
  }
}
