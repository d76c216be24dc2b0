package com.sec.musicstudio.instrument.looper;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

class KitSelectActivity$OpenKitListener
  extends AbstractClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$OpenKitListener(KitSelectActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onAction(View view)
  {
    // Opens the selected kit through access$7500 with no tutorial check, unlike the other kit-open
    // listener.
    KitSelectActivity.access$7500(this.activity, this.activity.selectedKitId);
  }
}
