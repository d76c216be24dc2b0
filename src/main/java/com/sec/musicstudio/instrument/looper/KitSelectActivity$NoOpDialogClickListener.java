/*
 * Dialog click handler whose onAction body is empty, so a click using it calls no activity method.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.DialogInterface;

import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class KitSelectActivity$NoOpDialogClickListener
  extends AbstractDialogClickListener
{
  final KitSelectActivity activity;
  
  KitSelectActivity$NoOpDialogClickListener(KitSelectActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  /**
   * Both the dialog and the which index are ignored.
   */
  @Override
  public void onAction(DialogInterface dialog, int which) {}
}
