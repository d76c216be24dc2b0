/*
 * Dialog button listener that cancels the dialog rather than dismissing it, so any cancel listener
 * set on that dialog also runs; it reports R.id.project_delete_cancel_btn as its event id.
 */
package com.sec.musicstudio.launcher;

import android.content.DialogInterface;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class MyProjectsActivity$DeleteCancelListener extends AbstractDialogClickListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$DeleteCancelListener(MyProjectsActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public void onAction(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }

  @Override
  protected int getEventId(DialogInterface dialog, int which)
  {
    return R.id.project_delete_cancel_btn;
  }
}
