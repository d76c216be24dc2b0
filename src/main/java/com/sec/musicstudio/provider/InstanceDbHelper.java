/*
 * Rebuilds every table each time the database opens, so stored rows never survive a reopen.
 */
package com.sec.musicstudio.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class InstanceDbHelper extends DbHelper {

    public InstanceDbHelper(Context context, String name, int dbVersion, TableSchema table) {
        super(context, name, dbVersion, table);
    }

    @Override
    protected void createTables(SQLiteDatabase db) {
        // tableExists already drops an empty table and returns false, so this drop handles only
        // tables that still hold rows.
        for (TableSchema table : tables) {
            if (tableExists(db, table.getTableName())) {
                db.execSQL("DROP TABLE " + table.getTableName());
            }
        }

        for (TableSchema table : tables) {
            Log.i("InstanceDBHelper", "create : " + table.getTableName());
            db.execSQL(table.getCreateSql());
        }
    }
}
