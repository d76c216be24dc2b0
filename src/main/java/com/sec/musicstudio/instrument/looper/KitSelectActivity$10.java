package com.sec.musicstudio.instrument.looper;

import android.view.MotionEvent;
import android.view.View;

class KitSelectActivity$10
  implements View.OnTouchListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$10(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return false;
  }
}
