/*
 * Binds a row view; header rows get a null cursor and position -1.
 */
package com.sec.musicstudio.instrument.looper;

import android.database.Cursor;
import android.view.View;

public interface CursorViewFactory {
    public View bindView(Cursor cursor, View convertView, int groupPosition);
}
