/*
 * Feeds the grid from MediaStore. onCreateLoader builds a CursorLoader over external videos, keeps
 * only .mp4 files in the recording directory, and sorts them by the stored setting; applyCursor
 * then swaps each result into the adapter. On the first load that contains the file named by the
 * intent's recordedFileName extra, that item is checked and scrolled to, and selectionRestored
 * stops this from repeating on later loads. A loader reset always ends an open selection mode.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.LoaderManager;
import android.provider.MediaStore;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;

class SelectRecordedVideoActivity$VideoLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final SelectRecordedVideoActivity activity;
    private android.net.Uri videoUri;
    private String selection;
    private String[] projection;

    SelectRecordedVideoActivity$VideoLoaderCallbacks(SelectRecordedVideoActivity activity) {
        this.activity = activity;
        this.videoUri = MediaStore.Video.Media.getContentUri("external");
        // Matches rows whose file path contains the directory of Config.getVideoSavePath() and
        // ends in .mp4. The result reads ((_data like '%dir%' )and ( _data like '%.mp4')), where
        // dir is the string FileUtils.getDirectory returns.
        this.selection = new StringBuilder().append("((").append(MediaStore.Video.VideoColumns.DATA).append(" like '%").append(FileUtils.getDirectory(Config.getVideoSavePath())).append("%' )and ( ").append(MediaStore.Video.VideoColumns.DATA).append(" like '%.mp4')").append(")").toString();
        // The click, share and delete code turn _ID into content URIs, and DATA is the file path
        // that gets deleted or renamed. TITLE is what findRecordedPosition and the rename dialog
        // read.
        this.projection = new String[]{MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.TITLE, MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA};
    }

    @Override
    public void onLoadFinished(android.content.Loader loader, Object data) {
        android.database.Cursor cursor = (android.database.Cursor) data;
        applyCursor(loader, cursor);
    }

    @Override
    public android.content.Loader onCreateLoader(int id, android.os.Bundle args) {
        String sortOrder;
        int sort = StudioSettings.getInstance().getScreenVideoSortBy();
        // Setting value 1 (the dialog's date choice) sorts by most recently modified first. Any
        // other value, including 0 for name, sorts by file path ascending.
        if (sort != 1) {
            sortOrder = new StringBuilder().append(MediaStore.Video.VideoColumns.DATA).append(" asc").append("").toString();
        } else {
            sortOrder = new StringBuilder().append(MediaStore.Video.VideoColumns.DATE_MODIFIED).append(" desc").append("").toString();
        }
        return new android.content.CursorLoader(this.activity, this.videoUri, this.projection, this.selection, null, sortOrder);
    }

    public void applyCursor(android.content.Loader loader, android.database.Cursor cursor) {
        // A null adapter or cursor leaves the grid as it is, but the selection-mode check below
        // still runs.
        if ((this.activity.adapter != null) && (cursor != null)) {
            this.activity.adapter.changeCursor(cursor);
            int count = this.activity.adapter.getCount();
            if (count >= 0) {
                // findRecordedPosition scans forward from the cursor's current position, so the
                // cursor must start at the first row.
                cursor.moveToFirst();
                int recordedPosition = findRecordedPosition();
                // Once selectionRestored is set, later loads (after a sort change, for instance)
                // only redraw and never check the recorded video again.
                if ((recordedPosition == -1) || (this.activity.selectionRestored)) {
                    this.activity.videoGrid.invalidateViews();
                } else {
                    // Checks the just-recorded video, scrolls the grid to it, and marks the
                    // restore as done.
                    this.activity.videoGrid.setItemChecked(recordedPosition, true);
                    this.activity.videoGrid.setSelection(recordedPosition);
                    this.activity.selectionRestored = true;
                }
                this.activity.updateEmptyView();
            }
        }
        // A screen opened from the share menu stays in the selection it started with.
        if (this.activity.actionMode != null && !this.activity.getIntent().getBooleanExtra("is_from_shareMenu", false)) {
            this.activity.endSelectionMode();
        }
    }

    @Override
    public void onLoaderReset(android.content.Loader loader) {
        // The adapter lets go of its cursor, so its count falls to zero and updateEmptyView shows
        // the no-video view.
        this.activity.adapter.changeCursor(null);
        this.activity.updateEmptyView();
        if (this.activity.actionMode != null) {
            this.activity.endSelectionMode();
        }
    }

    /**
     * Returns the cursor position whose title equals the recordedFileName extra after
     * FileUtils.removeExtension, or -1 when there is no extra, no rows, or no match. It walks the
     * adapter's cursor from its current row and leaves it on the match or past the last row.
     */
    public int findRecordedPosition() {
        android.content.Intent intent = this.activity.getIntent();
        String filename = intent.getStringExtra("recordedFileName");
        if (filename != null) {
            String vidFilename = FileUtils.removeExtension(filename);
            android.database.Cursor cursor = this.activity.adapter.getCursor();
            if ((cursor != null) && (cursor.getCount() != 0)) {
                do {
                    String cursorName = cursor.getString(cursor.getColumnIndex("title"));
                    if (cursorName.equals(vidFilename)) {
                        return cursor.getPosition();
                    }
                } while (cursor.moveToNext());
            }
        }
        return -1;
    }
}
