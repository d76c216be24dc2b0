/*
 * Content provider for the kit_list table in kit.db, opened through an InstanceDbHelper with an
 * inline schema. URI paths pick fixed filters that split kits by normal or advanced, custom, free
 * or paid, and installed or web. Every query uses one fixed sort order and returns all columns.
 * Insert, update and delete each notify observers of the kit_list URI, which query cursors watch.
 * A trigger created with the table refreshes date_modified when a kit is marked installed, and
 * that column feeds the sort order.
 */
package com.sec.musicstudio.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.data.kit.KitSchema;

public class KitProvider extends ContentProvider implements KitSchema {
    private SQLiteDatabase database;
    private DbHelper dbHelper;
    /**
     * A per-instance matcher filled in onCreate; until then match finds nothing, and query falls
     * back to the caller's selection.
     */
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        this.uriMatcher.addURI("com.sec.musicstudio.provider.KitProvider", "normal_free", 0);
        this.uriMatcher.addURI("com.sec.musicstudio.provider.KitProvider", "normal", 1);
        this.uriMatcher.addURI("com.sec.musicstudio.provider.KitProvider", "normal_install_only", 2);
        this.uriMatcher.addURI("com.sec.musicstudio.provider.KitProvider", "normal_custom", 3);
        this.uriMatcher.addURI("com.sec.musicstudio.provider.KitProvider", "advanced_free", 4);
        this.uriMatcher.addURI("com.sec.musicstudio.provider.KitProvider", "advanced", 5);
        this.uriMatcher.addURI("com.sec.musicstudio.provider.KitProvider", "advanced_install_only", 6);
        this.uriMatcher.addURI("com.sec.musicstudio.provider.KitProvider", "advanced_custom", 7);
        this.uriMatcher.addURI("com.sec.musicstudio.provider.KitProvider", "custom", 8);
        this.uriMatcher.addURI("com.sec.musicstudio.provider.KitProvider", "normal_paid_install", 9);
        this.uriMatcher.addURI("com.sec.musicstudio.provider.KitProvider", "advanced_paid_install", 10);
        // Version 1 of kit.db with an empty upgrade, so a version change here runs no schema
        // changes.
        this.dbHelper = new InstanceDbHelper(getContext(), "kit.db", 1, new TableSchema() {
            @Override
            public String getTableName() {
                return "kit_list";
            }

            @Override
            public String getCreateSql() {
                return "CREATE TABLE kit_list (  _id INTEGER PRIMARY KEY AUTOINCREMENT, kit_path TEXT, tentative_name TEXT, dp_name TEXT, tempo INTEGER, category INTEGER, publisher TEXT, producer TEXT, is_web INTEGER, is_custom INTEGER, is_advanced INTEGER, icon BLOB, installed INTEGER, is_free INTEGER,leader_board_h TEXT, leader_board_n TEXT, leader_boar_e TEXT, level_h REAL, level_n REAL, level_e REAL, you_tube TEXT, duration TEXT, duration_e TEXT, duration_n TEXT, date_added DATETIME, date_modified DATETIME, composer TEXT, genre TEXT, is_bundle INTEGER DEFAULT 0 )";
            }

            @Override
            public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }) {
            @Override
            protected void createTables(SQLiteDatabase db) {
                // The parent creates the table first, so the trigger has a table to attach to.
                super.createTables(db);
                // stamp date_modified whenever a kit becomes installed
                db.execSQL("CREATE TRIGGER IF NOT EXISTS kit_listTimestampTrigger AFTER UPDATE OF installed ON kit_list FOR EACH ROW BEGIN UPDATE kit_list SET date_modified = (datetime('now', 'localtime')) WHERE _id=NEW._id AND NEW.installed=1; END");
            }
        };
        this.database = this.dbHelper.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Kept when no path matches, so unmatched URIs run the caller's own clause and arguments.
        String kitSelection = selection;
        switch (this.uriMatcher.match(uri)) {
            case 0:
                // Free means is_free = 1, while paid paths use is_free IS NOT 1, so a NULL is_free
                // counts as paid. A NULL is_custom or is_advanced makes the <> test NULL, which
                // drops the row.
                kitSelection = "( installed = 1 OR is_web = 1 ) AND is_custom <> 1 AND is_advanced <> 1 AND is_free = 1 ";
                break;
            case 1:
                kitSelection = "( installed = 1 OR is_web = 1 ) AND is_free IS NOT 1 AND is_custom <> 1 AND is_advanced <> 1 ";
                break;
            case 2:
                kitSelection = "installed = 1 AND is_custom <> 1 AND is_advanced <> 1 ";
                break;
            case 3:
                kitSelection = "is_custom = 1 AND is_advanced <> 1 ";
                break;
            case 4:
                kitSelection = "( installed = 1 OR is_web = 1 ) AND is_custom <> 1 AND is_advanced = 1 AND is_free = 1 ";
                break;
            case 5:
                kitSelection = "( installed = 1 OR is_web = 1 ) AND is_free  IS NOT 1 AND is_custom <> 1 AND is_advanced = 1 ";
                break;
            case 6:
                kitSelection = "installed = 1 AND is_custom <> 1 AND is_advanced = 1 ";
                break;
            case 7:
                kitSelection = "is_custom = 1 AND is_advanced = 1 ";
                break;
            case 8:
                kitSelection = "is_custom = 1";
                break;
            case 9:
                kitSelection = "( installed = 1) AND is_free IS NOT 1 AND is_custom <> 1 AND is_advanced <> 1 ";
                break;
            case 10:
                kitSelection = "( installed = 1) AND is_free  IS NOT 1 AND is_custom <> 1 AND is_advanced = 1 ";
                break;
        }
        // Bundles come first, then non-web kits, installed kits, the most recently modified and
        // added, and finally names compared without case. The caller's sortOrder is ignored.
        String kitSortOrder = "is_bundle DESC, is_web, installed DESC, date_modified DESC, date_added DESC, tentative_name COLLATE NOCASE";
        // The caller's arguments are passed only when kitSelection is still the same string object
        // as the caller's selection, which is when no path matched. A null projection returns
        // every column, whatever the caller asked for.
        Cursor cursor = this.database.query("kit_list", null, kitSelection, kitSelection == selection ? selectionArgs : null, null, null, kitSortOrder);
        if (cursor != null) {
            // Cursors watch the kit_list URI that notifyKitListChanged signals, so writes through
            // this provider prompt them to reload.
            cursor.setNotificationUri(GlobalResources.getContext().getContentResolver(), Uri.parse("content://com.sec.musicstudio.provider.KitProvider/kit_list/"));
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        this.database.insert("kit_list", null, values);
        notifyKitListChanged();
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = this.database.delete("kit_list", selection, selectionArgs);
        notifyKitListChanged();
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = this.database.update("kit_list", values, selection, selectionArgs);
        notifyKitListChanged();
        return count;
    }

    /**
     * Shared by insert, update and delete, so each write through this provider tells every
     * watching cursor that kit_list changed.
     */
    private void notifyKitListChanged() {
        GlobalResources.getContext().getContentResolver().notifyChange(Uri.parse("content://com.sec.musicstudio.provider.KitProvider/kit_list/"), null);
    }
}
