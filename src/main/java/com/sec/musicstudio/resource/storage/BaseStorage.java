package com.sec.musicstudio.resource.storage;

import com.sec.musicstudio.resource.base.StorageInterface;

/**
 * An item that comes from a resource package: it keeps the package's name (its data dir) and its
 * number there, and reads the package's files through its store.
 */
public abstract class BaseStorage {
    private String sourcePath;
    private int id;

    protected abstract StorageInterface getStorage();

    protected void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getDataDir() {
        return sourcePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    protected ResourceSource getSource() {
        return getStorage().openSource(sourcePath);
    }
}
