/*
 * Drives the contextual action mode for selecting videos. onCreateActionMode builds the menu,
 * keeps handles to its rename, delete and share items, and installs the custom selection bar. Each
 * checked-state change then runs updateActionItems, which shows those items by the activity's mode
 * string and checked count, and refreshes the bar. onItemAction carries out delete (through a
 * confirmation dialog), share and rename on the checked rows, reading ids, paths and titles from
 * the adapter's cursor. The activity's actionMode, mode and selectionActionBar fields are shared
 * with the activity and its other listeners.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.SelectionActionbarLayout;
import com.sec.musicstudio.common.analytics.AbstractMultiChoiceModeListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;

import java.util.ArrayList;

class SelectRecordedVideoActivity$VideoMultiChoiceListener extends AbstractMultiChoiceModeListener {
    final SelectRecordedVideoActivity activity;
    /**
     * These menu handles are set only in onCreateActionMode. updateActionItems uses them only
     * while the activity's actionMode is set, which happens after startActionMode has returned.
     */
    private android.view.MenuItem shareMenuItem;
    private MenuItem renameMenuItem;
    private MenuItem deleteMenuItem;

    SelectRecordedVideoActivity$VideoMultiChoiceListener(SelectRecordedVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
        // Nothing is rebuilt on prepare; item visibility is changed directly through the kept
        // handles.
        return true;
    }

    @Override
    public void onDestroyActionMode(android.view.ActionMode mode) {
        // Clears the count text set by SelectionBarControls.setTimeText and puts the action bar's
        // own title back in the title view.
        this.activity.setSubtitle("");
        this.activity.addTitleView(this.activity.getActionBar().getTitle().toString());
        // Closed by its back arrow, the selection ends as on the other ways out (they finish the
        // mode themselves); a long press starts one only while actionMode is null.
        this.activity.actionMode = null;
        this.activity.endSelectionMode();
    }

    @Override
    public boolean onCreateActionMode(android.view.ActionMode actionMode, android.view.Menu menu) {
        SelectRecordedVideoActivity.accessInflateMenu(this.activity, R.menu.menu_video_edit_mode, menu);
        // The action titles are shown upper-cased.
        menu.findItem(R.id.menu_delete_screen_video).setTitle(menu.findItem(R.id.menu_delete_screen_video).getTitle().toString().toUpperCase());
        menu.findItem(R.id.menu_rename_screen_video).setTitle(menu.findItem(R.id.menu_rename_screen_video).getTitle().toString().toUpperCase());
        menu.findItem(R.id.menu_share_screen_video).setTitle(menu.findItem(R.id.menu_share_screen_video).getTitle().toString().toUpperCase());
        this.renameMenuItem = menu.findItem(R.id.menu_rename_screen_video);
        // All three actions start hidden. Only a long-click session that already has a checked
        // item shows them at once; the other modes wait for the first checked-state change.
        this.renameMenuItem.setVisible(false);
        this.deleteMenuItem = menu.findItem(R.id.menu_delete_screen_video);
        this.deleteMenuItem.setVisible(false);
        this.shareMenuItem = menu.findItem(R.id.menu_share_screen_video);
        this.shareMenuItem.setVisible(false);
        if ((this.activity.mode.equals("mode_LongClick")) && (this.activity.videoGrid.getCheckedItemCount() != 0)) {
            this.renameMenuItem.setVisible(true);
            this.deleteMenuItem.setVisible(true);
            this.shareMenuItem.setVisible(true);
        }
        // The custom bar is stored on the activity so onItemCheckedStateChanged can refresh it;
        // its controls object lets the bar read counts and check all rows.
        this.activity.selectionActionBar = ((SelectionActionbarLayout) View.inflate(this.activity, R.layout.screen_video_custom_action_view, null));
        this.activity.selectionActionBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        actionMode.setCustomView(this.activity.selectionActionBar);
        this.activity.selectionActionBar.setISelectionActionBar(new SelectRecordedVideoActivity$SelectionBarControls(this));
        this.activity.selectionActionBar.refreshState();
        return true;
    }

    @Override
    public void onItemCheckedStateChanged(android.view.ActionMode mode, int position, long id, boolean checked) {
        // The position, id and checked arguments are not used, because the visible actions come
        // from the grid's current checked count.
        updateActionItems();
        if (this.activity.selectionActionBar != null) {
            this.activity.selectionActionBar.refreshState();
        }
    }

    @Override
    public boolean onItemAction(android.view.ActionMode actionMode, android.view.MenuItem item) {
        ArrayList<android.net.Uri> uris;
        switch (item.getItemId()) {
            case R.id.menu_delete_screen_video:
                // Only shows the confirmation dialog; the deletion and the end of selection mode
                // happen in its positive-button handler.
                this.activity.confirmDelete();
                break;
            case R.id.menu_share_screen_video:
                SurveyLogger.insertUsageLog(this.activity, "SRSH", null, -1L);
                SparseBooleanArray sbArray = this.activity.videoGrid.getCheckedItemPositions();
                uris = new ArrayList<>();
                // Walks positions from last to first, so the list holds URIs in descending
                // position order. With positions 1 and 3 checked it becomes [uri of 3, uri of 1].
                int i = this.activity.videoGrid.getCount() - 1;
                while (i >= 0) {
                    if (sbArray.get(i)) {
                        // The item for a checked row is used as a Cursor on that row, and its _ID
                        // becomes a content URI under the external video collection.
                        android.database.Cursor c = (android.database.Cursor) this.activity.adapter.getItem(i);
                        int videoID = c.getInt(c.getColumnIndex(MediaStore.Video.VideoColumns._ID));
                        android.net.Uri videoUri = android.content.ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), videoID);
                        uris.add(videoUri);
                        i--;
                        continue;
                    }
                    i--;
                }
                SelectRecordedVideoActivity.accessShareVideos(this.activity, uris);
                // Selection mode ends right after the share chooser is started.
                this.activity.endSelectionMode();
                break;
            case R.id.menu_rename_screen_video:
                SparseBooleanArray checkedPositions = this.activity.videoGrid.getCheckedItemPositions();
                // keyAt(0) is the lowest position in the grid's checked-position array.
                int firstCheckedPosition = checkedPositions.keyAt(0);
                if (firstCheckedPosition >= 0) {
                    android.database.Cursor cursor = this.activity.adapter.getCursor();
                    SparseBooleanArray sb = this.activity.videoGrid.getCheckedItemPositions();
                    int count = this.activity.videoGrid.getCount();
                    // Moves the cursor to each checked position from last to first, so it stops on
                    // the lowest checked one. With only position 4 checked, the path and title
                    // below come from row 4.
                    int i2 = count - 1;
                    while (i2 >= 0) {
                        if (sb.get(i2)) {
                            cursor.moveToPosition(i2);
                        }
                        i2--;
                    }
                    int filePathIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                    String filePath = cursor.getString(filePathIndex);
                    int displayNameIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE);
                    String displayName = cursor.getString(displayNameIndex);
                    // The rename dialog receives that row's file path and current title.
                    RenameVideoDialog renameDialog = new RenameVideoDialog(this.activity, this.activity, filePath, displayName);
                    this.activity.showCustomDialog(renameDialog, true);
                }
                break;
        }
        return true;
    }

    @Override
    protected EventData getEventData(android.view.ActionMode mode, android.view.MenuItem item) {
        // Delete and share log how many items are checked; any other action, such as rename, logs
        // -9999.
        long elements = -9999;
        switch (item.getItemId()) {
            case R.id.menu_delete_screen_video:
            case R.id.menu_share_screen_video:
                elements = this.activity.videoGrid.getCheckedItemCount();
                break;
        }
        return new EventData(elements);
    }

    public void updateActionItems() {
        // Does nothing outside an action mode, since the menu handles may not be set yet.
        if (this.activity.actionMode != null) {
            int checkedNo = this.activity.videoGrid.getCheckedItemCount();
            // Delete mode manages only the delete action, and share mode only the share action.
            if (this.activity.mode.equals("mode_delete")) {
                if (checkedNo == 0) {
                    this.deleteMenuItem.setVisible(false);
                } else {
                    this.deleteMenuItem.setVisible(true);
                }
            } else if (this.activity.mode.equals("mode_LongClick")) {
                // In long-click mode, two or more checked items hide rename but show share and
                // delete. Exactly one checked item shows all three, and none hides all three.
                if (checkedNo > 1) {
                    this.renameMenuItem.setVisible(false);
                    this.shareMenuItem.setVisible(true);
                    this.deleteMenuItem.setVisible(true);
                } else if (checkedNo == 0) {
                    this.renameMenuItem.setVisible(false);
                    this.shareMenuItem.setVisible(false);
                    this.deleteMenuItem.setVisible(false);
                } else {
                    this.renameMenuItem.setVisible(true);
                    this.shareMenuItem.setVisible(true);
                    this.deleteMenuItem.setVisible(true);
                }
            } else if (this.activity.mode.equals("mode_share")) {
                if (checkedNo == 0) {
                    this.shareMenuItem.setVisible(false);
                } else {
                    this.shareMenuItem.setVisible(true);
                }
            }
        }
    }
}
