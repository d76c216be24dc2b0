package com.sec.musicstudio.instrument.looper;

import android.view.View;

class KitSelectActivity$LoginBubbleCloseListener
  implements View.OnClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$LoginBubbleCloseListener(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Same dismissal as an outside touch: disable the bubble, then hide the bubble and its arrow.
    LooperUtils.disableLoginBubble();
    this.activity.loginBubble.setVisibility(View.GONE);
    this.activity.loginBubbleArrow.setVisibility(View.GONE);
  }
}
