package com.sec.musicstudio.launcher;

import android.database.Cursor;

/**
 * Selection callbacks for the Launcher Edit mode list
 */
public interface AppSelectionListener {

    /**
     * AppListAdapter calls this for each bound row to set its checkbox.
     */
    public boolean isAppSelected(String packageName);

    public void toggleApp(String packageName);

    public int getShelvedCount();

    public void onCursorChanged(Cursor cursor);
}
