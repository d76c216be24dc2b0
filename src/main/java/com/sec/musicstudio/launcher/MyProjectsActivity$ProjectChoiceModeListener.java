package com.sec.musicstudio.launcher;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.SelectionActionbarLayout;
import com.sec.musicstudio.common.StoreUtils;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractMultiChoiceModeListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

import java.io.File;
import java.util.ArrayList;

/**
 * Action-mode callbacks for the project list. The menu set depends on activity.mode: "mode_edit",
 * "mode_LongClick", or anything else for share mode.
 */
class MyProjectsActivity$ProjectChoiceModeListener extends AbstractMultiChoiceModeListener
{
  final MyProjectsActivity activity;
  private MenuItem copyItem;
  private MenuItem deleteItem;
  private MenuItem deleteItem2;
  private MenuItem doneItem;
  private MenuItem moreItem;
  private MenuItem renameItem;
  private MenuItem shareViaItem;
  private MenuItem soundcloudItem;

  MyProjectsActivity$ProjectChoiceModeListener(MyProjectsActivity paramMyProjectsActivity)
  {
    super();
    this.activity = paramMyProjectsActivity;
  }

  @Override
  public void onDestroyActionMode(ActionMode paramActionMode)
  {
    this.activity.logEvent("030");
  }

  @Override
  protected EventData getEventData(ActionMode paramActionMode, MenuItem paramMenuItem)
  {
    // Only delete, share and delete2 send an event payload, which carries the checked item count;
    // every other item returns null.
    EventData localEventData = null;
    switch (paramMenuItem.getItemId())
    {
    default:
      return localEventData;
    case R.id.menu_delete:
    case R.id.menu_share_via:
    case R.id.menu_delete2:
    }
    return new EventData(this.activity.listView.getCheckedItemCount());
  }

  @Override
  public boolean onCreateActionMode(ActionMode paramActionMode, Menu paramMenu)
  {
    this.activity.logEvent("031");
    // Each branch inflates its menu, upper-cases the titles and starts items hidden;
    // updateMenuItems shows them as the checked count changes.
    if (this.activity.mode.equals("mode_edit"))
    {
      MyProjectsActivity.inflateMenu(this.activity, R.menu.menu_project_edit_mode, paramMenu);
      paramMenu.findItem(R.id.menu_delete).setTitle(paramMenu.findItem(R.id.menu_delete).getTitle().toString().toUpperCase());
      paramMenu.findItem(R.id.menu_rename).setTitle(paramMenu.findItem(R.id.menu_rename).getTitle().toString().toUpperCase());
      paramMenu.findItem(R.id.menu_copy).setTitle(paramMenu.findItem(R.id.menu_copy).getTitle().toString().toUpperCase());
      this.renameItem = paramMenu.findItem(R.id.menu_rename);
      this.renameItem.setVisible(false);
      this.deleteItem = paramMenu.findItem(R.id.menu_delete);
      this.deleteItem.setVisible(false);
      this.copyItem = paramMenu.findItem(R.id.menu_copy);
      this.copyItem.setVisible(false);
      // Done keeps its inflated visibility until updateMenuItems runs.
      this.doneItem = paramMenu.findItem(R.id.menu_done);
    }
    else if (this.activity.mode.equals("mode_LongClick"))
    {
      MyProjectsActivity.inflateMenu(this.activity, R.menu.menu_project_long_click, paramMenu);
      paramMenu.findItem(R.id.menu_soundcloud).setTitle(paramMenu.findItem(R.id.menu_soundcloud).getTitle().toString().toUpperCase());
      paramMenu.findItem(R.id.menu_share_via).setTitle(paramMenu.findItem(R.id.menu_share_via).getTitle().toString().toUpperCase());
      paramMenu.findItem(R.id.menu_more).setTitle(paramMenu.findItem(R.id.menu_more).getTitle().toString().toUpperCase());
      this.soundcloudItem = paramMenu.findItem(R.id.menu_soundcloud);
      this.soundcloudItem.setVisible(false);
      this.shareViaItem = paramMenu.findItem(R.id.menu_share_via);
      this.shareViaItem.setVisible(false);
      this.moreItem = paramMenu.findItem(R.id.menu_more);
      this.moreItem.setVisible(false);
      this.renameItem = paramMenu.findItem(R.id.menu_rename);
      this.renameItem.setVisible(false);
      this.deleteItem = paramMenu.findItem(R.id.menu_delete);
      this.deleteItem.setVisible(false);
      this.deleteItem2 = paramMenu.findItem(R.id.menu_delete2);
      this.deleteItem2.setVisible(false);
      this.copyItem = paramMenu.findItem(R.id.menu_copy);
      this.copyItem.setVisible(false);
    }
    else
    {
      MyProjectsActivity.inflateMenu(this.activity, R.menu.menu_project_share_mode, paramMenu);
      paramMenu.findItem(R.id.menu_soundcloud).setTitle(paramMenu.findItem(R.id.menu_soundcloud).getTitle().toString().toUpperCase());
      paramMenu.findItem(R.id.menu_share_via).setTitle(paramMenu.findItem(R.id.menu_share_via).getTitle().toString().toUpperCase());
      this.soundcloudItem = paramMenu.findItem(R.id.menu_soundcloud);
      this.soundcloudItem.setVisible(false);
      this.shareViaItem = paramMenu.findItem(R.id.menu_share_via);
      this.shareViaItem.setVisible(false);
    }
    // The custom bar is rebuilt for each action mode and reports selection state back through the
    // activity.
    this.activity.customActionView = ((SelectionActionbarLayout)View.inflate(this.activity, R.layout.project_custom_action_mode_view, null));
    // -2 by -1 means wrap content in width and match parent in height.
    this.activity.customActionView.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
    paramActionMode.setCustomView(this.activity.customActionView);
    this.activity.customActionView.setISelectionActionBar(this.activity);
    this.activity.customActionView.refreshState();
    return true;
  }

