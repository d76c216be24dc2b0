/*
 * Describes one entry of a storage listing: its path, whether it is a file, directory or divider,
 * its FileType, and its size and child count, which stay 0 until set. The name and extension are
 * not stored but are derived from the path on each call.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import com.sec.soloist.doc.FileUtils;

class StorageEntry {
    public enum Type {
        FILE,
        DIRECTORY,
        DIVIDER
    }

    FileType fileType;
    private Type type;
    /**
     * Only the path is fixed at construction; every other field can be changed through its setter.
     */
    private final String path;
    private long size = 0;
    private int childCount = 0;

    StorageEntry(String path) {
        this.path = path;
    }

    void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    void setType(Type type) {
        this.type = type;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    FileType getFileType() {
        return fileType;
    }

    Type getType() {
        return type;
    }

    String getPath() {
        return this.path;
    }

    String getName() {
        return FileUtils.getBasename(path);
    }

    String getExtension() {
        return FileUtils.getExtension(path);
    }

    int getChildCount() {
        return this.childCount;
    }

    long getSize() {
        return this.size;
    }
}
