package com.sec.musicstudio.instrument.looper;

import android.content.DialogInterface;

import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class KitSelectActivity$7
  extends AbstractDialogClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$7(KitSelectActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onAction(DialogInterface dialog, int which) {}
}
