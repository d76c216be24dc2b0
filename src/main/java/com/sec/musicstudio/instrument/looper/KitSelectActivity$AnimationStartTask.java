package com.sec.musicstudio.instrument.looper;

import android.graphics.drawable.AnimationDrawable;

class KitSelectActivity$AnimationStartTask
  implements Runnable
{
  final KitSelectActivity activity;
  final AnimationDrawable drawable;
  
  KitSelectActivity$AnimationStartTask(KitSelectActivity activity, AnimationDrawable drawable)
  {
    this.activity = activity;
    this.drawable = drawable;
  }
  
  @Override
  public void run()
  {
    // Starts the frame animation when run, so the start can be posted instead of called directly.
    this.drawable.start();
  }
}
