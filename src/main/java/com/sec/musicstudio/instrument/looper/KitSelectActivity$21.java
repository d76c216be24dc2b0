package com.sec.musicstudio.instrument.looper;

class KitSelectActivity$21
  implements Runnable
{
  final KitSelectActivity activity;
  
  KitSelectActivity$21(KitSelectActivity activity)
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
