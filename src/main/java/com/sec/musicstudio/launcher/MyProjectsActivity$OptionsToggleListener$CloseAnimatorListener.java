package com.sec.musicstudio.launcher;

import android.animation.Animator;
import android.view.View;

/**
 * Listener for the close animation. The options panel is hidden only once the fade ends; then the
 * layout animation resets and animating clears.
 */
class MyProjectsActivity$OptionsToggleListener$CloseAnimatorListener
  implements Animator.AnimatorListener
{
  final MyProjectsActivity$OptionsToggleListener clickListener;

  MyProjectsActivity$OptionsToggleListener$CloseAnimatorListener(MyProjectsActivity$OptionsToggleListener clickListener)
  {
    this.clickListener = clickListener;
  }

  @Override
  public void onAnimationCancel(Animator animator)
  {
  }

  @Override
  public void onAnimationEnd(Animator animator)
  {
    this.clickListener.activity.optionsPanel.setVisibility(View.GONE);
    this.clickListener.activity.layoutAnimator.resetAnimation();
    this.clickListener.activity.animating = false;
  }

  @Override
  public void onAnimationRepeat(Animator animator)
  {
  }

  @Override
  public void onAnimationStart(Animator animator)
  {
    this.clickListener.activity.layoutAnimator.startAnimation();
  }
}
