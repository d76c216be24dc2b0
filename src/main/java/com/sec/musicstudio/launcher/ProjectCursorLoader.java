/*
 * Queries the external MediaStore files table for rows whose data path ends in ".la", with the
 * pattern bound as a selection argument. setOrderBy only replaces the stored sort order, which
 * applies from the next load.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.content.CursorLoader;
import android.provider.MediaStore;

/**
 * Loads the saved projects (".la" files) from the media store, newest first (order 0) or by name
 * (order 1).
 */
public class ProjectCursorLoader extends CursorLoader {

    static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_MODIFIED
    };

    public ProjectCursorLoader(Context context) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION,
                MediaStore.MediaColumns.DATA + " like ?", new String[]{"%.la"}, null);
        setOrderBy(0);
    }

    public void setOrderBy(int order) {
        // Any order other than 1 sorts newest-modified first, and 1 sorts titles with the
        // localized collation.
        setSortOrder(order == 1 ? MediaStore.MediaColumns.TITLE + " COLLATE LOCALIZED ASC"
                : MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }
}
