/*
 * CursorLoader used for title searches. After the query runs, and only when a cursor comes back,
 * it applies the activity's current searchQuery to the project adapter's filter. This filter call
 * happens inside loadInBackground, on the loader's worker thread.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;

class MyProjectsActivity$ProjectLoaderCallbacks$SearchLoader extends CursorLoader
{
  final MyProjectsActivity$ProjectLoaderCallbacks loaderCallbacks;

  MyProjectsActivity$ProjectLoaderCallbacks$SearchLoader(MyProjectsActivity$ProjectLoaderCallbacks loaderCallbacks, Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    super(context, uri, projection, selection, selectionArgs, sortOrder);
    this.loaderCallbacks = loaderCallbacks;
  }

  @Override
  public Cursor loadInBackground()
  {
    Cursor cursor = super.loadInBackground();
    if (cursor != null)
      this.loaderCallbacks.activity.projectAdapter.filter(this.loaderCallbacks.activity.searchQuery);
    return cursor;
  }
}
