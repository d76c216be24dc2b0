/*
 * Lists the composer bundle packs by package name. ResourceManager uses each name as a file name
 * under bundleDirectory and checks that file against the rif listings.
 */
package com.sec.musicstudio.resource;

import com.sec.soloist.doc.Config;

public enum BundlePack {
    MAZE("com.samsung.smartcomposer.maze"),
    DYNAMITE("com.samsung.smartcomposer.dynamite"),
    CITYLIGHTS("com.samsung.smartcomposer.citylights");

    public static String bundleDirectory = Config.getComposerBundlePackDirectory();

    public String packageName;

    BundlePack(String filename) {
        packageName = filename;
    }

    @Override
    public String toString() {
        return packageName;
    }
};
