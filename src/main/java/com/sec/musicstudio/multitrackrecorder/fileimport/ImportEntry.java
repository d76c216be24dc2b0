/*
 * Describes one import candidate by a fixed path plus settable type, kind, size and count.
 * Basename and extension are recomputed from the path through FileUtils on each call rather than
 * stored.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import com.sec.soloist.doc.FileUtils;

class ImportEntry {
    private final String path;
    private EntryKind kind;
    FileType type;
    /**
     * Size and count stay 0 until set; kind and type start as null.
     */
    private long size = 0L;
    private int count = 0;

    ImportEntry(String path) {
        this.path = path;
    }

    void setType(FileType type) {
        this.type = type;
    }

    void setKind(EntryKind kind) {
        this.kind = kind;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setCount(int count) {
        this.count = count;
    }

    FileType getType() {
        return type;
    }

    EntryKind getKind() {
        return kind;
    }

    String getPath() {
        return path;
    }

    String getBasename() {
        return FileUtils.getBasename(path);
    }

    String getExtension() {
        return FileUtils.getExtension(path);
    }

    int getCount() {
        return count;
    }

    long getSize() {
        return size;
    }
}
