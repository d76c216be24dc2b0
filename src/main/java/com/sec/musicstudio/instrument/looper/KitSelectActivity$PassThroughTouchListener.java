/*
 * Touch listener that never consumes an event: onTouch returns false, so the touched view handles
 * every touch as usual.
 */
package com.sec.musicstudio.instrument.looper;

import android.view.MotionEvent;
import android.view.View;

class KitSelectActivity$PassThroughTouchListener
  implements View.OnTouchListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$PassThroughTouchListener(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return false;
  }
}
