/*
 * A content provider over a single music_pack_list table in musicpack.db, created at schema
 * version 1 through InstanceDbHelper. Queries return every column with installed packs first, and
 * the HASH_TAGS path returns all rows whatever selection is passed. Insert, delete and update act
 * on the table whatever Uri is given, and each notifies observers of the music_pack_list Uri. That
 * Uri is also the notification Uri set on query cursors.
 */
package com.sec.musicstudio.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sec.musicstudio.GlobalResources;

public class MusicPackProvider extends ContentProvider {
	private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private SQLiteDatabase database;
	private DbHelper dbHelper;

	@Override
	public boolean onCreate() {
		uriMatcher.addURI("com.sec.musicstudio.provider.MusicPackProvider", "HASH_TAGS", 1);
		dbHelper = new InstanceDbHelper(getContext(), "musicpack.db",
				1, new TableSchema() {
			@Override
			public String getTableName() {
				return "music_pack_list";
			}

			@Override
			public String getCreateSql() {
				String result = "CREATE TABLE " + getTableName() + " ( " + " _id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " pack_path TEXT," + " package_name TEXT," + " tentative_name TEXT," + " dp_name TEXT,"
						+ " bpm INTEGER," + " bar INTEGER," + " beat INTEGER,"
						+ " hash_tags_web TEXT," + " hash_tags_local TEXT," + " publisher TEXT," + " producer TEXT,"
						+ " installed INTEGER," + " instruments INTEGER," + " is_none_apk INTEGER," + " is_web INTEGER," + " is_free INTEGER" + " )";
				return result;
			}

			// Does nothing; at version 1 no column changes are defined.
			@Override
			public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		});

		database = dbHelper.getWritableDatabase();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String fSelection = null;
		String[] fSelectionArgs = null;
		// Any Uri other than HASH_TAGS, including unregistered ones, passes the caller's selection
		// and arguments through; projection and sortOrder are never used.
		switch (uriMatcher.match(uri)) {
			case 1: // HASH_TAGS: ignore the selection
				break;
			default:
				fSelection = selection;
				fSelectionArgs = selectionArgs;
				break;
			}
		// Installed packs come first. The selection's arguments go with it.
		Cursor cursor = database.query("music_pack_list", null, fSelection, fSelectionArgs, null, null, "installed DESC");
		if (cursor != null) {
			cursor.setNotificationUri(GlobalResources.getContext().getContentResolver(),
					Uri.parse("content://com.sec.musicstudio.provider.MusicPackProvider/music_pack_list/"));
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The Uri is ignored and null is returned instead of the new row's Uri. Observers are
		// notified even when the insert fails and returns -1.
		database.insert("music_pack_list", null, values);
		notifyChanges();
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int deleteCount = 0;
		// The Uri is ignored, and a null selection deletes every pack row.
		deleteCount = database.delete("music_pack_list", selection, selectionArgs);
		notifyChanges();
		return deleteCount;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Updates every row matching the selection, whatever Uri is given, and returns how many
		// changed.
		int updateCount = database.update("music_pack_list", values, selection, selectionArgs);
		notifyChanges();
		return updateCount;
	}

	private void notifyChanges() {
		GlobalResources.getContext().getContentResolver().
				notifyChange(Uri.parse("content://com.sec.musicstudio.provider.MusicPackProvider/music_pack_list/"), null);
	}
}
