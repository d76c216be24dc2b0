package com.sec.musicstudio.instrument.looper;

class KitSelectActivity$22
  implements Runnable
{
  final KitSelectActivity activity;
  
  KitSelectActivity$22(KitSelectActivity activity)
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
