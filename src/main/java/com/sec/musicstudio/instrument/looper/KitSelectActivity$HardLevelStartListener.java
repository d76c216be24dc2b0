package com.sec.musicstudio.instrument.looper;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.tutorial.TutorialManager;

class KitSelectActivity$HardLevelStartListener
  extends AbstractClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$HardLevelStartListener(KitSelectActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onAction(View view)
  {
    // The same sequence as the sibling listeners, but 100 is passed to setSelectedLevel before
    // the game starts.
    TutorialManager.getInstance().advance();
    this.activity.setSelectedLevel(100);
    this.activity.dismissLevelPopup();
    this.activity.startGame();
  }
}
