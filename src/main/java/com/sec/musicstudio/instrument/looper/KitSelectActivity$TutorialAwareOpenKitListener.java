package com.sec.musicstudio.instrument.looper;

import android.view.View;

import com.sec.musicstudio.common.tutorial.TutorialManager;

class KitSelectActivity$TutorialAwareOpenKitListener
  implements View.OnClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$TutorialAwareOpenKitListener(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Without a pending tutorial step, the selected kit goes straight through access$7500.
    if (!this.activity.tutorialStepPending)
    {
      KitSelectActivity.access$7500(this.activity, this.activity.selectedKitId);
      return;
    }
    // The tutorial is advanced before the kit opens.
    TutorialManager.getInstance().advance();
    this.activity.openSelectedKit();
  }
}
