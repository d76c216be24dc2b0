/*
 * Item click listener for the project list. In multiple-choice mode it only forwards the tapped
 * item's check state to the choice mode listener. Otherwise it opens the tapped project through
 * activity.openProjectPath, but only if the row's view holder is loaded, two seconds have passed
 * since the last open, the file version is at most 1.91 and the track count is within
 * Config.MAX_TRACK.
 */
package com.sec.musicstudio.launcher;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.soloist.doc.Config;

class MyProjectsActivity$ProjectClickListener extends AbstractItemClickListener
{
  /**
   * Set only when a project is actually opened, so the two-second window counts from the last
   * open, not the last tap.
   */
  private long lastClickTime;
  final MyProjectsActivity activity;

  MyProjectsActivity$ProjectClickListener(MyProjectsActivity activity)
  {
    super();
    this.activity = activity;
  }

  private void openProject(int position)
  {
    this.lastClickTime = SystemClock.elapsedRealtime();
    Cursor cursor = this.activity.projectAdapter.getCursor();
    cursor.moveToPosition(position);
    String path = cursor.getString(cursor.getColumnIndex("_data"));
    String title = cursor.getString(cursor.getColumnIndex("title"));
    this.activity.openProjectPath(path, title, false);
  }

  @Override
  public void onAction(AdapterView parent, View view, int position, long id)
  {
    // In multiple-choice mode the click re-sets the item's current check state and forwards
    // that state to the listener.
    if (this.activity.listView.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE)
    {
      if ((view instanceof CheckableLinearLayout))
      {
        this.activity.listView.setItemChecked(position, this.activity.listView.isItemChecked(position));
        this.activity.choiceModeListener.onItemCheckedStateChanged(this.activity.actionMode, position, id, this.activity.listView.isItemChecked(position));
      }
      return;
    }
    // The row view's tag must be a ProjectViewHolder, and a row whose data has not finished
    // loading ignores taps.
    ProjectViewHolder holder = (ProjectViewHolder)view.getTag();
    if (!holder.loaded)
      return;
    long now = SystemClock.elapsedRealtime();
    // For example, after an open at 10000 ms, a tap at 11500 is ignored (1500 < 2000) and a tap at
    // 12000 goes through.
    if (now - this.lastClickTime < 2000L)
      return;
    // The version is compared as a float. A project of version 1.92 shows the toast, while 1.91
    // passes.
    if (holder.version > Float.valueOf("1.91").floatValue())
    {
      Toast.makeText(this.activity, R.string.project_file_version_not_supported, Toast.LENGTH_SHORT).show();
      return;
    }
    if (holder.trackCount > Config.MAX_TRACK)
    {
      Toast.makeText(this.activity, this.activity.getResources().getString(R.string.track_number_limit_under_o_os), Toast.LENGTH_SHORT).show();
      return;
    }
    openProject(position);
  }
}
