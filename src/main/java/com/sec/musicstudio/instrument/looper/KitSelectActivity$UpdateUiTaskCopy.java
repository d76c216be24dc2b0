package com.sec.musicstudio.instrument.looper;

class KitSelectActivity$UpdateUiTaskCopy
  implements Runnable
{
  final KitSelectActivity activity;
  
  KitSelectActivity$UpdateUiTaskCopy(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    // Wrapped as a Runnable so updateUi can be posted and run later.
    this.activity.updateUi();
  }
}
