/*
 * Three categories an ImportEntry can carry in its kind field.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

public enum EntryKind {
    FILE, DIRECTORY, DIVIDER
}
