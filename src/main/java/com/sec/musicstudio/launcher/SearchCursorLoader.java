package com.sec.musicstudio.launcher;

import android.content.Context;
import android.provider.MediaStore;

/**
 * The saved projects whose title matches a LIKE pattern.
 */
public class SearchCursorLoader extends ProjectCursorLoader {

    public SearchCursorLoader(Context context) {
        super(context);
    }

    public void setSearchQuery(String pattern) {
        setSelection(MediaStore.MediaColumns.DATA + " like ? and " + MediaStore.MediaColumns.TITLE + " like ?");
        setSelectionArgs(new String[]{"%.la", pattern});
    }
}
