package com.sec.musicstudio.launcher;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;

class MyProjectsActivity$ProjectLoaderCallbacks$SearchLoader extends CursorLoader
{
  final MyProjectsActivity$ProjectLoaderCallbacks loaderCallbacks;

  MyProjectsActivity$ProjectLoaderCallbacks$SearchLoader(MyProjectsActivity$ProjectLoaderCallbacks param14, Context paramContext, Uri paramUri, String[] paramArrayOfString1, String paramString1, String[] paramArrayOfString2, String paramString2)
  {
    super(paramContext, paramUri, paramArrayOfString1, paramString1, paramArrayOfString2, paramString2);
    this.loaderCallbacks = param14;
  }

  @Override
  public Cursor loadInBackground()
  {
    // Used only for searches. After the query runs on the loader thread, the current search text
    // is reapplied to the adapter filter; a null cursor skips this.
    Cursor localCursor = super.loadInBackground();
    if (localCursor != null)
      this.loaderCallbacks.activity.projectAdapter.filter(this.loaderCallbacks.activity.searchQuery);
    return localCursor;
  }
}
