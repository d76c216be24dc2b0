package com.sec.musicstudio.instrument.looper;

import android.view.MotionEvent;
import android.view.View;

class LooperActivity$ChallengeProgressTouchBlocker
  implements View.OnTouchListener
{
  final LooperActivity activity;

  LooperActivity$ChallengeProgressTouchBlocker(LooperActivity looperActivity)
  {
    activity = looperActivity;
  }

  // Consumes every touch so it does not reach views underneath
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    // Returning true also skips this view's own onTouchEvent, so its click and long-click
    // listeners never fire.
    return true;
  }
}
