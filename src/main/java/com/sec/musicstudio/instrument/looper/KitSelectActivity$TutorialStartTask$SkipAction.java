/*
 * Runnable passed as the first of the three step callbacks when the tutorial starts. Unlike the
 * choose step, it selects no kit and reads nothing from its task.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.tutorial.TutorialManager;

class KitSelectActivity$TutorialStartTask$SkipAction
  implements Runnable
{
  final KitSelectActivity$TutorialStartTask task;
  
  KitSelectActivity$TutorialStartTask$SkipAction(KitSelectActivity$TutorialStartTask task)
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
