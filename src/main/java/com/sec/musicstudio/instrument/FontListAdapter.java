/*
 * Feeds a list of fonts from a cursor into rows built from the timbre_list_choice_item layout.
 * Each row shows the font name and a download icon for fonts that are not yet installed. bindView
 * reads the _font_name and _installed columns for the row the cursor is on. findPositionById scans
 * the _id column to map a font id back to a list position.
 */
package com.sec.musicstudio.instrument;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

class FontListAdapter extends CursorAdapter {
    public FontListAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override // android.widget.CursorAdapter
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = View.inflate(context, R.layout.timbre_list_choice_item, null);
        return view;
    }

    @Override // android.widget.CursorAdapter
    public void bindView(View view, Context context, Cursor cursor) {
        View textView = view.findViewById(R.id.text1);
        View iconView = view.findViewById(R.id.download_icon);
        SamsungApiDelegate.getInstance().setHoverPopupType(iconView, 1);
        if (textView instanceof TextView) {
            ((TextView) textView).setText(cursor.getString(cursor.getColumnIndex("_font_name")));
        }
        // Only a stored value of exactly 1 counts as installed, and any other value shows the
        // icon.
        boolean installed = cursor.getInt(cursor.getColumnIndex("_installed")) == 1;
        if (installed) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
        }
        view.setTag(cursor);
    }

    /**
     * Returns 0 both when the id is absent and when the cursor is empty, which looks the same as a
     * match on the first row; the cursor is left on the matching or last row.
     */
    public int findPositionById(int fontId) {
        Cursor cursor = getCursor();
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                if (fontId == id) {
                    return cursor.getPosition();
                }
            } while (cursor.moveToNext());
            return 0;
        }
        return 0;
    }
}
