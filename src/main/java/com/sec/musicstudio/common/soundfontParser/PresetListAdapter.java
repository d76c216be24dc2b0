/*
 * Lists SoundFont preset headers, one text row each showing bank, preset number and name.
 */
package com.sec.musicstudio.common.soundfontParser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sec.soloist.doc.file.soundfont.ISoundFont.SfPresetHeader;

import java.util.ArrayList;

public class PresetListAdapter extends BaseAdapter {
  private ArrayList<SfPresetHeader> presetHeaders = new ArrayList<SfPresetHeader>();
  private Context context;

  public PresetListAdapter(ArrayList<SfPresetHeader> headers, Context context) {
    // The given list is stored, not copied, so later changes to it show on the next refresh.
    this.presetHeaders = headers;
    this.context = context;
  }

  @Override
  public int getCount() {
    return presetHeaders.size();
  }

  @Override
  public Object getItem(int position) {
    return presetHeaders.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // Rows come from the platform's one-line list item and are reused through convertView.
    if (view == null) {
      view = View.inflate(context, android.R.layout.simple_list_item_1, null);
    }
    if (view != null) {
      SfPresetHeader s = presetHeaders.get(position);

      TextView t = (TextView) view.findViewById(android.R.id.text1);
      // A null header leaves the row's previous text.
      if (s != null) {
        // Bank and preset are right-aligned in three places: bank 0, preset 5 named Piano gives "[
        // 0:  5] Piano".
        t.setText(String.format("[%3d:%3d] %s", new Object[] { Integer.valueOf(s.wBank), Integer.valueOf(s.wPreset), s.achPresetName }));
      }
    }
    return view;
  }

}
