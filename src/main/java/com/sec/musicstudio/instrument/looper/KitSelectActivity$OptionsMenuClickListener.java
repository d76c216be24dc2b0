package com.sec.musicstudio.instrument.looper;

import android.view.MenuItem;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.PlayGamesManager;
import com.sec.musicstudio.common.analytics.AbstractMenuItemClickListener;

class KitSelectActivity$OptionsMenuClickListener
  extends AbstractMenuItemClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$OptionsMenuClickListener(KitSelectActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public boolean onAction(MenuItem item)
  {
    // Unknown item ids are ignored.
    switch (item.getItemId())
    {
    case R.id.menu_sr_mode_enable:
      this.activity.enableSrMode();
      break;
    case R.id.menu_recorded_screen_video:
      this.activity.showRecordedVideos(false);
      break;
    case R.id.menu_setting:
      this.activity.openSettings();
      break;
    case R.id.menu_tutorial:
      // tutorialMode is set before startTutorial, so the page listener pins page 0 as soon as the
      // tutorial begins.
      this.activity.tutorialMode = true;
      this.activity.startTutorial();
      break;
    case R.id.menu_sign_out:
      PlayGamesManager.getInstance().signOut(this.activity);
      break;
    default:
      break;
    }
    // Returns false for every item, handled or not.
    return false;
  }
}
