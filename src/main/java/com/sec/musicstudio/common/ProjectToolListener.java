package com.sec.musicstudio.common;

/**
 * A screen that lists project files: getTitle names the column the list index sorts by, and
 * onRefresh asks it to reload its list.
 */
public interface ProjectToolListener {
    void onRefresh();

    String getTitle();
}
