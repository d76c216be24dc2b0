/*
 * Content provider over a single SQLite table, app_list, in appbadge.db; it also supplies that
 * table's create and upgrade SQL to DbHelper through TableSchema. Queries are routed by URI path.
 * Each registered path replaces the caller's selection with a fixed filter or treats the selection
 * as a value to match, and unregistered paths pass the selection through. A store check and a
 * price filter may then narrow the result. Inserts flag rows as new unless the database is fresh,
 * deletes notify observers of the app_list URI, and query cursors watch that URI unless nonotify=1
 * is given.
 */
package com.sec.musicstudio.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sec.musicstudio.common.StoreUtils;

public class AppbadgeProvider extends ContentProvider implements TableSchema {
    /**
     * A static matcher shared by every instance; each path code picks one branch of the switch in
     * query.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteDatabase database;
    private DbHelper dbHelper;

    static {
        uriMatcher.addURI("com.sec.musicstudio.provider.AppbadgeProvider", "installed", 0);
        uriMatcher.addURI("com.sec.musicstudio.provider.AppbadgeProvider", "download_ins", 4);
        uriMatcher.addURI("com.sec.musicstudio.provider.AppbadgeProvider", "download_eff", 5);
        uriMatcher.addURI("com.sec.musicstudio.provider.AppbadgeProvider", "category", 6);
        uriMatcher.addURI("com.sec.musicstudio.provider.AppbadgeProvider", "premium", 2);
        uriMatcher.addURI("com.sec.musicstudio.provider.AppbadgeProvider", "ordered", 3);
        uriMatcher.addURI("com.sec.musicstudio.provider.AppbadgeProvider", "package", 7);
        uriMatcher.addURI("com.sec.musicstudio.provider.AppbadgeProvider", "custom", 8);
    }

    @Override
    public boolean onCreate() {
        // Version 3 of appbadge.db is opened once here, and the writable handle is kept for every
        // later call.
        this.dbHelper = new DbHelper(getContext(), "appbadge.db", 3, this);
        this.database = this.dbHelper.getWritableDatabase();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Set for paths whose rows must also be installed or free; that clause is appended after
        // any store filter.
        boolean filterTrying = false;
        String where;
        String order;
        switch (uriMatcher.match(uri)) {
            // Installed apps, in the caller's sort order.
            case 0:
                where = "installed=1";
                order = sortOrder;
                break;
            // Premium listing with its own descending order; the caller's sortOrder is ignored.
            case 2:
                where = "premium_order>=90";
                order = "premium_order DESC";
                filterTrying = true;
                break;
            // Rows with a menu position, ordered by menu_order.
            case 3:
                where = "menu_order>=0";
                order = "menu_order";
                filterTrying = true;
                break;
            case 4:
                where = "premium_order=0 AND category_type = '0000005065'";
                order = sortOrder;
                filterTrying = true;
                break;
            case 5:
                where = "premium_order=0 AND category_type = '0000005066'";
                order = sortOrder;
                filterTrying = true;
                break;
            // Here the caller's selection is a category value, not SQL; it is quoted and escaped,
            // and String.valueOf turns a null selection into the text null.
            case 6:
                where = "category_type = " + DatabaseUtils.sqlEscapeString(String.valueOf(selection));
                order = sortOrder;
                break;
            // For paths 7 and 8 the selection is taken as a package name and matched exactly.
            case 7:
                where = "package_name = " + DatabaseUtils.sqlEscapeString(String.valueOf(selection));
                order = sortOrder;
                break;
            case 8:
                where = "package_name = " + DatabaseUtils.sqlEscapeString(String.valueOf(selection));
                order = sortOrder;
                break;
            // Unregistered paths use the caller's selection as a raw clause together with its
            // arguments.
            default:
                where = selection;
                order = sortOrder;
                break;
        }
        // When StoreUtils.isGooglePlayStore() is true, a filter is wrapped so only installed rows
        // or rows whose extra_1 is not '0' remain; a null clause skips this and matches every row.
        if (StoreUtils.isGooglePlayStore() && where != null) {
            where = "(" + where + ") AND ( installed=1 OR extra_1 <> '0')";
        }
        // Every path that sets filterTrying also sets a non-null clause, so the appended text
        // always follows a real condition.
        if (filterTrying) {
            where = where + " AND ( installed=1 OR price=0.0)";
        }
        Cursor cursor = this.database.query("app_list", projection, where, selectionArgs, null, null, order);
        if (cursor != null) {
            String nonotify = uri.getQueryParameter("nonotify");
            // Any value other than exactly 1, including a missing parameter, registers the cursor
            // for change notifications.
            if (nonotify == null || !nonotify.equals("1")) {
                cursor.setNotificationUri(getContext().getContentResolver(), Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/"));
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows inserted after the database's first creation are flagged is_new; rows written into
        // a fresh database are not.
        if (!this.dbHelper.isFreshDb()) {
            values.put("is_new", "1");
        }
        this.database.insert("app_list", null, values);
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete notifies observers of app_list, so open cursors from query are told to reload.
        int count = this.database.delete("app_list", selection, selectionArgs);
        getContext().getContentResolver().notifyChange(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/"), null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // No change notification is sent here, so observers are not told about updates.
        return this.database.update("app_list", values, selection, selectionArgs);
    }

    @Override
    public String getTableName() {
        return "app_list";
    }

    @Override
    public String getCreateSql() {
        // package_name is UNIQUE, so a second row for the same package is rejected;
        // SQLiteDatabase.insert reports this by returning -1, not by throwing.
        return "CREATE TABLE app_list (  _id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT UNIQUE, print_name TEXT, description TEXT, company TEXT, category_type TEXT, premium_order INTEGER, menu_order INTEGER, icon BLOB, icon_from INTEGER, installed_version_name TEXT, installed_version_code INTEGER, server_version_name TEXT, server_version_code INTEGER, price TEXT, discount_price TEXT, discount_flag TEXT, content_size TEXT, currency_unit TEXT, app_type INTEGER, extra_1 TEXT, extra_2 TEXT, is_new INTEGER, installed INTEGER, date_added DATETIME DEFAULT (datetime('now', 'localtime')), date_modified DATETIME DEFAULT (datetime('now', 'localtime')) )";
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 databases gain is_new and then fall into case 2. Version 2 databases gain only
        // the two date columns, which lack the datetime defaults of a freshly created table.
        switch (oldVersion) {
            case 1:
                db.execSQL("ALTER TABLE " + getTableName() + " ADD COLUMN is_new INTEGER");
                // falls through so later upgrades are applied as well
            case 2:
                db.execSQL("ALTER TABLE " + getTableName() + " ADD COLUMN date_added DATETIME");
                db.execSQL("ALTER TABLE " + getTableName() + " ADD COLUMN date_modified DATETIME");
                return;
            default:
                return;
        }
    }
}
