/*
 * Shows each MediaStore row of a cursor as its file name in a checkable text view.
 */
package com.sec.musicstudio.common.soundfontParser;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import com.sec.musicstudio.R;

class FileNameCursorAdapter extends CursorAdapter {

  public FileNameCursorAdapter(Context context) {
    // Starts with no cursor; the loader's results are swapped in later, and the flag keeps it
    // observing content changes.
    super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    return View.inflate(context, R.layout.import_list, null).findViewById(R.id.checked_text_view);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    if (view instanceof CheckedTextView) {

      int col = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
      String filePath = cursor.getString(col);
      // Takes everything after the last slash: "/sdcard/a/piano.sf2" gives "piano.sf2", and a path
      // with no slash is shown whole.
      String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
      ((CheckedTextView) view).setText(fileName);
    }
  }

}
