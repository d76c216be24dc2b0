package com.sec.musicstudio.launcher;

import android.view.View;
import android.widget.AdapterView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractItemLongClickListener;

class MyProjectsActivity$ProjectLongClickListener extends AbstractItemLongClickListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$ProjectLongClickListener(MyProjectsActivity paramMyProjectsActivity)
  {
    super();
    this.activity = paramMyProjectsActivity;
  }

  @Override
  protected int getEventId(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    return R.id.projects_grid_item_view_long_click;
  }

  /**
   * A long press starts long-click selection with the pressed item checked. It returns false when
   * an action mode already exists.
   */
  @Override
  public boolean onLongAction(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (this.activity.actionMode == null)
    {
      // mode is set before startActionMode because onCreateActionMode reads it to pick the menu.
      this.activity.mode = "mode_LongClick";
      this.activity.startActionMode();
      if ((paramView instanceof CheckableLinearLayout))
      {
        this.activity.listView.setItemChecked(paramInt, true);
        this.activity.choiceModeListener.onItemCheckedStateChanged(this.activity.actionMode, paramInt, paramLong, true);
      }
      return true;
    }
    return false;
  }
}
