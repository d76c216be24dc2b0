/*
 * Describes one table for DbHelper: its name, create statement and per-table upgrade step.
 */
package com.sec.musicstudio.provider;

import android.database.sqlite.SQLiteDatabase;

public interface TableSchema {
	String getTableName();
	String getCreateSql();
	void upgrade(SQLiteDatabase database, int oldVersion, int newVersion);
}
