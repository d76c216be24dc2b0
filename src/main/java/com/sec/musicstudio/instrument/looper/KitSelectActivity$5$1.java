package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.tutorial.TutorialManager;

class KitSelectActivity$5$1
  implements Runnable
{
  final KitSelectActivity$5 task;
  
  KitSelectActivity$5$1(KitSelectActivity$5 task)
  {
    this.task = task;
  }
  
  @Override
  public void run()
  {
    // Tutorial step callback: the step advances before event "1508" is sent.
    TutorialManager.getInstance().advance();
    AnalyticsUtil.sendEventWithDetail("1508", null);
  }
}
