/*
 * Click listener that opens or closes the options panel with an animated toggle button. The
 * activity's animating flag makes it ignore clicks while an animation runs. Opening fades the
 * closed icon out and rotates the toggle button to 180 degrees while fading it in, and
 * OpenAnimatorListener clears the flag at the end. Opening then shows the panel and re-applies
 * each checked list position. Closing rotates the button back to 0, fades it out and attaches a
 * CloseAnimatorListener.
 */
package com.sec.musicstudio.launcher;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

import java.util.ArrayList;
import java.util.Iterator;

class MyProjectsActivity$OptionsToggleListener extends AbstractClickListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$OptionsToggleListener(MyProjectsActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public void onAction(View v)
  {
    // A click that arrives before the end listener clears the flag is dropped.
    if (!this.activity.animating)
    {
      this.activity.animating = true;
      // An open panel is animated closed and is hidden only in the end
      // listener.
      if (this.activity.optionsPanel.getVisibility() == View.VISIBLE)
      {
        this.activity.closedIcon.setAlpha(0.0F);
        this.activity.closedIcon.animate().setDuration(MyProjectsActivity.floatingDuration).alpha(1.0F).setListener(null).start();
        this.activity.toggleButton.animate().setDuration(MyProjectsActivity.floatingDuration).rotation(0.0F).alpha(0.0F).setListener(new MyProjectsActivity$OptionsToggleListener$CloseAnimatorListener(this)).start();
      }
      else
      {
        this.activity.toggleButton.setAlpha(0.0F);
        this.activity.closedIcon.animate().setDuration(MyProjectsActivity.floatingDuration).alpha(0.0F).setListener(null).start();
        this.activity.openedIcon.setAlpha(1.0F);
        this.activity.toggleButton.animate().setDuration(MyProjectsActivity.floatingDuration).rotation(180.0F).alpha(1.0F).setListener(new MyProjectsActivity$OptionsToggleListener$OpenAnimatorListener(this)).start();
        // The layout animator is reset and given the panel before the panel becomes visible.
        this.activity.layoutAnimator.resetAnimation();
        this.activity.layoutAnimator.setInit(this.activity.optionsPanel);
        // Checked positions are read before the panel is shown, and each one is passed to
        // restorePosition after it is shown.
        ArrayList checkedPositions = this.activity.getCheckedPositions();
        this.activity.optionsPanel.setVisibility(View.VISIBLE);
        this.activity.optionsPanel.setAlpha(1.0F);
        Iterator iterator = checkedPositions.iterator();
        while (iterator.hasNext())
        {
          Integer position = (Integer)iterator.next();
          this.activity.restorePosition(position.intValue());
        }
      }
    }
  }

  /**
   * The name follows the panel's visibility at the moment of the call. The open branch of onAction
   * makes the panel visible at once, so a call after opening gets the open-panel name.
   */
  @Override
  protected String getEventName(View v)
  {
    if (this.activity.optionsPanel.getVisibility() == View.VISIBLE)
      return "0147";
    return "0143";
  }
}
