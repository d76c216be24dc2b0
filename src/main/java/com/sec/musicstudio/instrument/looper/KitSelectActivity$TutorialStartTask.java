package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.common.tutorial.BasicLooperTutorial;
import com.sec.musicstudio.common.tutorial.TutorialManager;

class KitSelectActivity$TutorialStartTask
  implements Runnable
{
  final KitSelectActivity activity;
  
  KitSelectActivity$TutorialStartTask(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.sendLog("165");
    // Reset before attach and start, so state from an earlier tutorial run does not carry over.
    TutorialManager.getInstance().reset();
    TutorialManager.getInstance().attach(this.activity.tutorialContainer);
    BasicLooperTutorial tutorial = new BasicLooperTutorial();
    // Passes the three step callbacks in the order the tutorial calls them.
    tutorial.populateSteps(this.activity, new KitSelectActivity$TutorialStartTask$SkipAction(this), new KitSelectActivity$TutorialStartTask$ChooseAction(this), new KitSelectActivity$TutorialStartTask$FinishAction(this));
    TutorialManager.getInstance().start(tutorial);
  }
}
