/*
 * Loads a list of audio files in the background. The first query reads the external audio media
 * table for rows whose data path ends with any of the path filters and whose display name contains
 * nameFilter. When the second path filter is ".spl", a second query with the same name test reads
 * the external Files table for that suffix. Both cursors go to MergedCursor, together with the
 * title column name. The constructor creates two ForceLoadContentObservers, and each load
 * registers one on each non-null cursor, so changes to the rows trigger a reload.
 */
package com.sec.musicstudio.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.Files;

import java.util.ArrayList;

/**
 * Cursor loader that retrieves a list of audio files whose paths end with the given filters.
 */
public class MusicFileLoader extends CursorLoader {

    /**
     * Holds exactly two observers, added in the constructor: index 0 watches the media cursor and
     * index 1 watches the Files cursor.
     */
    ArrayList observers = new ArrayList();
    private String[] pathFilters;
    private String[] projection;
    private String nameFilter;

    public MusicFileLoader(Context ctx, String[] pathFilters, String[] columns,
            String nameFilter) {
        super(ctx);
        for (int i = 0; i < 2; i++) {
            observers.add(new ForceLoadContentObserver());
        }
        this.pathFilters = pathFilters;
        this.projection = columns;
        this.nameFilter = nameFilter;
    }

    @Override
    public Cursor loadInBackground() {
        ContentResolver cr = getContext().getContentResolver();
        Cursor[] c = new Cursor[2];

        String sortOrder = MediaStore.Audio.AudioColumns.TITLE
                + " COLLATE LOCALIZED ASC";

        // Primary - query the audio media provider.
        Uri uri = Media.getContentUri("external");
        // Each filter becomes a path-suffix LIKE test. For example, filters {".mp3", ".spl"} build
        // "((_data like '%.mp3') or (_data like '%.spl')) and (_display_name like ?)". pathFilters
        // must have at least one element, because index 0 is read unconditionally.
        StringBuilder cond = new StringBuilder(
                "((" + Media.DATA + " like '%" + pathFilters[0] + "')");
        for ( int i = 1; i < pathFilters.length; i++ ) {
            cond.append(" or (" + Media.DATA + " like '%" + pathFilters[i] + "')");
        }
        cond.append(") and (" + Media.DISPLAY_NAME + " like ?)");
        // Wrapping the name in % on both sides makes the bound argument a substring match on the
        // display name.
        String[] args = new String[]{"%" + nameFilter + "%"};
        c[0] = cr.query(uri, projection, cond.toString(), args, sortOrder);
        if (c[0] != null) {
            c[0].registerContentObserver( (ContentObserver) observers.get(0));
        }

        // Secondary - query the Files interface directly and match the name/path.
        if ( pathFilters.length >= 2 && pathFilters[1].equals(".spl")) {
            uri = Files.getContentUri("external");
            cond = new StringBuilder("(" + Media.DATA + " like '%" 
                    + pathFilters[1] + "') and (" + Media.DISPLAY_NAME + " like ?)");
            c[1] = cr.query(uri, projection, cond.toString(), args, sortOrder);
            if (c[1] != null) {
                c[1].registerContentObserver( (ContentObserver) observers.get(1));
            }
        } else {
            c[1] = null;
        }

        return new MergedCursor(c[0], c[1], MediaStore.Audio.AudioColumns.TITLE);

    }
}
