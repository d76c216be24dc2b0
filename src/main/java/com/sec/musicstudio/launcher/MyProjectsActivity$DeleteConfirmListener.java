package com.sec.musicstudio.launcher;

import android.content.DialogInterface;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

/**
 * Confirm button of the delete dialog. It deletes the selected projects and reports
 * project_delete_btn as the event id.
 */
class MyProjectsActivity$DeleteConfirmListener extends AbstractDialogClickListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$DeleteConfirmListener(MyProjectsActivity paramMyProjectsActivity)
  {
    super();
    this.activity = paramMyProjectsActivity;
  }

  @Override
  public void onAction(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.deleteProjects();
  }

  @Override
  protected int getEventId(DialogInterface paramDialogInterface, int paramInt)
  {
    return R.id.project_delete_btn;
  }
}
