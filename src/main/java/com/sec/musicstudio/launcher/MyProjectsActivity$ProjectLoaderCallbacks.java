/*
 * Builds and handles the loader that queries MediaStore Files for paths ending in ".la". The query
 * can be narrowed by a title search and is sorted according to the stored sort setting. When
 * loading finishes, the cursor goes to the adapter and the activity's pendingPath is opened if
 * set. A temporary autosave path or a path outside external storage is opened directly. Otherwise
 * the path is matched against the rows, and MediaStore rows whose file no longer exists are
 * deleted along the way.
 */
package com.sec.musicstudio.launcher;

import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.sec.musicstudio.common.AutoSaveManager;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.soloist.doc.Config;

import java.io.File;

class MyProjectsActivity$ProjectLoaderCallbacks
  implements LoaderManager.LoaderCallbacks
{
  final MyProjectsActivity activity;
  /**
   * Holds the loader most recently returned by onCreateLoader.
   */
  CursorLoader cursorLoader;
  private String mediaExtension;
  private String[] projection;

  MyProjectsActivity$ProjectLoaderCallbacks(MyProjectsActivity activity)
  {
    this.activity = activity;
    this.mediaExtension = "la";
    this.projection = new String[] { "_id", "title", "_display_name", "_data" };
  }

  /**
   * Removes the MediaStore row with the cursor's current _id under the external Files URI.
   */
  private void deleteMediaRow(Cursor cursor)
  {
    int id = cursor.getInt(cursor.getColumnIndex("_id"));
    Uri rowUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
    if (rowUri != null)
      this.activity.getContentResolver().delete(rowUri, null, null);
  }

  public void handleCursor(Loader loader, Cursor cursor)
  {
    Log.i("MyProjectsActivity", "Projects are list up.");
    // Without an adapter the cursor is closed and the method returns, so no pending path is opened
    // and the list is not updated.
    if (this.activity.projectAdapter != null)
      this.activity.projectAdapter.swapCursor(cursor);
    else if (cursor != null)
    {
      cursor.close();
      return;
    }
    this.activity.updateCursorState();
    if (AutoSaveManager.getInstance().isTempFilePath(this.activity.pendingPath))
      this.activity.openProjectPath(this.activity.pendingPath, null, true);
    else if ((this.activity.pendingPath != null) && (!this.activity.pendingPath.contains(Config.getExternalStorageDirectory())))
    {
      // The name is the text between the last '/' and the last '.', e.g. "/a/b/song.x" gives
      // "song". Without a '.' after its last '/', all the text after that '/' is used.
      int start = 1 + this.activity.pendingPath.lastIndexOf("/");
      int end = this.activity.pendingPath.lastIndexOf(".");
      if (end < start)
        end = this.activity.pendingPath.length();
      String name = this.activity.pendingPath.substring(start, end);
      this.activity.openProjectPath(this.activity.pendingPath, name, false);
    }
    else
    {
      // The walk stops at the first row whose path equals pendingPath, so rows after it are not
      // checked for missing files. The missing-file deletion runs before the match test on each
      // row.
      if ((cursor != null) && (cursor.getCount() > 0))
      {
        cursor.moveToFirst();
        do
        {
          if (cursor != null)
          {
            String path = cursor.getString(cursor.getColumnIndex("_data"));
            if (!new File(path).exists())
              deleteMediaRow(cursor);
            if ((this.activity.pendingPath != null) && (path.equals(this.activity.pendingPath)))
            {
              String name = cursor.getString(cursor.getColumnIndex("title"));
              this.activity.openProjectPath(this.activity.pendingPath, name, false);
              break;
            }
          }
        }
        while (cursor.moveToNext());
      }
      // The progress dialog is dismissed only when pendingFile is set, that file does not exist,
      // and the dialog is showing.
      if ((this.activity.pendingFile != null) && (!new File(this.activity.pendingFile).exists()) && (this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
      {
        Log.i("MyProjectsActivity", "mDialog dismiss");
        this.activity.progressDialog.dismiss();
      }
      this.activity.updateListView();
      // Any open action mode is finished after a reload.
      if (this.activity.actionMode != null)
        this.activity.finishActionMode();
      // The empty view is hidden when a search is active with an empty query and there is no
      // adapter or no rows.
      if (((this.activity.projectAdapter == null) || ((cursor != null) && (cursor.getCount() == 0))) && (this.activity.searchActive) && (this.activity.searchQuery != null) && (this.activity.searchQuery.isEmpty()))
        this.activity.setEmptyVisible(false);
    }
  }

  @Override
  public void onLoadFinished(Loader loader, Object data)
  {
    handleCursor(loader, (Cursor)data);
  }

  @Override
  public void onLoaderReset(Loader loader)
  {
    // Requires a non-null adapter. Swapping in null detaches the old cursor before the activity
    // updates its cursor state.
    this.activity.projectAdapter.swapCursor(null);
    this.activity.updateCursorState();
  }

  @Override
  public Loader onCreateLoader(int id, Bundle args)
  {
    Uri filesUri = MediaStore.Files.getContentUri("external");
    // Search state is read only after resetSearch has run.
    this.activity.resetSearch();
    String sortOrder = "date_modified desc";
    // A setting of 1 sorts by display name ascending; any other value sorts newest-modified first.
    if (StudioSettings.getInstance().getProjectNameSortBy() == 1)
      sortOrder = "_display_name asc";
    if ((!this.activity.searchActive) || (this.activity.searchQuery == null) || (this.activity.searchQuery.isEmpty()))
    {
      // Gives "_data like '%.la'". The adapter filter is cleared with an empty string.
      String selection = "_data like '%." + this.mediaExtension + "'";
      this.cursorLoader = new CursorLoader(this.activity, filesUri, this.projection, selection, null, sortOrder);
      this.activity.projectAdapter.filter("");
    }
    else
    {
      // the search text is bound as an argument, not pasted into the selection
      String searchSelection = "((_data like '%." + this.mediaExtension + "')" + "and " + "(" + "title" + " like ?))";
      // The query is wrapped in wildcards, so "abc" becomes "%abc%". The search loader gets a null
      // sort order, so the sort setting does not apply to search results.
      String[] searchArgs = { "%" + this.activity.searchQuery + "%" };
      this.cursorLoader = new MyProjectsActivity$ProjectLoaderCallbacks$SearchLoader(this, this.activity, filesUri, this.projection, searchSelection, searchArgs, null);
    }
    return this.cursorLoader;
  }
}
