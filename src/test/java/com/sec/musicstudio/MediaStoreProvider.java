package com.sec.musicstudio;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.List;

/**
 * The phone's media store (authority "media"), which Robolectric lacks: one files table behind
 * content://media/external/file[/ID] (audio and video URIs see their media type), filled by the
 * media scanner from the paths the app asked to scan (Phone.runMediaScanner).
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                + " _display_name TEXT, mime_type TEXT, media_type INTEGER DEFAULT 0, _size INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, duration INTEGER, artist TEXT, album TEXT)");
        return true;
    }

    /** Adds (or refreshes) the row of each scanned file, as the media scanner does. */
    public void scan(List<String> paths) {
        for (String path : paths) {
            File file = new File(path);
            db.delete("files", "_data = ?", new String[]{path});
            if (!file.exists()) {
                continue;
            }
            String name = file.getName();
            ContentValues values = new ContentValues();
            values.put("_data", path);
            values.put("_display_name", name);
            values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            values.put("_size", file.length());
            // the scanner files sound (MIDI too) as audio
            values.put("media_type", name.toLowerCase().matches(".*\\.(wav|mp3|aac|m4a|amr|ogg|flac|mid|midi)") ? 2 : 0);
            values.put("date_added", file.lastModified() / 1000);
            values.put("date_modified", file.lastModified() / 1000);
            db.insert("files", null, values);
        }
        getContext().getContentResolver().notifyChange(Uri.parse("content://media/external/file"), null);
    }

    /** The Uri of the scanned file at path, as the scanner hands it to the app (null for a file it did not scan). */
    public Uri uri(String path) {
        try (Cursor row = db.query("files", new String[]{"_id"}, "_data = ?", new String[]{path}, null, null, null)) {
            return row.moveToFirst() ? ContentUris.withAppendedId(Uri.parse("content://media/external/file"), row.getLong(0)) : null;
        }
    }

    private static String where(Uri uri, String selection) {
        String where = selection;
        List<String> segments = uri.getPathSegments();
        if (segments.contains("audio")) {
            where = and(where, "media_type = 2");
        } else if (segments.contains("video")) {
            where = and(where, "media_type = 3");
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where = and(where, "_id = " + last);
        }
        return where;
    }

    private static String and(String a, String b) {
        return a == null || a.isEmpty() ? b : "(" + a + ") AND " + b;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // the device's LOCALIZED collation is not in plain SQLite
        String order = sortOrder == null ? null : sortOrder.replace("COLLATE LOCALIZED", "COLLATE NOCASE");
        Cursor cursor = db.query("files", projection, where(uri, selection), args, null, null, order);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("files", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(Uri.parse("content://media/external/file"), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = db.delete("files", where(uri, selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count = db.update("files", values, where(uri, selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
