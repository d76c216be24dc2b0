package com.sec.musicstudio.launcher;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.soloist.doc.Config;

/**
 * Item click. In multiple-choice mode it only refreshes the action bar; otherwise it opens the
 * project after several guards.
 */
class MyProjectsActivity$ProjectClickListener extends AbstractItemClickListener
{
  private long lastClickTime;
  final MyProjectsActivity activity;

  MyProjectsActivity$ProjectClickListener(MyProjectsActivity paramMyProjectsActivity)
  {
    super();
    this.activity = paramMyProjectsActivity;
  }

  private void openProject(int paramInt)
  {
    this.lastClickTime = SystemClock.elapsedRealtime();
    Cursor localCursor = this.activity.projectAdapter.getCursor();
    localCursor.moveToPosition(paramInt);
    String str1 = localCursor.getString(localCursor.getColumnIndex("_data"));
    String str2 = localCursor.getString(localCursor.getColumnIndex("title"));
    this.activity.openProjectPath(str1, str2, false);
  }

  @Override
  public void onAction(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // 2 is multiple-choice mode. The click re-sets the item's current check state and forwards
    // that state to the listener.
    if (this.activity.listView.getChoiceMode() == 2)
    {
      if ((paramView instanceof CheckableLinearLayout))
      {
        this.activity.listView.setItemChecked(paramInt, this.activity.listView.isItemChecked(paramInt));
        this.activity.choiceModeListener.onItemCheckedStateChanged(this.activity.actionMode, paramInt, paramLong, this.activity.listView.isItemChecked(paramInt));
      }
      return;
    }
    ProjectViewHolder localViewHolder = (ProjectViewHolder)paramView.getTag();
    // Clicks are ignored until the holder's project data has loaded.
    if (!localViewHolder.loaded)
      return;
    long l1 = SystemClock.elapsedRealtime();
    // A second open within 2000 ms of the last one is ignored; the time is recorded only when a
    // project actually opens.
    if (l1 - this.lastClickTime < 2000L)
      return;
    // Projects with a file version above 1.91, or with more tracks than Config.MAX_TRACK, are
    // refused with a toast.
    if (localViewHolder.version > Float.valueOf("1.91").floatValue())
    {
      Toast.makeText(this.activity, R.string.project_file_version_not_supported, 0).show();
      return;
    }
    if (localViewHolder.trackCount > Config.MAX_TRACK)
    {
      Toast.makeText(this.activity, this.activity.getResources().getString(R.string.track_number_limit_under_o_os), 0).show();
      return;
    }
    openProject(paramInt);
  }
}
