/*
 * Supplies the indexer's rows from one string column of an Android Cursor, and counts a closed
 * cursor as empty. Because getItemAt moves the cursor, beginTransaction saves its position before
 * a search and endTransaction moves it back afterwards.
 */
package com.sec.musicstudio.common.index;

import android.database.Cursor;
import android.util.Log;

public class CursorIndexer extends AbstractIndexer {
	private final String tag = "TwCursorIndexer";
	private final boolean enabledFlag = true;
	protected Cursor cursor;
	protected int columnIndex;
	protected int savedPosition;

	/**
	 * The super call builds the index string before cursor is assigned, which works because
	 * buildIndexString reads only items. A negative columnIndex is logged with a stack trace but
	 * still accepted.
	 */
	public CursorIndexer(Cursor cursor, int columnIndex, String[] items, int selected) {
		super(items, selected);
		this.cursor = cursor;
		this.columnIndex = columnIndex;
		Log.d("TwCursorIndexer", "TwCursorIndexer constructor");
		if (columnIndex < 0) {
			RuntimeException e = new RuntimeException("here");
			e.fillInStackTrace();
			Log.w("TwCursorIndexer", "TwCursorIndexer() called with " + columnIndex, e);
		}
	}

	protected boolean hasItems() {
		return (getItemCount() > 0) && (!this.cursor.isClosed());
	}

	/**
	 * Returns null when the cursor is closed or when getString throws.
	 */
	protected String getItemAt(int position) {
		String str = null;
		if (this.cursor.isClosed()) {
			Log.d("TwCursorIndexer", "TwCursorIndexer getItemCount : mCursor is closed  ");
		} else {
			if (this.columnIndex < 0) {
				Log.d("TwCursorIndexer", "getItemAt() mColumnIndex : " + this.columnIndex);
			}
			this.cursor.moveToPosition(position);
			try {
				str = this.cursor.getString(this.columnIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}

	protected int getItemCount() {
		int i;
		if (this.cursor.isClosed()) {
			Log.d("TwCursorIndexer", "TwCursorIndexer getItemCount : mCursor is closed  ");
			i = 0;
		} else
			i = this.cursor.getCount();
		return i;
	}

	protected void beginTransaction() {
		this.savedPosition = this.cursor.getPosition();
		Log.d("TwCursorIndexer", "TwCursorIndexer.onBeginTransaction() : Current cursor pos to save is :  " + this.savedPosition);
	}

	protected void endTransaction() {
		Log.d("TwCursorIndexer", "TwCursorIndexer.onEndTransaction() : Saved cursor pos to restore  is :  " + this.savedPosition);
		this.cursor.moveToPosition(this.savedPosition);
	}
}
