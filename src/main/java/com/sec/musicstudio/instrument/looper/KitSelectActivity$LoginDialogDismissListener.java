package com.sec.musicstudio.instrument.looper;

import android.content.DialogInterface;

class KitSelectActivity$LoginDialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$LoginDialogDismissListener(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onDismiss(DialogInterface dialog)
  {
    // Runs on any dismissal, whether by button, back key or outside touch.
    LooperUtils.disableLoginDialog();
  }
}
