/*
 * Value object that StorageInterface passes to its install and remove callbacks.
 */
package com.sec.musicstudio.addon.install;

/**
 * An installed add-on package and its version code.
 */
public class InstallEntry {
    private final String name;
    /**
     * For a removed package this is the recorded version, not one read from the device.
     */
    private final int versionCode;

    public InstallEntry(String name, int versionCode) {
        this.name = name;
        this.versionCode = versionCode;
    }

    public String getName() {
        return name;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
