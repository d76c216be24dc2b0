package com.sec.musicstudio.resource.base;

import android.graphics.drawable.Drawable;

/**
 * One resource of an installed resource package: the package, its label and icon, and the number
 * of its descriptor in the package, and the package's version code.
 */
public class ResourceEntry {
    private final String packageName;
    private final String name;
    private final Drawable icon;
    private final int id;
    private final int version;

    public ResourceEntry(String packageName, String name, Drawable icon, int id, int version) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.id = id;
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }
}
