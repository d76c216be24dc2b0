package com.sec.musicstudio.instrument.looper;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.tutorial.TutorialManager;

class KitSelectActivity$TutorialOpenKitListener
  extends AbstractClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$TutorialOpenKitListener(KitSelectActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onAction(View view)
  {
    // The tutorial advances first, then the selected kit opens without a tutorial-pending check.
    TutorialManager.getInstance().advance();
    this.activity.openSelectedKit();
  }
}
