package com.sec.musicstudio.instrument.looper;

class KitSelectActivity$TutorialStartTask$FinishAction
  implements Runnable
{
  final KitSelectActivity$TutorialStartTask task;
  
  KitSelectActivity$TutorialStartTask$FinishAction(KitSelectActivity$TutorialStartTask task)
  {
    this.task = task;
  }
  
  @Override
  public void run()
  {
    // The overlay hides first in both branches.
    this.task.activity.tutorialOverlay.hide();
    // -1 means no kit is selected: log "169", clear the selection and refresh instead of opening.
    if (this.task.activity.selectedPosition == -1)
    {
      this.task.activity.sendLog("169");
      this.task.activity.updateLevelPack(null);
      this.task.activity.updateUi();
      return;
    }
    this.task.activity.openSelectedKit();
  }
}
