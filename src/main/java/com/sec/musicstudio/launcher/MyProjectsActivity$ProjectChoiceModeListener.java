/*
 * Drives the project list's multi-select action mode. onCreateActionMode inflates one of three
 * menus according to activity.mode: "mode_edit", "mode_LongClick", or share mode for any other
 * value. It also hides the selection-dependent items. updateMenuItems runs on each check change
 * and shows items to match the checked count. onItemAction acts on the checked rows through the
 * adapter's cursor. Only the items of the menu built for the current mode are cached, so
 * updateMenuItems must see the same mode value that was used to build the menu.
 */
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

class MyProjectsActivity$ProjectChoiceModeListener extends AbstractMultiChoiceModeListener
{
  final MyProjectsActivity activity;
  /**
   * Items cached from the inflated menu. Which of them are set depends on the mode when the menu
   * was built; the rest keep earlier values or stay null.
   */
  private MenuItem copyItem;
  private MenuItem deleteItem;
  private MenuItem deleteItem2;
  private MenuItem doneItem;
  private MenuItem moreItem;
  private MenuItem renameItem;
  private MenuItem shareViaItem;
  private MenuItem soundcloudItem;

  MyProjectsActivity$ProjectChoiceModeListener(MyProjectsActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode)
  {
    this.activity.logEvent("030");
  }

  @Override
  protected EventData getEventData(ActionMode mode, MenuItem item)
  {
    // Delete, share-via and the second delete item fall through to the event below, which carries
    // the number of checked items. Every other item gets null event data.
    switch (item.getItemId())
    {
    default:
      return null;
    case R.id.menu_delete:
    case R.id.menu_share_via:
    case R.id.menu_delete2:
    }
    return new EventData(this.activity.listView.getCheckedItemCount());
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu)
  {
    this.activity.logEvent("031");
    // activity.mode is read with equals, so it must be non-null here.
    if (this.activity.mode.equals("mode_edit"))
    {
      MyProjectsActivity.inflateMenu(this.activity, R.menu.menu_project_edit_mode, menu);
      menu.findItem(R.id.menu_delete).setTitle(menu.findItem(R.id.menu_delete).getTitle().toString().toUpperCase());
      menu.findItem(R.id.menu_rename).setTitle(menu.findItem(R.id.menu_rename).getTitle().toString().toUpperCase());
      menu.findItem(R.id.menu_copy).setTitle(menu.findItem(R.id.menu_copy).getTitle().toString().toUpperCase());
      // Each selection-dependent item starts hidden. Only updateMenuItems makes items visible,
      // once something is checked.
      this.renameItem = menu.findItem(R.id.menu_rename);
      this.renameItem.setVisible(false);
      this.deleteItem = menu.findItem(R.id.menu_delete);
      this.deleteItem.setVisible(false);
      this.copyItem = menu.findItem(R.id.menu_copy);
      this.copyItem.setVisible(false);
      this.doneItem = menu.findItem(R.id.menu_done);
    }
    else if (this.activity.mode.equals("mode_LongClick"))
    {
      MyProjectsActivity.inflateMenu(this.activity, R.menu.menu_project_long_click, menu);
      menu.findItem(R.id.menu_soundcloud).setTitle(menu.findItem(R.id.menu_soundcloud).getTitle().toString().toUpperCase());
      menu.findItem(R.id.menu_share_via).setTitle(menu.findItem(R.id.menu_share_via).getTitle().toString().toUpperCase());
      menu.findItem(R.id.menu_more).setTitle(menu.findItem(R.id.menu_more).getTitle().toString().toUpperCase());
      this.soundcloudItem = menu.findItem(R.id.menu_soundcloud);
      this.soundcloudItem.setVisible(false);
      this.shareViaItem = menu.findItem(R.id.menu_share_via);
      this.shareViaItem.setVisible(false);
      this.moreItem = menu.findItem(R.id.menu_more);
      this.moreItem.setVisible(false);
      this.renameItem = menu.findItem(R.id.menu_rename);
      this.renameItem.setVisible(false);
      this.deleteItem = menu.findItem(R.id.menu_delete);
      this.deleteItem.setVisible(false);
      this.deleteItem2 = menu.findItem(R.id.menu_delete2);
      this.deleteItem2.setVisible(false);
      this.copyItem = menu.findItem(R.id.menu_copy);
      this.copyItem.setVisible(false);
    }
    else
    {
      MyProjectsActivity.inflateMenu(this.activity, R.menu.menu_project_share_mode, menu);
      menu.findItem(R.id.menu_soundcloud).setTitle(menu.findItem(R.id.menu_soundcloud).getTitle().toString().toUpperCase());
      menu.findItem(R.id.menu_share_via).setTitle(menu.findItem(R.id.menu_share_via).getTitle().toString().toUpperCase());
      this.soundcloudItem = menu.findItem(R.id.menu_soundcloud);
      this.soundcloudItem.setVisible(false);
      this.shareViaItem = menu.findItem(R.id.menu_share_via);
      this.shareViaItem.setVisible(false);
    }
    // A fresh custom action view is inflated for each action mode and stored on the activity.
    // refreshState makes it show the current selection at once.
    this.activity.customActionView = ((SelectionActionbarLayout)View.inflate(this.activity, R.layout.project_custom_action_mode_view, null));
    this.activity.customActionView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    mode.setCustomView(this.activity.customActionView);
    this.activity.customActionView.setISelectionActionBar(this.activity);
    this.activity.customActionView.refreshState();
    return true;
  }

