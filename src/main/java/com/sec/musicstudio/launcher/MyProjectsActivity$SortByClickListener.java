/*
 * Sort-order dialog listener that stores the chosen index and restarts loader 1001 with the
 * activity's cursorCallbacks, so the list is queried again in the new order. The dialog is
 * dismissed in every case.
 */
package com.sec.musicstudio.launcher;

import android.content.DialogInterface;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.EventData;

class MyProjectsActivity$SortByClickListener extends AbstractDialogClickListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$SortByClickListener(MyProjectsActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public void onAction(DialogInterface dialog, int which)
  {
    // Picking the current option skips both the save and the reload.
    if (StudioSettings.getInstance().getProjectNameSortBy() != which)
    {
      StudioSettings.getInstance().setProjectNameSortBy(which);
      this.activity.getLoaderManager().restartLoader(1001, null, this.activity.cursorCallbacks);
    }
    dialog.dismiss();
  }

  @Override
  protected int getEventId(DialogInterface dialog, int which)
  {
    return R.id.project_sortby_btn;
  }

  @Override
  protected EventData getEventData(DialogInterface dialog, int which)
  {
    // Index 0 is reported as "a" and any other index as "b".
    if (which == 0)
      return new EventData("a");
    return new EventData("b");
  }
}
