/*
 * Lets the user pick one SoundFont file from shared storage and returns its path. A loader queries
 * MediaStore for .sf2 and .sf3 files and hands the cursor to a file-name adapter; clicking a row
 * records its path and reveals the import action, which puts the path under "FILE" in the starting
 * intent and returns it with RESULT_OK. The import action stays hidden until a row is checked, and
 * each new cursor re-syncs its visibility.
 */
package com.sec.musicstudio.common.soundfontParser;

import android.app.ActionBar;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;

public class ImportSoundFontActivity extends ActionBarActivity {
  ListView listView;
  TextView emptyView;
  /**
   * Full path from the DATA column of the last clicked row.
   */
  String selectedFile;
  CursorAdapter adapter;
  MenuItem importMenuItem;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View contentView = View.inflate(getApplicationContext(), R.layout.import_soundfont_layout, null);
    setContentView(contentView);

    initViews();
    // The loader starts after initViews so the adapter, list and empty view are in place when
    // results arrive.
    initLoader();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_import, menu);
    importMenuItem = menu.findItem(R.id.import_midi_audio);
    // Hidden until a row is clicked; importMenuItem keeps a reference so the click listener and
    // updateCursor can show or hide it.
    menu.findItem(R.id.import_midi_audio).setVisible(false);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean handleMenuItem(MenuItem item) {
    switch (item.getItemId()) {

    case android.R.id.home:
      finish();
      break;
    case R.id.import_midi_audio:
      Intent data = getIntent();
      // getIntent is reused as the result, so the caller gets back its own extras plus "FILE".
      data.putExtra("FILE", selectedFile);
      setResult(RESULT_OK, data);
      finish();
      break;
    default:
      break;
    }

    // super runs for every item after the switch, including after finish.
    return super.handleMenuItem(item);
  }

  private void initViews() {
    listView = (ListView) findViewById(R.id.import_listview);
    emptyView = (TextView) findViewById(R.id.nothing_view);
    ActionBar actionBar = getActionBar();
    actionBar.setTitle("Import soundfont");
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayUseLogoEnabled(false);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setHomeAsUpIndicator(R.drawable.app_default_actionbar_navigateup);

    adapter = new FileNameCursorAdapter(this);
    listView.setAdapter(adapter);
    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        importMenuItem.setVisible(true);
        Cursor c = (Cursor) parent.getAdapter().getItem(position);
        selectedFile = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));
      }
    });
  }

  final LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
    private final String[] columns = new String[] { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.SIZE };

    @Override
    public void onLoadFinished(Loader loader, Object data) {
      updateCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
      Uri uri = MediaStore.Files.getContentUri("external");
      // SoundFont files (.sf2 / .sf3) that are not empty
      String selection = "_data like '%.sf2' and _size > 0" + " or _data like '%.sf3' and _size > 0";

      String sortOrder = null;

      return new CursorLoader(ImportSoundFontActivity.this, uri, columns, selection, null, sortOrder);
    }

    public void updateCursor(Loader loader, Cursor cursor) {

      if (cursor != null) {
        cursor.moveToFirst();

        if (emptyView != null) {
          if (cursor == null || (cursor != null && cursor.getCount() == 0)) {
            emptyView.setVisibility(View.VISIBLE);
          } else {
            emptyView.setVisibility(View.GONE);
          }
        }

        if (adapter != null) {
          // changeCursor closes the previous cursor, so the adapter owns each cursor it receives.
          adapter.changeCursor(cursor);
          adapter.notifyDataSetChanged();

          // The import action follows the list's checked count, so it hides when no row is checked
          // after the reload.
          if (importMenuItem != null) {
            if (listView.getCheckedItemCount() == 0)
              importMenuItem.setVisible(false);
            else
              importMenuItem.setVisible(true);
          }
        }
      }
    }

  };

  private void initLoader() {
    // Destroying first makes initLoader create a fresh loader with these callbacks instead of
    // reusing an existing one with id 0.
    getLoaderManager().destroyLoader(0);
    getLoaderManager().initLoader(0, null, loaderCallbacks);
  }

  @Override
  protected int getActivityMode() {
    return 0;
  }

}
