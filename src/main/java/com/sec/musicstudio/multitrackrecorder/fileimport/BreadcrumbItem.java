/*
 * Holds a crumb's display name and the full path it points to.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

class BreadcrumbItem {
    public final String name;
    public final String path;

    BreadcrumbItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