  @Override
  public boolean onItemAction(ActionMode mode, MenuItem item)
  {
    switch (item.getItemId())
    {
    // Unhandled items are still reported as consumed.
    default:
      return true;
    case R.id.menu_done:
      this.activity.exitSelectionMode();
      return true;
    case R.id.menu_copy:
      if (this.activity.listView.getCheckedItemPositions().keyAt(0) < 0)
        return true;
      Cursor copyCursor = this.activity.projectAdapter.getCursor();
      SparseBooleanArray copyChecked = this.activity.listView.getCheckedItemPositions();
      // The loop walks downward and moves the cursor to each checked row, so it ends on the lowest
      // checked position. For example, with rows 2 and 5 checked, it ends on 2. Copy is shown only
      // when exactly one row is checked, so that row is the target.
      for (int j = -1 + this.activity.listView.getCount(); j >= 0; j--)
        if (copyChecked.get(j))
          copyCursor.moveToPosition(j);
      String copyPath = copyCursor.getString(copyCursor.getColumnIndex("_data"));
      // File.length gives the size in bytes, or 0 if the file is missing. The size is checked
      // before the copy task is built.
      long copySize = new File(copyPath).length();
      if (StudioSettings.getInstance().isStorageUnavailableForType(copySize, 1))
      {
        Toast.makeText(this.activity, R.string.not_enough_space, Toast.LENGTH_SHORT).show();
        return true;
      }
      String copyTitle = copyCursor.getString(copyCursor.getColumnIndex("title"));
      this.activity.showDialog(new CopyTask(this.activity, this.activity, copyPath, copyTitle), true);
      this.activity.setListEnabled(false);
      return true;
    case R.id.menu_rename:
      if (this.activity.listView.getCheckedItemPositions().keyAt(0) < 0)
        return true;
      Cursor renameCursor = this.activity.projectAdapter.getCursor();
      SparseBooleanArray renameChecked = this.activity.listView.getCheckedItemPositions();
      // The same downward walk as for copy leaves the cursor on the lowest checked row.
      for (int i = -1 + this.activity.listView.getCount(); i >= 0; i--)
        if (renameChecked.get(i))
          renameCursor.moveToPosition(i);
      String renamePath = renameCursor.getString(renameCursor.getColumnIndex("_data"));
      String renameTitle = renameCursor.getString(renameCursor.getColumnIndex("title"));
      this.activity.showDialog(new RenameDialog(this.activity, this.activity, renamePath, renameTitle), true);
      this.activity.setListEnabled(false);
      return true;
    // Both delete items only leave selection mode from this method.
    case R.id.menu_delete:
    case R.id.menu_delete2:
      this.activity.exitSelectionMode();
      return true;
    case R.id.menu_soundcloud:
      // Upload runs only when canUploadToSoundCloud allows it; either way the item counts as
      // handled.
      if (!this.activity.canUploadToSoundCloud())
        return true;
      this.activity.uploadToSoundCloud();
      return true;
    case R.id.menu_share_via:
    }
    // Share-via falls through to here. Each checked row's _id becomes a MediaStore Files content
    // URI, collected from the highest position down. For example, with rows 1 and 3 checked, the
    // list holds row 3's URI and then row 1's. The action mode is finished after sharing.
    SparseBooleanArray checked = this.activity.listView.getCheckedItemPositions();
    ArrayList uris = new ArrayList();
    for (int k = -1 + this.activity.listView.getCount(); k >= 0; k--)
      if (checked.get(k))
      {
        Cursor cursor = this.activity.projectAdapter.getCursor();
        cursor.moveToPosition(k);
        Uri uri = MediaStore.Files.getContentUri("external", cursor.getInt(cursor.getColumnIndex("_id")));
        uris.add(uri);
      }
    MyProjectsActivity.shareProjects(this.activity, uris);
    this.activity.finishActionMode();
    return true;
  }

