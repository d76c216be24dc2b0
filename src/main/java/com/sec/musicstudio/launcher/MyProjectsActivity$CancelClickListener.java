/*
 * Dialog button listener that dismisses the dialog on click and gives R.id.project_cancel_btn as
 * the event id to its analytics base class, which uses the id for reporting.
 */
package com.sec.musicstudio.launcher;

import android.content.DialogInterface;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class MyProjectsActivity$CancelClickListener extends AbstractDialogClickListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$CancelClickListener(MyProjectsActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public void onAction(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }

  @Override
  protected int getEventId(DialogInterface dialog, int which)
  {
    return R.id.project_cancel_btn;
  }
}
