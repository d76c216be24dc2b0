/*
 * A content provider over the looper_score.db SQLite database with two tables. history holds
 * per-play rows with combo, perfect, great, good and bad counts, levels and score.
 * score_info_table holds one row per package with difficulty values and per-difficulty score
 * columns. onCreate registers both Uri paths, builds DbHelper with both schemas at version 3, and
 * opens the one database every other method uses. Every write notifies observers of both table
 * Uris, whichever table changed.
 */
package com.sec.musicstudio.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sec.musicstudio.GlobalResources;

public class LooperScoreProvider extends ContentProvider {
	private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private SQLiteDatabase database;
	private DbHelper dbHelper;

	/**
	 * Each schema supplies its table name, its CREATE statement and its column-adding upgrade
	 * steps to DbHelper.
	 */
	private TableSchema[] tables = {
		new TableSchema() {
			@Override
			public String getTableName() {
				return "history";
			}

			@Override
			public String getCreateSql() {
				String result = "CREATE TABLE " + getTableName() + " ( " + " _id INTEGER PRIMARY KEY AUTOINCREMENT," + " package_name TEXT,"
						+ " date TEXT," + " combo INTEGER," + " perfect INTEGER," + "great INTEGER," + " good INTEGER,"
						+ " bad INTEGER," + " exp INTEGER," + " pack_level INTEGER," + " grade INTEGER," + " max_count INTEGER,"
						+ " post_user_level INTEGER," + " user_level INTEGER," + " score INTEGER DEFAULT 0,"
						+ " advancement INTEGER DEFAULT 0" + " )";
				return result;
			}

			@Override
			public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// Only a database at version 1 gets the score column here; from 2 to 3, history is
				// unchanged, and fresh databases get score from the CREATE statement.
				if (oldVersion == 1) {
					db.execSQL("ALTER TABLE "+getTableName()+" ADD COLUMN score INTEGER DEFAULT 0");
				}
			}
		},
		new TableSchema() {
			@Override
			public String getTableName() {
				return "score_info_table";
			}

			@Override
			public String getCreateSql() {
				String result = "CREATE TABLE " + getTableName() + " ( " + " _id INTEGER PRIMARY KEY AUTOINCREMENT," + " package_name TEXT UNIQUE,"
						+ " easy INTEGER DEFAULT 6,"+ " normal INTEGER DEFAULT 6,"
						+ 	" hard INTEGER DEFAULT 6," + " exp INTEGER,"
						+ " grade INTEGER," + " easy_score INTEGER DEFAULT 0,"
						+ " normal_score INTEGER DEFAULT 0," + " hard_score INTEGER DEFAULT 0" + " )";
				return result;
			}

			@Override
			public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// Any database below version 3, e.g. version 1 or 2, gets all three per-difficulty
				// score columns added in one pass.
				if (oldVersion < 3) {
					db.execSQL("ALTER TABLE "+getTableName()+" ADD COLUMN easy_score INTEGER DEFAULT 0");
					db.execSQL("ALTER TABLE "+getTableName()+" ADD COLUMN normal_score INTEGER DEFAULT 0");
					db.execSQL("ALTER TABLE "+getTableName()+" ADD COLUMN hard_score INTEGER DEFAULT 0");
				}
			}
		}

	};

	// Match codes: 0 = history, 1 = score_info_table
	@Override
	public boolean onCreate() {
		uriMatcher.addURI("com.sec.musicstudio.provider.LooperScoreProvider", "history", 0);
		uriMatcher.addURI("com.sec.musicstudio.provider.LooperScoreProvider", "score_info_table", 1);
		dbHelper = new DbHelper(getContext(), "looper_score.db", 3, tables);
		// The writable database is opened once here and reused by query, insert, delete and
		// update.
		database = dbHelper.getWritableDatabase();
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		try {
			// An unmatched Uri leaves the cursor null, and a SQLException is printed and also
			// yields null. projection and sortOrder are ignored, so every column comes back
			// unsorted.
			switch (uriMatcher.match(uri)) {
				case 0:
					cursor = database.query("history", null,
								selection, selectionArgs, null, null, null);
					cursor.setNotificationUri(GlobalResources.getContext().getContentResolver(),
												Uri.parse("content://com.sec.musicstudio.provider.LooperScoreProvider/history"));
					break;
				case 1:
					cursor = database.query("score_info_table", null,
							selection, selectionArgs, null, null, null);
					cursor.setNotificationUri(GlobalResources.getContext().getContentResolver(),
												Uri.parse("content://com.sec.musicstudio.provider.LooperScoreProvider/score_info_table"));
					break;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		// The new row id is dropped and null is returned. An unmatched Uri inserts nothing but
		// still triggers notification.
		switch (uriMatcher.match(uri)) {
			case 0:
				database.insert("history", null, values);
				break;
			case 1:
				database.insert("score_info_table", null, values);
				break;
			default:
				break;
		}
		notifyChanges();
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int match= uriMatcher.match(uri);
		int deleteCount = 0;
		// Only code 1 selects score_info_table; history and any unmatched Uri delete from history.
		// A null selection deletes every row of that table.
		deleteCount = match==1?
				database.delete("score_info_table", selection, selectionArgs)
				: database.delete("history", selection, selectionArgs);
		notifyChanges();

		return deleteCount;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// The Uri is not matched here: every update goes to score_info_table.
		int updateCount = database.update("score_info_table", values, selection, selectionArgs);
		notifyChanges();
		return updateCount;
	}

	/**
	 * Both table Uris are notified so that observers of either table requery after any write.
	 */
	private void notifyChanges() {
		GlobalResources.getContext().getContentResolver().
				notifyChange(Uri.parse("content://com.sec.musicstudio.provider.LooperScoreProvider/history"), null);
		GlobalResources.getContext().getContentResolver().
				notifyChange(Uri.parse("content://com.sec.musicstudio.provider.LooperScoreProvider/score_info_table"), null);
	}
}
