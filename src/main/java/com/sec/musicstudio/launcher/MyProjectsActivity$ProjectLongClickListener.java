/*
 * Long-click listener that starts selection when no action mode is running. It sets the long-click
 * mode, starts the action mode, checks the pressed item and forwards the check so the menu
 * updates. If an action mode already exists it returns false and leaves the event unconsumed.
 */
package com.sec.musicstudio.launcher;

import android.view.View;
import android.widget.AdapterView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractItemLongClickListener;

class MyProjectsActivity$ProjectLongClickListener extends AbstractItemLongClickListener
{
  final MyProjectsActivity activity;

  MyProjectsActivity$ProjectLongClickListener(MyProjectsActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  protected int getEventId(AdapterView parent, View view, int position, long id)
  {
    return R.id.projects_grid_item_view_long_click;
  }

  @Override
  public boolean onLongAction(AdapterView parent, View view, int position, long id)
  {
    if (this.activity.actionMode == null)
    {
      // The mode must be set before startActionMode, because onCreateActionMode chooses the menu
      // from it.
      this.activity.mode = "mode_LongClick";
      this.activity.startActionMode();
      if ((view instanceof CheckableLinearLayout))
      {
        this.activity.listView.setItemChecked(position, true);
        this.activity.choiceModeListener.onItemCheckedStateChanged(this.activity.actionMode, position, id, true);
      }
      return true;
    }
    return false;
  }
}
