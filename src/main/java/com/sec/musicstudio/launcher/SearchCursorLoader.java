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

    /** pattern comes with its quotes doubled for an SQL literal; as a parameter it takes them single. */
    public void setSearchQuery(String pattern) {
        pattern = pattern.replace("''", "'");
        setSelection(MediaStore.MediaColumns.DATA + " like ? and " + MediaStore.MediaColumns.TITLE + " like ?");
        setSelectionArgs(new String[]{"%.la", pattern});
    }
}