  @Override
  public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
  {
    // The list calls this, and so do the click listeners directly, so the menu and custom view
    // follow every check change.
    updateMenuItems();
    if (this.activity.customActionView != null)
      this.activity.customActionView.refreshState();
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu)
  {
    // Nothing changes here; visibility is handled entirely by updateMenuItems.
    return true;
  }

  public void updateMenuItems()
  {
    // Does nothing until the activity holds an action mode, because the cached items exist only
    // after onCreateActionMode.
    if (this.activity.actionMode == null)
      return;
    int checkedCount = this.activity.listView.getCheckedItemCount();
    if (this.activity.mode.equals("mode_edit"))
    {
      // With selectAll set, only the done item responds, shown for one or more checked rows.
      // Otherwise delete appears for any selection, and rename and copy appear for exactly one
      // row.
      if (this.activity.selectAll)
      {
        if (checkedCount > 0)
          this.doneItem.setVisible(true);
        else
          this.doneItem.setVisible(false);
      }
      else
      {
        this.doneItem.setVisible(false);
        if (checkedCount > 0)
        {
          if (checkedCount == 1)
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
      if (checkedCount > 0)
      {
        if (checkedCount == 1)
        {
          String mcc = CarrierInfo.getMcc(this.activity);
          // SoundCloud is shown for a single row only when runtime permissions are supported, the
          // delegate does not report Google disabled, and the MCC differs from "460". getMcc must
          // not return null here.
          if ((StoreUtils.supportsRuntimePermissions) && (!SamsungApiDelegate.getInstance().isDisableGoogle()) && (!mcc.equals("460")))
            this.soundcloudItem.setVisible(true);
          this.shareViaItem.setVisible(true);
          this.moreItem.setVisible(true);
          this.renameItem.setVisible(true);
          this.deleteItem.setVisible(true);
          // deleteItem serves a single selection and deleteItem2 a multiple one. They swap
          // visibility between the count-1 and count-above-1 cases.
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
          // The "more" submenu is closed whenever the more item is hidden.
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
    else if (checkedCount > 0)
    {
      // Share mode: share-via shows for any selection; SoundCloud shows only for a single row
      // under the same conditions as above.
      if (checkedCount == 1)
      {
        String mcc = CarrierInfo.getMcc(this.activity);
        if ((StoreUtils.supportsRuntimePermissions) && (!SamsungApiDelegate.getInstance().isDisableGoogle()) && (!mcc.equals("460")))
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
