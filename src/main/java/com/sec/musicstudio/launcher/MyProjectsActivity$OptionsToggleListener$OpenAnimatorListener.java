package com.sec.musicstudio.launcher;

import android.animation.Animator;

/**
 * Listener for the open animation. It clears animating at the end so the toggle accepts clicks
 * again.
 */
class MyProjectsActivity$OptionsToggleListener$OpenAnimatorListener
  implements Animator.AnimatorListener
{
  final MyProjectsActivity$OptionsToggleListener clickListener;

  MyProjectsActivity$OptionsToggleListener$OpenAnimatorListener(MyProjectsActivity$OptionsToggleListener param18)
  {
    this.clickListener = param18;
  }

  @Override
  public void onAnimationCancel(Animator paramAnimator)
  {
  }

  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    this.clickListener.activity.animating = false;
  }

  @Override
  public void onAnimationRepeat(Animator paramAnimator)
  {
  }

  @Override
  public void onAnimationStart(Animator paramAnimator)
  {
  }
}
