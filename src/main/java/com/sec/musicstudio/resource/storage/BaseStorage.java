package com.sec.musicstudio.resource.storage;

import com.sec.musicstudio.common.image.ZipReader;
import com.sec.musicstudio.common.image.ZipUtil;
import com.sec.musicstudio.resource.base.StorageInterface;

/**
 * An item that comes from a resource package: it keeps the package's name (its data dir) and its
 * number there, and reads the package's files through its store. An item read from a zip archive
 * (a music pack) keeps that archive, its name and its version.
 */
public abstract class BaseStorage {
    private String sourcePath;
    private int id;
    private String name;
    private int version;
    protected ZipReader archive;

    /**
     * The store the item comes from: a kit's is a resource.base.StorageInterface, a music pack's an
     * addon.install.StorageInterface.
     */
    protected abstract Object getStorage();

    public ZipReader getArchive() {
        return archive;
    }

    /**
     * A reader of its own on the item's archive, which the caller closes; null without an archive.
     */
    public ZipReader openArchive() {
        return archive == null ? null : ZipUtil.openZip(archive.getPath());
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    /**
     * The name it was registered under: the installed package's name, or a bundled pack's file name.
     */
    public String getPackageName() {
        return name;
    }

    /**
     * The folder the item's files are copied out to, under its store's cache.
     */
    public String getDirName() {
        return name;
    }

    public String getStorageKey() {
        return getDirName();
    }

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
        return ((StorageInterface) getStorage()).openSource(sourcePath);
    }
}
