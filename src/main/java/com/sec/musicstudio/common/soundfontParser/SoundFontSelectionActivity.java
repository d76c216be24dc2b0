/*
 * Opens the SoundFont file named by the "FILE" extra, lists its presets, and lets the user confirm
 * once a preset is clicked. onCreate sets up the action bar and calls loadPresets, which parses
 * the file and installs the adapter; the select action starts hidden and appears on the first
 * click, and choosing it returns the starting intent with RESULT_OK.
 */
package com.sec.musicstudio.common.soundfontParser;

import android.app.ActionBar;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.soloist.doc.file.soundfont.ISoundFont;
import com.sec.soloist.doc.file.soundfont.SoundFontParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SoundFontSelectionActivity extends ActionBarActivity {
  private ListView presetListView;
  MenuItem selectMenuItem;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View contentView = View.inflate(getApplicationContext(), R.layout.soundfont_preset_selection_layout, null);
    setContentView(contentView);

    presetListView = (ListView) findViewById(R.id.soundfont_presets_listview);

    ActionBar actionBar = getActionBar();
    actionBar.setTitle("Soundfont selection");

    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayUseLogoEnabled(false);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setHomeAsUpIndicator(R.drawable.app_default_actionbar_navigateup);

    loadPresets();
  }

  private void loadPresets() {
    Bundle extras = getIntent().getExtras();
    // The path is read under the same key that ImportSoundFontActivity puts in its result.
    String fileName = extras.getString("FILE");
    SoundFontParser parser = null;
    try {
      parser = new SoundFontParser(new File(fileName));
    } catch (IOException e) {
      e.printStackTrace();
    }
    // If parsing fails, the user is told and the screen closes without a result.
    if (parser == null) {
      Toast.makeText(this, "Unable to read SoundFont file", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    // The "phdr" result is the list of preset headers shown by PresetListAdapter.
    final ArrayList<ISoundFont.SfPresetHeader> presets = parser.getParseResult("phdr");
    presetListView.setAdapter(new PresetListAdapter(presets, this));

    presetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectMenuItem is set in onCreateOptionsMenu; the click only reveals the action and logs
        // the chosen preset.
        selectMenuItem.setVisible(true);
        Log.d("SFSelectionActivity", "position:" + position + " :" + presets.get(position).achPresetName);
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_select, menu);
    selectMenuItem = menu.findItem(R.id.import_select);
    // Hidden until a preset is clicked.
    menu.findItem(R.id.import_select).setVisible(false);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean handleMenuItem(MenuItem item) {
    switch (item.getItemId()) {

    case android.R.id.home:
      finish();
      break;
    case R.id.import_select:
      // The starting intent, with its "FILE" extra, is handed back as the result.
      setResult(RESULT_OK, getIntent());
      finish();
      break;
    default:
      break;
    }

    // super still runs for every item after the switch.
    return super.handleMenuItem(item);
  }

  @Override
  protected int getActivityMode() {
    return 0;
  }

}
