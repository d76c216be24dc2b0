package com.sec.musicstudio.multitrackrecorder.fileimport;

/** Kind of item to display: group header or project file */
enum ItemType {
    /**
     * Header identifying a group that contains one or more projects
     */
    Header,
    /**
     * Project file entry
     */
    File
}
