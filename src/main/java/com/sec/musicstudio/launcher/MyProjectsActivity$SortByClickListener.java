package com.sec.musicstudio.launcher;

import android.content.DialogInterface;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.EventData;

class MyProjectsActivity$SortByClickListener extends AbstractDialogClickListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$SortByClickListener(MyProjectsActivity paramMyProjectsActivity)
  {
    super();
    this.activity = paramMyProjectsActivity;
  }

  @Override
  public void onAction(DialogInterface paramDialogInterface, int paramInt)
  {
    // The chosen index is stored as the sort setting, and loader 1001 is restarted only if it
    // changed; picking the current sort just closes the dialog.
    if (StudioSettings.getInstance().getProjectNameSortBy() != paramInt)
    {
      StudioSettings.getInstance().setProjectNameSortBy(paramInt);
      this.activity.getLoaderManager().restartLoader(1001, null, this.activity.cursorCallbacks);
    }
    paramDialogInterface.dismiss();
  }

  @Override
  protected int getEventId(DialogInterface paramDialogInterface, int paramInt)
  {
    return R.id.project_sortby_btn;
  }

  @Override
  protected EventData getEventData(DialogInterface paramDialogInterface, int paramInt)
  {
    // The analytics value is "a" for index 0 and "b" for any other index.
    if (paramInt == 0)
      return new EventData("a");
    return new EventData("b");
  }
}