  @Override
  public boolean onItemAction(ActionMode paramActionMode, MenuItem paramMenuItem)
  {
    switch (paramMenuItem.getItemId())
    {
    default:
      return true;
    case R.id.menu_done:
      this.activity.exitSelectionMode();
      return true;
    case R.id.menu_copy:
      // Copy and rename act on one item. The loop walks down from the last position, so if several
      // were checked the cursor ends on the lowest checked one.
      if (this.activity.listView.getCheckedItemPositions().keyAt(0) < 0)
        return true;
      Cursor localCursor2 = this.activity.projectAdapter.getCursor();
      SparseBooleanArray localSparseBooleanArray2 = this.activity.listView.getCheckedItemPositions();
      for (int j = -1 + this.activity.listView.getCount(); j >= 0; j--)
        if (localSparseBooleanArray2.get(j))
          localCursor2.moveToPosition(j);
      String str1 = localCursor2.getString(localCursor2.getColumnIndex("_data"));
      long l = new File(str1).length();
      // The file size in bytes is checked against free storage before the copy dialog opens; the
      // list stays disabled while a dialog is shown.
      if (StudioSettings.getInstance().isStorageUnavailableForType(l, 1))
      {
        Toast.makeText(this.activity, R.string.not_enough_space, 0).show();
        return true;
      }
      String str2 = localCursor2.getString(localCursor2.getColumnIndex("title"));
      this.activity.showDialog(new CopyTask(this.activity, this.activity, str1, str2), true);
      this.activity.setListEnabled(false);
      return true;
    case R.id.menu_rename:
      if (this.activity.listView.getCheckedItemPositions().keyAt(0) < 0)
        return true;
      Cursor localCursor1 = this.activity.projectAdapter.getCursor();
      SparseBooleanArray localSparseBooleanArray1 = this.activity.listView.getCheckedItemPositions();
      for (int i = -1 + this.activity.listView.getCount(); i >= 0; i--)
        if (localSparseBooleanArray1.get(i))
          localCursor1.moveToPosition(i);
      String str3 = localCursor1.getString(localCursor1.getColumnIndex("_data"));
      String str4 = localCursor1.getString(localCursor1.getColumnIndex("title"));
      this.activity.showDialog(new RenameDialog(this.activity, this.activity, str3, str4), true);
      this.activity.setListEnabled(false);
      return true;
    // Both delete items only leave selection mode here; nothing is deleted in this handler.
    case R.id.menu_delete:
    case R.id.menu_delete2:
      this.activity.exitSelectionMode();
      return true;
    case R.id.menu_soundcloud:
      if (!this.activity.canUploadToSoundCloud())
        return true;
      this.activity.uploadToSoundCloud();
      return true;
    case R.id.menu_share_via:
    }
    // Share builds one MediaStore files URI per checked row, in descending position order, then
    // ends the action mode.
    SparseBooleanArray localSparseBooleanArray3 = this.activity.listView.getCheckedItemPositions();
    ArrayList localArrayList = new ArrayList();
    for (int k = -1 + this.activity.listView.getCount(); k >= 0; k--)
      if (localSparseBooleanArray3.get(k))
      {
        Cursor localCursor3 = this.activity.projectAdapter.getCursor();
        localCursor3.moveToPosition(k);
        Uri localUri = MediaStore.Files.getContentUri("external", localCursor3.getInt(localCursor3.getColumnIndex("_id")));
        localArrayList.add(localUri);
      }
    MyProjectsActivity.shareProjects(this.activity, localArrayList);
    this.activity.finishActionMode();
    return true;
  }

