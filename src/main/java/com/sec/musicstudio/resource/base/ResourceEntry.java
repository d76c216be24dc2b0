package com.sec.musicstudio.resource.base;

import android.graphics.drawable.Drawable;

/**
 * One resource of an installed resource package: the package, its label and icon, and the number
 * of its descriptor in the package.
 */
public class ResourceEntry {
    private final String packageName;
    private final String name;
    private final Drawable icon;
    private final int id;

    public ResourceEntry(String packageName, String name, Drawable icon, int id) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.id = id;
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
}
