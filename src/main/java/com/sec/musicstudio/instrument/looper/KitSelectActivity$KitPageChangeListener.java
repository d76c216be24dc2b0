package com.sec.musicstudio.instrument.looper;

import android.view.View;

import com.sec.musicstudio.common.PlayGamesManager;
import com.sec.musicstudio.common.analytics.AbstractPageChangeListener;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.launcher.CarrierInfo;
import com.sec.musicstudio.launcher.ViewPagerTabLayout;

class KitSelectActivity$KitPageChangeListener
  extends AbstractPageChangeListener
{
  final KitSelectActivity activity;
  final ViewPagerTabLayout tabLayout;
  
  KitSelectActivity$KitPageChangeListener(KitSelectActivity activity, ViewPagerTabLayout tabLayout)
  {
    super();
    this.activity = activity;
    this.tabLayout = tabLayout;
  }
  
  @Override
  public void onPageScrolled(int position, float offset, int offsetPixels)
  {
    // While the game page is locked, scrolling onto page 0 snaps back to page 1.
    if ((this.activity.isGamePageLocked()) && (position == 0))
    {
      this.activity.viewPager.setCurrentItem(1);
      this.tabLayout.getTab(1).tabView.setSelected(true);
    }
    // In tutorial mode, only page 0 may be shown.
    if ((this.activity.tutorialMode) && (position > 0))
    {
      this.activity.viewPager.setCurrentItem(0);
      this.tabLayout.getTab(0).tabView.setSelected(true);
    }
  }
  
  @Override
  public void onPageSelected(int position)
  {
    this.activity.updateTabState();
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageChanged(int position)
  {
    // The lock check runs before the tutorial check. Both return early, skipping the button
    // updates, stopPreview, the selectKit reset and the super call.
    if ((this.activity.isGamePageLocked()) && (position == 0))
    {
      this.activity.viewPager.setCurrentItem(1);
      this.tabLayout.getTab(1).tabView.setSelected(true);
      return;
    }
    if (this.activity.tutorialMode)
    {
      if (position > 0)
      {
        this.activity.viewPager.setCurrentItem(0);
        this.tabLayout.getTab(0).tabView.setSelected(true);
      }
      return;
    }
    // On page 0, the selection is cleared and the game buttons follow sign-in state. The sign-in
    // button shows only when signed out.
    if (this.activity.viewPager.getCurrentItem() == 0)
    {
      this.activity.selectedPosition = -1;
      this.activity.updateLevelPack(null);
      String mcc = CarrierInfo.getMcc(this.activity);
      // Game services are hidden when Google is disabled or in China (MCC 460)
      if ((!SamsungApiDelegate.getInstance().isDisableGoogle()) && (!mcc.equals("460")))
      {
        if (PlayGamesManager.getInstance().isSignedIn(this.activity)) {
          this.activity.signInButton.setVisibility(View.GONE);
        } else {
          this.activity.signInButton.setVisibility(View.VISIBLE);
        }
        this.activity.leaderboardButton.setVisibility(View.VISIBLE);
      }
      else
      {
        this.activity.signInButton.setVisibility(View.GONE);
        this.activity.leaderboardButton.setVisibility(View.GONE);
      }
      this.activity.myPageButton.setVisibility(View.VISIBLE);
      this.activity.gamePageSelected = true;
    }
    else
    {
      // Every other page hides all three game buttons.
      this.activity.signInButton.setVisibility(View.GONE);
      this.activity.leaderboardButton.setVisibility(View.GONE);
      this.activity.myPageButton.setVisibility(View.GONE);
      this.activity.gamePageSelected = false;
    }
    // Every unlocked, non-tutorial page change stops the preview and passes -1 to selectKit
    // before the base listener runs.
    this.activity.stopPreview();
    this.activity.selectKit(-1);
    super.onPageChanged(position);
  }
}