  @Override
  public void onItemCheckedStateChanged(ActionMode paramActionMode, int paramInt, long paramLong, boolean paramBoolean)
  {
    // Item visibility and the custom bar are refreshed on every check change.
    updateMenuItems();
    if (this.activity.customActionView != null)
      this.activity.customActionView.refreshState();
  }

  @Override
  public boolean onPrepareActionMode(ActionMode paramActionMode, Menu paramMenu)
  {
    // Nothing changes here; visibility is driven only by updateMenuItems.
    return true;
  }

  /**
   * Sets item visibility from the checked count. It returns early without an action mode, because
   * the item fields are assigned only in onCreateActionMode.
   */
  public void updateMenuItems()
  {
    if (this.activity.actionMode == null)
      return;
    int i = this.activity.listView.getCheckedItemCount();
    if (this.activity.mode.equals("mode_edit"))
    {
      // With selectAll on, only Done is toggled; delete, rename and copy keep their previous
      // visibility.
      if (this.activity.selectAll)
      {
        if (i > 0)
          this.doneItem.setVisible(true);
        else
          this.doneItem.setVisible(false);
      }
      else
      {
        this.doneItem.setVisible(false);
        if (i > 0)
        {
          // Rename and copy need exactly one checked item; delete is shown for any nonzero count.
          if (i == 1)
          {
            this.deleteItem.setVisible(true);
            this.renameItem.setVisible(true);
            this.copyItem.setVisible(true);
          }
          else
          {
            this.deleteItem.setVisible(true);
            this.renameItem.setVisible(false);
            this.copyItem.setVisible(false);
          }
        }
        else
        {
          this.renameItem.setVisible(false);
          this.copyItem.setVisible(false);
          this.deleteItem.setVisible(false);
        }
      }
    }
    else if (this.activity.mode.equals("mode_LongClick"))
    {
      if (i > 0)
      {
        if (i == 1)
        {
          String str1 = CarrierInfo.getMcc(this.activity);
          // SoundCloud is offered for a single item only when runtime permissions are supported,
          // Google is not disabled and the MCC is not "460". Otherwise this branch leaves its
          // visibility unchanged.
          if ((StoreUtils.supportsRuntimePermissions) && (!SamsungApiDelegate.getInstance().isDisableGoogle()) && (!str1.equals("460")))
            this.soundcloudItem.setVisible(true);
          this.shareViaItem.setVisible(true);
          this.moreItem.setVisible(true);
          this.renameItem.setVisible(true);
          this.deleteItem.setVisible(true);
          // There are two delete items: deleteItem for one selection and deleteItem2 for several.
          // Only one of them is visible at a time.
          this.deleteItem2.setVisible(false);
          this.copyItem.setVisible(true);
        }
        else
        {
          this.soundcloudItem.setVisible(false);
          this.shareViaItem.setVisible(true);
          this.moreItem.setVisible(false);
          this.renameItem.setVisible(false);
          this.deleteItem.setVisible(false);
          this.deleteItem2.setVisible(true);
          this.copyItem.setVisible(false);
          // The More submenu is closed whenever its item is hidden, so it cannot stay open over a
          // multi-selection or an empty one.
          this.moreItem.getSubMenu().close();
        }
      }
      else
      {
        this.moreItem.getSubMenu().close();
        this.shareViaItem.setVisible(false);
        this.soundcloudItem.setVisible(false);
        this.moreItem.setVisible(false);
        this.deleteItem2.setVisible(false);
        this.renameItem.setVisible(false);
        this.deleteItem.setVisible(false);
        this.copyItem.setVisible(false);
      }
    }
    else if (i > 0)
    {
      // In share mode, SoundCloud uses the same single-item conditions as long-click mode, and
      // share is shown for any nonzero count.
      if (i == 1)
      {
        String str2 = CarrierInfo.getMcc(this.activity);
        if ((StoreUtils.supportsRuntimePermissions) && (!SamsungApiDelegate.getInstance().isDisableGoogle()) && (!str2.equals("460")))
          this.soundcloudItem.setVisible(true);
        this.shareViaItem.setVisible(true);
      }
      else
      {
        this.shareViaItem.setVisible(true);
        this.soundcloudItem.setVisible(false);
      }
    }
    else
    {
      this.shareViaItem.setVisible(false);
      this.soundcloudItem.setVisible(false);
    }
  }
}
