package com.sec.musicstudio.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database helper class to handle database operations
 *
 * Other classes can use it to create table.
 */
public class DbHelper extends SQLiteOpenHelper {
    protected final TableSchema[] tables;
    /**
     * Stays true unless some table already existed with rows when the DB was opened.
     */
    private boolean freshDb = true;

    /**
     * DbHelper Constructor
     *
     * @param context       The Context within which to work, used to create the DB
     * @param name          The database name
     * @param dbVersion     The database version
     * @param table         table information
     */
    public DbHelper(Context context,
                    String name,
                    int dbVersion,
                    TableSchema table) {
        super(context, name, null, dbVersion);
        tables = new TableSchema[]{ table };
    }

    /**
     * DbHelper Constructor
     *
     * @param context       The Context within which to work, used to create the DB
     * @param name          The database name
     * @param dbVersion     The database version
     * @param tables        Array of table(s)
     */
    public DbHelper(Context context,
                    String name,
                    int dbVersion,
                    TableSchema[] tables) {
        super(context, name, null, dbVersion);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No tables are made here. onOpen builds them, so every open checks each table.
        Log.i("DBHelper", "onCreate()");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Log.i("DBHelper", "onOpen()");

        // Runs on every open, after any onCreate or onUpgrade.
        createTables(db);
    }

    protected void createTables(SQLiteDatabase db) {
        for (TableSchema table : tables) {
            if (!tableExists(db, table.getTableName())) {
                db.execSQL(table.getCreateSql());
            } else {
                freshDb = false;
            }
        }
    }

    /**
     * Returns true only when the table exists and holds at least one row. An existing empty table
     * is dropped and false is returned, so the caller recreates it from its schema.
     */
    protected boolean tableExists(SQLiteDatabase db, String tableName) {
        boolean result = false;
        Log.i("DBHelper", "Check existence of the table : " + tableName);

        String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + tableName + "'";
        final Cursor cursor = db.rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                /* check to make sure table is not empty */
                String rawQuery = "select count(*) from " + tableName;
                Cursor mCursor = db.rawQuery(rawQuery, null);
                if (mCursor != null) {
                    mCursor.moveToFirst();
                    int count = mCursor.getInt(0);
                    if (count > 0) {
                        /* no further action required */
                        mCursor.close();
                        cursor.close();
                        return true;
                    }
                    mCursor.close();
                }
                Log.i("DBHelper", "only empty table exist. Drop " + tableName);
                db.execSQL("DROP TABLE " + tableName);
            }
            cursor.close();
        }
        /* database just got created and we need to prepopulate */
        Log.i("DBHelper", "is first launch, prepare database");
        return result;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Each schema carries out its own version step; this helper changes nothing itself.
        for (TableSchema table : tables) {
            table.upgrade(database, oldVersion, newVersion);
        }
    }

    public boolean isFreshDb() {
        return freshDb;
    }
}
