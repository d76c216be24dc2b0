/*
 * Click handler for the easy level choice. Each click forwards to the held activity, which stores
 * the level, closes the popup and starts the game.
 */
package com.sec.musicstudio.instrument.looper;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.tutorial.TutorialManager;

class KitSelectActivity$EasyLevelStartListener
  extends AbstractClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$EasyLevelStartListener(KitSelectActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onAction(View view)
  {
    // The tutorial advances first, then 0 goes to setSelectedLevel before startGame runs;
    // siblings pass 10 and 100.
    TutorialManager.getInstance().advance();
    this.activity.setSelectedLevel(0);
    // The popup is closed after the level is stored and before startGame runs.
    this.activity.dismissLevelPopup();
    this.activity.startGame();
  }
}
