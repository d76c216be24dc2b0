/*
 * Callback contract for receiving a cursor of media rows once a loader delivers it.
 */
package com.sec.musicstudio.common;

import android.database.Cursor;

public interface CursorListener {
    public void onCursorLoaded(Cursor cursor);
}
