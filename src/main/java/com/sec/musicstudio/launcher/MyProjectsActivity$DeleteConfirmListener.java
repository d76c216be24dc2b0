/*
 * Dialog button listener for confirming deletion: a click calls the activity's deleteProjects and
 * reports R.id.project_delete_btn as the event id. It does not dismiss the dialog itself.
 */
package com.sec.musicstudio.launcher;

import android.content.DialogInterface;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class MyProjectsActivity$DeleteConfirmListener extends AbstractDialogClickListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$DeleteConfirmListener(MyProjectsActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public void onAction(DialogInterface dialog, int which)
  {
    this.activity.deleteProjects();
  }

  @Override
  protected int getEventId(DialogInterface dialog, int which)
  {
    return R.id.project_delete_btn;
  }
}
