/*
 * Click handler that stops any playing kit preview and then asks the held activity to open the kit
 * editor, always in that order.
 */
package com.sec.musicstudio.instrument.looper;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

class KitSelectActivity$EditKitClickListener
  extends AbstractClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$EditKitClickListener(KitSelectActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onAction(View view)
  {
    // The preview is stopped before the kit editor opens.
    this.activity.stopPreview();
    this.activity.openKitEditor();
  }
}
