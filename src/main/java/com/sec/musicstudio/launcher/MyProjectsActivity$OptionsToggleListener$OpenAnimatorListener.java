/*
 * Animator listener attached to the opening animation of the toggle button. Its end callback
 * clears the activity's animating flag so that OptionsToggleListener accepts the next click. The
 * other callbacks do nothing.
 */
package com.sec.musicstudio.launcher;

import android.animation.Animator;

class MyProjectsActivity$OptionsToggleListener$OpenAnimatorListener
  implements Animator.AnimatorListener
{
  final MyProjectsActivity$OptionsToggleListener clickListener;

  MyProjectsActivity$OptionsToggleListener$OpenAnimatorListener(MyProjectsActivity$OptionsToggleListener clickListener)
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
    this.clickListener.activity.animating = false;
  }

  @Override
  public void onAnimationRepeat(Animator animator)
  {
  }

  @Override
  public void onAnimationStart(Animator animator)
  {
  }
}
