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

/**
 * Loads files whose path ends in "." plus mediaExtension from the external MediaStore files table,
 * then opens any pending project once the results arrive.
 */
class MyProjectsActivity$ProjectLoaderCallbacks
  implements LoaderManager.LoaderCallbacks
{
  final MyProjectsActivity activity;
  CursorLoader cursorLoader;
  private String mediaExtension;
  private String[] projection;

  MyProjectsActivity$ProjectLoaderCallbacks(MyProjectsActivity paramMyProjectsActivity)
  {
    this.activity = paramMyProjectsActivity;
    this.mediaExtension = "la";
    this.projection = new String[] { "_id", "title", "_display_name", "_data" };
  }

  /**
   * Removes the MediaStore row at the cursor's current position.
   */
  private void deleteMediaRow(Cursor paramCursor)
  {
    int i = paramCursor.getInt(paramCursor.getColumnIndex("_id"));
    Uri localUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), i);
    if (localUri != null)
      this.activity.getContentResolver().delete(localUri, null, null);
  }

  public void handleCursor(Loader paramLoader, Cursor paramCursor)
  {
    Log.i("MyProjectsActivity", "Projects are list up.");
    // Without an adapter the cursor is closed and nothing else runs.
    if (this.activity.projectAdapter != null)
      this.activity.projectAdapter.swapCursor(paramCursor);
    else if (paramCursor != null)
    {
      paramCursor.close();
      return;
    }
    this.activity.updateCursorState();
    // Pending paths are tried in order: an autosave temp file, then a path outside external
    // storage, then a path that matches a listed row.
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
      String str = this.activity.pendingPath.substring(start, end);
      this.activity.openProjectPath(this.activity.pendingPath, str, false);
    }
    else
    {
      if ((paramCursor != null) && (paramCursor.getCount() > 0))
      {
        paramCursor.moveToFirst();
        do
        {
          if (paramCursor != null)
          {
            String path = paramCursor.getString(paramCursor.getColumnIndex("_data"));
            // Rows whose file no longer exists are removed from MediaStore during the walk.
            if (!new File(path).exists())
              deleteMediaRow(paramCursor);
            // Stops at the first row whose path equals pendingPath and opens it under that row's
            // title.
            if ((this.activity.pendingPath != null) && (path.equals(this.activity.pendingPath)))
            {
              String name = paramCursor.getString(paramCursor.getColumnIndex("title"));
              this.activity.openProjectPath(this.activity.pendingPath, name, false);
              break;
            }
          }
        }
        while (paramCursor.moveToNext());
      }
      // The progress dialog is dismissed once the pending file no longer exists on disk.
      if ((this.activity.pendingFile != null) && (!new File(this.activity.pendingFile).exists()) && (this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
      {
        Log.i("MyProjectsActivity", "mDialog dismiss");
        this.activity.progressDialog.dismiss();
      }
      this.activity.updateListView();
      // Every reload ends any running selection.
      if (this.activity.actionMode != null)
        this.activity.finishActionMode();
      // Hides the empty view while a search is active with an empty query and there is either no
      // adapter or no rows.
      if (((this.activity.projectAdapter == null) || ((paramCursor != null) && (paramCursor.getCount() == 0))) && (this.activity.searchActive) && (this.activity.searchQuery != null) && (this.activity.searchQuery.isEmpty()))
        this.activity.setEmptyVisible(false);
    }
  }

  @Override
  public void onLoadFinished(Loader paramLoader, Object paramObject)
  {
    handleCursor(paramLoader, (Cursor)paramObject);
  }

  @Override
  public void onLoaderReset(Loader paramLoader)
  {
    this.activity.projectAdapter.swapCursor(null);
    this.activity.updateCursorState();
  }

  @Override
  public Loader onCreateLoader(int paramInt, Bundle paramBundle)
  {
    Uri localUri = MediaStore.Files.getContentUri("external");
    this.activity.resetSearch();
    // Sorted newest-modified first, or by display name ascending when the sort setting is 1.
    String str1 = "date_modified desc";
    if (StudioSettings.getInstance().getProjectNameSortBy() == 1)
      str1 = "_display_name asc";
    // A plain loader is used unless a search is active with a nonempty query, and the adapter
    // filter is then cleared.
    if ((!this.activity.searchActive) || (this.activity.searchQuery == null) || (this.activity.searchQuery.isEmpty()))
    {
      String str3 = "_data like '%." + this.mediaExtension + "'";
      this.cursorLoader = new CursorLoader(this.activity, localUri, this.projection, str3, null, str1);
      this.activity.projectAdapter.filter("");
    }
    else
    {
      // the search text is bound as an argument, not pasted into the selection
      String str2 = "((_data like '%." + this.mediaExtension + "')" + "and " + "(" + "title" + " like ?))";
      // The query is wrapped for a LIKE match: "mix" becomes "%mix%", so any '%' or '_' it
      // contains also acts as a wildcard. Search results pass no sort order.
      String[] arrayOfString = { "%" + this.activity.searchQuery + "%" };
      this.cursorLoader = new MyProjectsActivity$ProjectLoaderCallbacks$SearchLoader(this, this.activity, localUri, this.projection, str2, arrayOfString, null);
    }
    return this.cursorLoader;
  }
}
