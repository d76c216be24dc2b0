package com.sec.musicstudio.instrument.looper;

import android.view.MotionEvent;
import android.view.View;

class KitSelectActivity$LoginBubbleTouchListener
  implements View.OnTouchListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$LoginBubbleTouchListener(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // Touches inside the bubble pass through; anything else dismisses it
    if (this.activity.isInsideLoginBubble((int)event.getX(), (int)event.getY()))
    {
      return false;
    }
    // Dismissal is persisted through LooperUtils, and the bubble and its arrow are hidden (GONE).
    LooperUtils.disableLoginBubble();
    this.activity.loginBubble.setVisibility(View.GONE);
    this.activity.loginBubbleArrow.setVisibility(View.GONE);
    // The dismissing touch is consumed so it does not also reach the views underneath.
    return true;
  }
}
