package com.sec.musicstudio.instrument.looper;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.data.kit.KitCursorLoader;

class KitSelectActivity$KitLoaderCallbacks
  implements LoaderManager.LoaderCallbacks<Cursor>
{
  final KitSelectActivity activity;
  
  KitSelectActivity$KitLoaderCallbacks(KitSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
  {
    dispatchCursor(loader, cursor);
  }
  
  @Override
  public void onLoaderReset(Loader<Cursor> loader) {}
  
  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args)
  {
    // The loader id is passed through, so dispatchCursor receives cursors under that same id.
    return new KitCursorLoader(this.activity.getBaseContext(), id);
  }
  
  public void dispatchCursor(Loader<Cursor> loader, Cursor cursor)
  {
    // Ids 1 to 3 feed only the library adapter. Any id outside 1 to 6 is ignored.
    if ((loader.getId() == 2) || (loader.getId() == 1) || (loader.getId() == 3))
    {
      this.activity.libraryAdapter.setSectionCursor(loader.getId(), cursor, this.activity.libraryHeader);
      return;
    }
    if ((loader.getId() == 5) || (loader.getId() == 4) || (loader.getId() == 6))
    {
      // Ids 4 and 5 always reach the game adapter. Id 6 reaches it only when
      // GlobalResources.isHageExists() is true.
      if ((loader.getId() == 5) || (loader.getId() == 4)) {
        this.activity.gameAdapter.setSectionCursor(loader.getId(), cursor, this.activity.gameHeader);
      }
      if ((GlobalResources.isHageExists()) && (loader.getId() == 6)) {
        this.activity.gameAdapter.setSectionCursor(loader.getId(), cursor, this.activity.gameHeader);
      }
      // Ids 4, 5 and 6 all reach the custom adapter.
      this.activity.customAdapter.setSectionCursor(loader.getId(), cursor, this.activity.customHeader);
    }
  }
  
}
