package com.sec.musicstudio.launcher;

import android.content.DialogInterface;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

/**
 * Cancel button handler. It dismisses the dialog and reports project_cancel_btn as the analytics
 * event id.
 */
class MyProjectsActivity$CancelClickListener extends AbstractDialogClickListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$CancelClickListener(MyProjectsActivity paramMyProjectsActivity)
  {
    super();
    this.activity = paramMyProjectsActivity;
  }

  @Override
  public void onAction(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }

  @Override
  protected int getEventId(DialogInterface paramDialogInterface, int paramInt)
  {
    return R.id.project_cancel_btn;
  }
}
